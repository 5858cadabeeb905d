package com.ixvatro.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

/**
 * 语音组件对外暴露的服务，RouterDataManager 通过 ARouter 找到它并转发调用.
 */
public interface VoiceRouterProvider extends IProvider {

    /**
     * @param method 方法名
     * @param params 参数，异步结果通过其中的 "callBack"（RouterDataCallBack）返回
     * @return 同步结果，没有时为 null
     */
    Object doMethod(Context context, String method, HashMap<String, Object> params);
}
