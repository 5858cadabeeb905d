package com.ixvatro.arms.rxcache;

import android.content.Context;
import android.util.LruCache;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import io.reactivex.Observable;

/**
 * Keeps the last answer of each request under its cache key (in memory and as JSON files in
 * the app's cache directory) and combines it with the request as the cache mode says.
 */
public class RxCacheUtil {
    /** Network only; a good answer replaces the stored one. */
    public static final int ONLY_NET = 0;
    /** The stored answer only; {@link com.ixvatro.arms.rxcache.exception.RxCacheNullException} when there is none. */
    public static final int ONLY_CACHE = 1;
    /** Network first; when it fails, the stored answer. */
    public static final int NET_CACHE = 2;
    /** The stored answer first (if any), then the network's. */
    public static final int CACHE_NET = 3;
    /** As CACHE_NET, but the network's answer only when it differs from the stored one. */
    public static final int CACHE_NET_DISTINCT = 4;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DIR_NAME = "rxcache";

    private static volatile RxCacheUtil sInstance;

    private final File mDir;
    private final Gson mGson;
    private final LruCache<String, String> mMemory = new LruCache<>(64);

    RxCacheUtil(File dir, Gson gson) {
        this.mDir = dir;
        this.mGson = gson;
    }

    /**
     * Sets up the shared cache; the framework calls it at start with the app's cache directory.
     */
    public static void init(File cacheDir, Gson gson) {
        sInstance = new RxCacheUtil(new File(cacheDir, DIR_NAME), gson);
    }

    static RxCacheUtil getInstance() {
        if (sInstance == null) {
            synchronized (RxCacheUtil.class) {
                if (sInstance == null) {
                    Context context = BaseApplication.getContext();
                    if (context == null) {
                        throw new IllegalStateException("RxCacheUtil used before the application started");
                    }
                    init(context.getCacheDir(), new Gson());
                }
            }
        }
        return sInstance;
    }

    /**
     * Wraps a request in the cache: {@code cache(observable, NET_CACHE, key).buildCache(X.class)}.
     */
    public static <T> RequestApi cache(Observable<T> observable, int cacheMode, String cacheKey) {
        return new RequestApi(getInstance(), observable, cacheMode, cacheKey);
    }

    Gson getGson() {
        return mGson;
    }

    /**
     * The stored JSON under the key, or null.
     */
    synchronized String load(String cacheKey) {
        String json = mMemory.get(cacheKey);
        if (json != null) {
            return json;
        }
        File file = fileOf(cacheKey);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            json = new String(data, 0, read, UTF8);
        } catch (IOException e) {
            return null;
        }
        mMemory.put(cacheKey, json);
        return json;
    }

    synchronized void save(String cacheKey, String json) {
        mMemory.put(cacheKey, json);
        if (!mDir.isDirectory() && !mDir.mkdirs()) {
            return;
        }
        File tmp = new File(mDir, MD5Util.getMD5(cacheKey) + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(UTF8));
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        File file = fileOf(cacheKey);
        if (!tmp.renameTo(file)) {
            tmp.delete();
        }
    }

    /**
     * Drops every stored answer.
     */
    public static void clear() {
        RxCacheUtil cache = getInstance();
        synchronized (cache) {
            cache.mMemory.evictAll();
            File[] files = cache.mDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    private File fileOf(String cacheKey) {
        return new File(mDir, MD5Util.getMD5(cacheKey));
    }
}
