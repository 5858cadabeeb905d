package com.ixvatro.arms.http.imageloader;

/**
 * Receives what an image request produced (a Bitmap, a file path); null when it failed.
 */
public interface ImageCallBack<T> {
    void call(T result);
}
