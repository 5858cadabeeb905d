// Stand-in for xUtils 2 (com.lidroid.xutils.BitmapUtils): shows an image from a URL (or file path) in an
// ImageView: the loading image at once, then the picture, downloaded and decoded off the main thread and
// kept in a memory cache, or the load-failed image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public void display(final ImageView view, final String uri) {
        Bitmap cached = uri == null ? null : CACHE.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            view.setImageResource(loadingImage);
        }
        final Object token = new Object();
        view.setTag(token);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap != null) {
                    CACHE.put(uri, bitmap);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getTag() != token) {
                            return; // the view was given another image meanwhile
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (loadFailedImage != 0) {
                            view.setImageResource(loadFailedImage);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String uri) {
        if (uri == null || uri.trim().isEmpty()) {
            return null;
        }
        try {
            if (!uri.startsWith("http")) {
                return BitmapFactory.decodeFile(uri);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
