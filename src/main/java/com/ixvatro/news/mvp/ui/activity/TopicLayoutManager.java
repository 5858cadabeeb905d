package com.ixvatro.news.mvp.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 专题页列表的布局: 纵向线性, 供按区块跳转（scrollToPositionWithOffset）和可见项判断.
 */
public class TopicLayoutManager extends LinearLayoutManager {

    public TopicLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
