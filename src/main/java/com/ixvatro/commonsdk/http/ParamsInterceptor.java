package com.ixvatro.commonsdk.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共参数（getParams 返回）: 表单 POST 加在表单里，其它请求加在 URL 查询参数里.
 * 请求里已有的同名参数保留原值.
 */
public abstract class ParamsInterceptor implements Interceptor {

    /**
     * @param url 当前请求的完整 URL
     * @return 要加的公共参数
     */
    public abstract HashMap<String, String> getParams(String url);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HashMap<String, String> params = getParams(request.url().toString());
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> names = new HashSet<>();
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                names.add(body.name(i));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null && !names.contains(entry.getKey())) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            request = request.newBuilder().post(builder.build()).build();
        } else {
            HttpUrl url = request.url();
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null && url.queryParameter(entry.getKey()) == null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            request = request.newBuilder().url(builder.build()).build();
        }
        return chain.proceed(request);
    }
}
