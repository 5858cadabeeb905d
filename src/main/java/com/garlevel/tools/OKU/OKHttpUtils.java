package com.garlevel.tools.OKU;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs through OkHttp whose JSON answers are read with Gson.
 */
public class OKHttpUtils {
	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** Posts params to url; the callback gets the answer read into its type. */
	public static <T> void post2(String url, Map<String, String> params, final BeanCallBack2<T> callBack) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet())
			form.add(e.getKey(), e.getValue());
		Request request = new Request.Builder().url(url).post(form.build()).build();
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				T bean = null;
				try {
					if (response.isSuccessful())
						bean = new Gson().fromJson(response.body().string(), callBack.beanType());
				} catch (RuntimeException e) {
					bean = null;
				} finally {
					response.close();
				}
				final T result = bean;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callBack.onReturn(result);
					}
				});
			}
		});
	}
}
