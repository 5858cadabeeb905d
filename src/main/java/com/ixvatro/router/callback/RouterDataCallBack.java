package com.ixvatro.router.callback;

/**
 * 组件间调用的数据回调: 通过 RouterDataManager 传给其他组件的 Provider（参数 "callBack"），异步返回结果.
 */
public interface RouterDataCallBack {
    void onSuccess(Object data);

    void onFailed(String msg);
}
