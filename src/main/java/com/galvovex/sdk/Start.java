/*
 * Sends one real-time event: in debug mode it logs the URL and parameters, then hands them to a
 * Task.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.OkHttpClient;

public class Start
{
    private static final String TAG = "REC";

    public String starttimeapp(Context ctx,List<NameValuePair> paramListtemp, String urltemp, String appid, OkHttpClient okHttpClient)
    {
    	String resultjson="";
        if (DataAnalySdkInit.debuggable)
        {
            Log.i(TAG, "--------实时提交------");
            Log.i(TAG, "请求url：" + urltemp);
            Log.i(TAG, "请求参数：" + paramListtemp.toString());
        }
        // Task.call only queues the request, so the returned string is empty rather than the
        // server's reply.
        Task task = new Task(urltemp,paramListtemp, okHttpClient);
        resultjson=task.call();
        return resultjson;
    }
}
