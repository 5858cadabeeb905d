/*
 * Shows the installed app version and opens the user agreement or the privacy page through the
 * router when the matching row is tapped.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.router.RouterHelper;

/**
 * <p>
 *     关于页面
 * </p>
 */

@Route(path = "/mine/about")
public class AboutActivity extends BaseToolBarActivity implements View.OnClickListener {
    private final String ABOUT_SHARE_URL = "http://h5.news.example/h5/download";
    private TextView mAppversion;

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_about_activity_layout;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mAppversion = (TextView)findViewById(R.id.appversion);
        // The version text is built once here from the running package's version name, so it
        // reflects the installed build and is not refreshed while the screen stays open.
        mAppversion.setText("版本号 v"+ CommonUtils.getCurrentVersionName(this));
        findViewById(R.id.agree).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Both rows open the same agreement route; only the "key" extra differs ("agreement" or
     * "privacy"), so the target page must choose its content from that value. Any other clicked
     * view falls through without doing anything.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.agree) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "agreement");
            RouterHelper.open(mContext, "/usercenter/agreement", bundle);
        } else if (i == R.id.privacy) {
            Bundle bundle = new Bundle();
            bundle.putString("key", "privacy");
            RouterHelper.open(mContext, "/usercenter/agreement", bundle);
        }
    }
}
