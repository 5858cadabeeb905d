/*
 * Shows the outcome of a recharge from the intent's success flag and coin amount. It returns its
 * own intent as the result, so the opening screen can read the same flag.
 */
package com.ixvatro.pay.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.pay.R;

public class RechargeResultActivity extends BaseToolBarActivity {
    private ImageView mIcon;
    private TextView mTips;
    private TextView mSuccessTip;

    private void bindViews() {
        mIcon = (ImageView) findViewById(R.id.icon);
        mTips = (TextView) findViewById(R.id.tips);
        mSuccessTip = (TextView) findViewById(R.id.successTip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_result;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();

        // A missing success extra defaults to true. On success, the tip text includes the
        // coinAmount extra and the extra success tip is shown; on failure, a contact-support
        // message appears and that tip is hidden.
        boolean isSuccess = getIntent().getBooleanExtra("success", true);
        if (isSuccess) {
            mIcon.setImageResource(R.drawable.recharge_success);
            mTips.setText("您的账户成功充值" + getIntent().getStringExtra("coinAmount") + "券币");
            mSuccessTip.setVisibility(View.VISIBLE);
        } else {
            mIcon.setImageResource(R.drawable.recharge_fail);
            mTips.setText("由于异常情况导致充值失败\n您可联系客服协助处理");
            mSuccessTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void back() {
        // Passing back getIntent() returns the original extras, including success, which
        // RechargeActivity checks to decide whether to refresh the balance.
        setResult(RESULT_OK, getIntent());
        super.back();
    }
}
