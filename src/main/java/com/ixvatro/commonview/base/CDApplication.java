/*
 * Application class that runs BaseApplication's startup first and then initialises StatisticsUtil
 * with this application.
 */
package com.ixvatro.commonview.base;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.utils.StatisticsUtil;

public class CDApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        StatisticsUtil.init(this);
    }

}
