/*
 * Receives a deep-link URI, parses its params query value as JSON into a UriParam, and forwards
 * the fields as extras to MainActivity.
 */
package com.garlevel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garlevel.domain.UriParam;
import com.garlevel.sjdb.MainActivity;
import com.garlevel.sjdb.R;

public class OtherActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        System.out.println("OtherActivity.onCreate:savedInstanceState = [" + savedInstanceState + "]");
        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null) {
            Intent targetIntent = new Intent();
            Log.e("getUriParams","query: "+uri.getQuery());
            // All data comes from the single params query value; the rest of the query is only
            // logged.
            String params = uri.getQueryParameter("params");
            Log.e("getUriParams","params: "+params);
            UriParam paramModel = null;
            try {
                // Gson returns null for a null or empty string, and the catch leaves null on
                // malformed JSON, so each of these cases ends at the check below.
                paramModel =  new Gson().fromJson(params,UriParam.class);
            } catch (JsonSyntaxException e) {
                Log.e("getUriParams", "invalid params", e);
            }
            if (paramModel == null) {
                finish();
                return;
            }
            // These key names (newsID, infoType, aid) are what the receiving activity looks up;
            // they differ in case from the newsId extra used for detail screens.
            targetIntent.putExtra("newsID", paramModel.getNewsId());
            targetIntent.putExtra("type", paramModel.getType());
            targetIntent.putExtra("infoType", paramModel.getInfotype());
            targetIntent.putExtra("faceImage", paramModel.getFaceImgUrl());
            targetIntent.putExtra("title", paramModel.getTitle());
            targetIntent.putExtra("digest", paramModel.getDigest());
            targetIntent.putExtra("aid", paramModel.getArticleId());
            targetIntent.setClass(this, MainActivity.class);
            System.out.println("打开mainActivity");
            startActivity(targetIntent);
        }
        // This screen always finishes. Without a URI or usable params it closes straight away;
        // otherwise it hands off to MainActivity first.
        finish();
    }
}
