/*
 * Shows the screen confirming that a question was submitted, reached through the route
 * "/ask/edit_success". setupActivityComponent injects the presenter, and the base class then runs
 * getLayoutId, initView and initData. initView binds the views and wires the back button. initData
 * reads an AskSubmitInfo from the "data" extra and copies its subject and government text into the
 * labels. Leaving through the button reports RESULT_OK to the caller.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskEditSuccessComponent;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.presenter.AskEditSuccessPresenter;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;

/***
 * 提问编辑成功
 */
@Route(path = "/ask/edit_success")
public class AskEditSuccessActivity extends BaseToolBarActivity<AskEditSuccessPresenter> implements AskEditSuccessContract.View {

    private TextView mCode;
    private TextView mSubmitTitle;
    private TextView mGovname;
    private Button mBack;
    //布局初始化

    private void bindViews() {
        // Each cast assumes the layout declares this id with this widget type; a mismatch throws
        // ClassCastException when the screen starts.
        mCode = (TextView) findViewById(R.id.code);
        mSubmitTitle = (TextView) findViewById(R.id.submitTitle);
        mGovname = (TextView) findViewById(R.id.govname);
        mBack = (Button) findViewById(R.id.back);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the shared app component and this view, then injects this
        // activity, which fills the presenter field used by the base class.
        DaggerAskEditSuccessComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_ask_edit_success;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        delegate.setNavBackOnClickListener(new ToolBarDelegate.BackListener() {
            @Override
            public void backListener() {
                // A toolbar back press marks the result as OK, so the caller sees the same outcome
                // as the button gives.
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //布局初始化
        bindViews();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before back() so that it is already attached when the screen
                // is left.
                setResult(RESULT_OK);
                back();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //数据初始化
        AskSubmitInfo askSubmitInfo      = getIntent().getParcelableExtra("data");
        // The "data" extra is a precondition; without it getParcelableExtra returns null and these
        // calls throw NullPointerException.
        mSubmitTitle.setText(askSubmitInfo.getSubject());
        mGovname.setText(askSubmitInfo.getGovermentStr());
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
    
    
}
