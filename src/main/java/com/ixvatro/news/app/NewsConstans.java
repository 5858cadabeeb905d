/*
 * App constants. DETAIL_INTENT_ACTION is built from the application's package name when the class
 * first loads.
 */
package com.ixvatro.news.app;

import com.ixvatro.arms.base.BaseApplication;

/**
 * 跟App业务相关的Constans
 */
public class NewsConstans {

    public static final String DETAIL_INTENT_ACTION = BaseApplication.getContext().getPackageName() + ".articledetail.action";

    /**
     * 项目代码
     */
    public static final String PROJECT_CODE = "hljrb";

}
