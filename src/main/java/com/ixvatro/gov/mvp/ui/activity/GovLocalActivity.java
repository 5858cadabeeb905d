package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.gov.R;
import com.ixvatro.router.RouterHelper;

/**
 * A local area's page (opened with its "categoryId"): the news module's local list of that area.
 */
@Route(path = "/gov/local")
public class GovLocalActivity extends BaseToolBarActivity {
    private ToolBarDelegate delegate;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_local;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", getIntent().getStringExtra("categoryId"));
        Fragment fragment = (Fragment) RouterHelper.open(mContext, listPath(bundle), bundle);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
        if (delegate != null && getIntent().hasExtra("categoryName")) {
            delegate.setTitleText(getIntent().getStringExtra("categoryName"));
        }
    }

    /** The route of the list fragment, given its arguments. */
    protected String listPath(Bundle bundle) {
        return "/news/local";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
