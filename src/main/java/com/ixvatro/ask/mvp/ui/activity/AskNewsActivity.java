/*
 * Hosts the news list under the route "/ask/news_list". RouterHelper opens the "/news/list" route,
 * passing this activity's intent extras, and the result is cast to a Fragment. That fragment is
 * added into content_main under TAG_ASK_NEWS_LIST. When a result comes back from any activity
 * started from here, this screen closes.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;

@Route(path = "/ask/news_list")
public class AskNewsActivity extends BaseToolBarActivity {

    public static final String TAG_ASK_NEWS_LIST = "tag_ask_news_list";


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_ask_content;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public boolean useToolBar() {

        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the saved fragment itself; adding again here
        // would place a second copy in content_main.
        if (savedInstanceState != null) {
            return;
        }
        //布局初始化
        Fragment mFragment = (Fragment) RouterHelper.open(mContext,"/news/list",getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_main, mFragment, TAG_ASK_NEWS_LIST);
        transaction.commit();
        // Runs the add at once, so the fragment is attached before initView returns rather than on
        // a later pass of the main loop.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on every returned result, whatever the request or result code.
        finish();
    }
}
