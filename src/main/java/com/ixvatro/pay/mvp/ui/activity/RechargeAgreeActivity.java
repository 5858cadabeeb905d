/*
 * Shows the recharge service agreement as a web page in a PDWebView, with no presenter and no
 * injection.
 */
package com.ixvatro.pay.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.pay.R;

public class RechargeAgreeActivity extends BaseToolBarActivity {
    private PDWebView mWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_agree;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // mWeb is only assigned here, so the page load in initData needs initView to have run
        // first.
        mWeb = (PDWebView) findViewById(R.id.web);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Loads a fixed agreement page address; nothing in the intent changes which page is shown.
        mWeb.loadUrl("http://h5.portal.example/kq_recharge_protocol.html");
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }
}
