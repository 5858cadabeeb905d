package com.ixvatro.commonsdk.utils.download.progress;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 按 URL 监听响应体的读取进度: with() 给 OkHttpClient 加上拦截器，addResponseListener 按 URL 注册监听.
 */
public class ProgressManager {
    private static volatile ProgressManager instance;
    private final Map<String, List<ProgressListener>> responseListeners = new ConcurrentHashMap<>();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String url = chain.request().url().toString();
                Response response;
                try {
                    response = chain.proceed(chain.request());
                } catch (IOException e) {
                    List<ProgressListener> listeners = responseListeners.get(url);
                    if (listeners != null) {
                        for (ProgressListener listener : listeners) {
                            listener.onError(e);
                        }
                    }
                    throw e;
                }
                List<ProgressListener> listeners = responseListeners.get(url);
                if (listeners == null || response.body() == null) {
                    return response;
                }
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
            }
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = responseListeners.get(url);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            responseListeners.put(url, listeners);
        }
        listeners.add(listener);
    }

    public void removeResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = responseListeners.get(url);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            responseListeners.remove(url, listeners);
        }
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody delegate;
        private final List<ProgressListener> listeners;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
            this.delegate = delegate;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(delegate.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (ProgressListener listener : listeners) {
                            listener.onError(e);
                        }
                        throw e;
                    }
                    totalRead += read != -1 ? read : 0;
                    for (ProgressListener listener : listeners) {
                        listener.onProgress(totalRead, contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
