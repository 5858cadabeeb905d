/*
 * Receives upload progress as a percentage, plus error and finish signals.
 */
package com.ixvatro.commonbusiness.utils;

public interface UploadCallbacks {
    void onProgressUpdate(float percentage);

    void onError();

    void onFinish();
}
