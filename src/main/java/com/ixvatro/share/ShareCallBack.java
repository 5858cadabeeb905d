package com.ixvatro.share;

/**
 * 分享结果回调
 */
public interface ShareCallBack {

    void onSuccess(String platform, IShare share);

    void onError(String error, String platform, IShare share);

    void onCancel(String platform, IShare share);
}
