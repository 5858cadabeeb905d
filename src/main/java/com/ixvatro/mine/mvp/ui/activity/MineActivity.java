/*
 * Plain container activity that places a MineFragment into the R.id.root view. It has no
 * injection, toolbar or data loading of its own.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.mine.R;
import com.ixvatro.mine.mvp.ui.MineFragment;

public class MineActivity extends BaseViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    /**
     * Left empty because this screen builds no Dagger component and gets no presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Adds the fragment only on first creation; a recreated activity keeps the one
        // the fragment manager restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root, new MineFragment()).commit();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
