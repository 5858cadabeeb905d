package com.ixvatro.commonsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.ArmsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The common parameters GlobalConfiguration (the manifest's ConfigModule) adds to the app's
 * requests through ParamsInterceptor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ParamsInterceptorTest {

    private static Request send(Request request) throws IOException {
        ParamsInterceptor interceptor = null;
        for (Interceptor i : ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).okHttpClient().interceptors()) {
            if (i instanceof ParamsInterceptor) {
                interceptor = (ParamsInterceptor) i;
            }
        }
        assertNotNull(interceptor);
        RecordingChain chain = new RecordingChain(request);
        interceptor.intercept(chain);
        return chain.sent;
    }

    @Test
    public void getRequestsCarryTheCommonParametersInTheQuery() throws IOException {
        Request sent = send(new Request.Builder().url("http://127.0.0.1:7001/api/list?pjCode=other").build());
        assertEquals("other", sent.url().queryParameter("pjCode"));
        assertEquals("android", sent.url().queryParameter("platform"));
        assertEquals("1.0", sent.url().queryParameter("clientVersion"));
        assertNotNull(sent.url().queryParameter("device_size"));
        assertNull(sent.url().queryParameter("udid"));

        Request splash = send(new Request.Builder().url("http://127.0.0.1:7001/api/getLastLoadingImgs").build());
        assertNotNull(splash.url().queryParameter("udid"));
    }

    @Test
    public void formPostsCarryThemInTheForm() throws IOException {
        Request sent = send(new Request.Builder().url("http://127.0.0.1:7001/api/save")
                .post(new FormBody.Builder().add("title", "t").build()).build());
        FormBody body = (FormBody) sent.body();
        java.util.Map<String, String> form = new java.util.HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            form.put(body.name(i), body.value(i));
        }
        assertEquals("t", form.get("title"));
        assertEquals("hljrb", form.get("pjCode"));
        assertNull(sent.url().queryParameter("pjCode"));
    }

    private static class RecordingChain implements Interceptor.Chain {
        private final Request request;
        Request sent;

        RecordingChain(Request request) {
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) {
            sent = request;
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}
