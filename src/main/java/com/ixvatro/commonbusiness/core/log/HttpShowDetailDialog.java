/*
 * Shows one logged response body in a full-screen dialog, pretty-printed when it parses as JSON
 * and as raw text otherwise, with a back icon that dismisses it.
 */
package com.ixvatro.commonbusiness.core.log;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixvatro.commonbusiness.R;

public class HttpShowDetailDialog extends Dialog {
    public HttpShowDetailDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Read in onCreate, which runs on the first show, so setDetail must be called before show.
     */
    private String detail;

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_httpdetail, null);
        setContentView(view);
        // The transparent background and match-parent size let the layout fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // HTML escaping is off so characters such as < and & appear as written instead of as
        // unicode escapes.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping() .create(); //格式化输出

        JsonParser jp = new JsonParser();
        String prettyJsonString;
        try {
            JsonElement je = jp.parse(detail);
            prettyJsonString = gson.toJson(je);
        } catch (RuntimeException e) {
            prettyJsonString = detail;
        }

        TextView tv_detial = ((TextView) findViewById(R.id.tv_detail));
        ImageView back = ((ImageView) findViewById(R.id.back_icon));

        tv_detial.setText(prettyJsonString);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
