package com.ixvatro.router.callback;

/**
 * 路由跳转结果回调: RouterHelper 在目标页到达时回调 onRouterSuccess，找不到目标时回调 onRouterFailed.
 */
public interface RouterCallBack {
    void onRouterSuccess(String data);

    void onRouterFailed(Throwable throwable);
}
