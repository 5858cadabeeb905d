/*
 * Shows a life-service web page: it asks the presenter for life-service data and loads the link of
 * the first focus entry into the web view. The empty view shows loading and error states, and
 * tapping it repeats the same request. Dagger injects the presenter in setupActivityComponent. The
 * view callbacks use mErrorView and mWebView, so initView must have run first. The web view
 * receives the activity's resume, pause and destroy events.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.di.component.DaggerLifeServiceComponent;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter;

/**
 * 生活服务
 */
@Route(path = "/mine/life_service")
public class LifeServiceActivity extends BaseToolBarActivity<LifeServicePresenter>
        implements LifeServiceContract.View {


    private PDWebView mWebView;

    private PDEmptyView mErrorView;
    /**
     * Handed to the web view in initView so the web view can drive it.
     */
    private ProgressBar progressBar =null;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLifeServiceComponent.builder()
                .appComponent(appComponent)
                .view(LifeServiceActivity.this)
                .build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle bundle) {

        mWebView = findViewById(R.id.webview);
        mErrorView = findViewById(R.id.error_view);
        progressBar = findViewById(R.id.life_progress);
        // An error screen's refresh action repeats the same request as initData.
        mErrorView .setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        mWebView.setProgressBar(progressBar);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        refreshData();
    }

    private void refreshData() {
        // With no injected presenter, nothing is requested and the views stay as they are.
        if (mPresenter != null) {
            mPresenter.getLifeService();
        }
    }

    @Override
    public void showLoading() {
        mErrorView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        mErrorView.release();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message text is ignored; any message switches to error mode, from which refresh
        // retries.
        mErrorView.setErrorMode();
    }

    /**
     * 生活服务
     */
    @Override
    public void onGetLifeServiceResult(LifeServiceResult result) {
        if (ResultUtil.isOK(result)) {
            // Only the first focus entry is loaded. An OK result with null data or an empty focus
            // list leaves the page unchanged and shows no error.
            if (result.getData() != null && result.getData().getFocus() != null
                    && result.getData().getFocus().size() > 0) {
                mWebView.loadUrl(result.getData().getFocus().get(0).getLink());
            }
        } else {
            showMessage("");
        }
    }

    /**
     * 天气
     */
    @Override
    public void onGetWeatherResult(WeatherResult result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against lifecycle calls arriving before initView has bound the web view.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }



    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // An exception from destroy is printed and swallowed, so super.onDestroy still runs.
            try {
                mWebView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        super.onDestroy();
    }
}
