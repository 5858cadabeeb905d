/*
 * Posts a list of name/value pairs as a URL-encoded form to a URL through a shared OkHttpClient.
 * call builds the body, queues the request with enqueue and returns at once. The response is
 * handled later on an OkHttp worker thread, where it is logged in debug mode and its body closed.
 */
package com.galvovex.sdk;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Task
{
    private List<NameValuePair> paramList;//请求参数
    private String url;//URL请求地址
    private OkHttpClient okHttpClient;//请求时要用的
    private static final String TAG = "REC";

    /**
     * @param url 请求url
     * @param paramList 请求参数
     */
    public Task(String url, List<NameValuePair> paramList, OkHttpClient okHttpClient)
    {
        this.url = url;
        this.paramList = paramList;
        this.okHttpClient=okHttpClient;
    }

    /**
     * 异步发送POST表单请求，返回空字符串。
     */
    public String call()
    {
    	FormBody.Builder mFormBody = new FormBody.Builder();
        // A null or empty list still sends a POST, just with an empty form body.
        if(paramList!=null && paramList.size()>0)
        { 
            for (NameValuePair s : paramList
                 )
            {
                // Pairs whose value is null are left out of the form entirely.
                if(s.getValue()!=null){
                	mFormBody.add(s.getName(),s.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).post(mFormBody.build()).build();
        okHttpClient.newCall(request).enqueue(new Callback()
        {
        @Override
            public void onFailure(Call call, IOException e)
            {
                if (DataAnalySdkInit.debuggable)
                {
                    Log.i("Rec", "Recommend onFailure" + e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if (DataAnalySdkInit.debuggable)
                {
                    // The batch-commit URL and all other URLs differ only in how their response is
                    // logged.
                    if (UrlContents.batchcommit.equals(url))
                    {
                        Log.i("Rec", "延时发送请求,返回结果:" + response.body().string());
                    }
                    else
                    {

                        Log.i(TAG, "实时发送请求,返回结果:" + response.body().string());
                        Log.i(TAG, "实时发送请求,返回结果 url:" + url);
                        Log.i(TAG, "实时发送请求,返回结果 params:" + paramList.toString());
                    }

                }
                // Runs in every mode so the response's resources are released, even when nothing
                // was read from the body.
                response.body().close();
            }
        });
        return "";
    }
}
