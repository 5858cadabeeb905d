/*
 * Final screen of the reply flow: it shows the review status carried by the GovSubmitResult under
 * "data" and offers ways to leave. initView picks one of four layouts from the result's success,
 * failed and checking flags, tested in that order, and shows any other state as success. Each of
 * the three buttons leaves through the overridden back, which sets RESULT_OK first. That result
 * closes the info screen that opened this one with request code 90, and the type screen behind it.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.result.GovSubmitResult;
import com.ixvatro.gov.di.component.DaggerGovStepSubmitResultComponent;
import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;
import com.ixvatro.gov.mvp.presenter.GovStepSubmitResultPresenter;
import com.ixvatro.router.RouterHelper;

@Route(path = "/gov/GOV_REPLY_SUBMIT")
public class GovStepSubmitResultActivity extends BaseToolBarActivity<GovStepSubmitResultPresenter> implements GovStepSubmitResultContract.View {

    private LinearLayout mRetryLay;
    private TextView mSubmit;
    private TextView mRetry;
    private TextView mSubmitBack;
    private GovSubmitResult submitResult;
    private ImageView mStausIcon;
    private TextView mStatusTv;
    private TextView mTips;

    private void bindViews() {
        mStausIcon = findViewById(R.id.stausIcon);
        mStatusTv = findViewById(R.id.statusTv);
        mTips = findViewById(R.id.tips);
        mRetryLay = findViewById(R.id.retryLay);
        mSubmitBack = findViewById(R.id.submitBack);
        mRetry = findViewById(R.id.retry);
        mSubmit = findViewById(R.id.submit);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGovStepSubmitResultComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_step_submit_result;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        submitResult = getIntent().getParcelableExtra("data");
        // With no result extra none of the status branches run and the views keep their layout
        // defaults, though the buttons below still get their listeners.
        if (submitResult != null){
            // The flags are tested in order, so when more than one is true, success wins over
            // failed and failed over checking.
            if(submitResult.isSuccess()){
                mStausIcon.setImageResource(R.drawable.gov_icon_reply_success);
                mStatusTv.setText("您的申请已通过审核!");
                mTips.setText("");
                mRetryLay.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
            }else if (submitResult.isFailed()){
                mStausIcon.setImageResource(R.drawable.gov_icon_reply_failed);
                mStatusTv.setText("您的申请没有通过审核!");
                // Only the failed state shows the review opinion and the retry row, and it hides
                // the plain submit button in their place.
                mTips.setText(submitResult.getOpinion());
                mRetryLay.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.GONE);
            }else if (submitResult.isCheckIng()){
                mStausIcon.setImageResource(R.drawable.gov_icon_replying);
                mStatusTv.setText("申请已经提交成功,请等待后台审核!");
                mTips.setText("若7个工作日未进入审核流程,\n请联系:review@mail.example");
                mRetryLay.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
            }else{
                //默认成功
                mStausIcon.setImageResource(R.drawable.gov_icon_reply_success);
                mStatusTv.setText("您的申请已通过审核!");
                mTips.setText("");
                mRetryLay.setVisibility(View.GONE);
                mSubmit.setVisibility(View.VISIBLE);
            }
        }
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mSubmitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry opens a fresh type-selection screen, then back returns RESULT_OK so the
                // old info and type screens close behind it, leaving the new one to start the flow
                // again.
                RouterHelper.open(mContext, "/gov/GOV_REPLY_TYPE" );
                back();
            }
        });
    }

    @Override
    public void back() {
        // Setting RESULT_OK before finishing makes every button exit count as done for the opener,
        // whether it was submit, the back button in the retry row, or retry.
        setResult(RESULT_OK);
        super.back();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

}
