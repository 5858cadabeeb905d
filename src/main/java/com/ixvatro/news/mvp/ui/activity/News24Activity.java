/*
 * Hosts News24Fragment in R.id.framelay and gives it the intent's extras, unchanged, as its
 * arguments. On recreation initView returns early, leaving the restored fragment in place. The add
 * is committed with commitNowAllowingStateLoss, so it runs synchronously and the fragment is
 * attached by the time initView returns.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.fragment.News24Fragment;

@Route(path = "/news/NEWS_24_PAGE")
public class News24Activity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news24;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        News24Fragment news24Fragment = new News24Fragment();
        // getExtras returns null when the intent carries no extras; the fragment then gets no
        // arguments.
        Bundle arguments = getIntent().getExtras();
        news24Fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.framelay, news24Fragment).commitNowAllowingStateLoss();


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
