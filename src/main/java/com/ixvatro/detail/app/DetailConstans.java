package com.ixvatro.detail.app;

import com.ixvatro.arms.base.BaseApplication;

/**
 * 详情模块常量
 */
public class DetailConstans {
    //音频播放通知栏点击后打开文章详情的 action
    public static final String DETAIL_INTENT_ACTION = BaseApplication.getContext().getPackageName() + ".articledetail.action";
}
