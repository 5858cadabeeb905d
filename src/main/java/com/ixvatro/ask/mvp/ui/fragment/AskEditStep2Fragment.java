/*
 * Lets the user pick a domain and a type from two three-column grids, which the presenter fills
 * through two independent requests started in initData. Each tap writes the chosen id and name
 * into an AskSubmitInfo read from the hosting activity's "data" intent extra. The selection
 * listeners are registered in initView, but that info object is only assigned in initData. Submit
 * requires both ids to be non-negative and then opens the step-one route for a result with the
 * updated info. Loading indicators and the back action are delegated to the host activity by
 * casting.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskDomain;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskField;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskEditStep2Component;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.presenter.AskEditStep2Presenter;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep2Activity;
import com.ixvatro.ask.mvp.ui.adapter.AskDomainAdapter;
import com.ixvatro.ask.mvp.ui.adapter.AskFiledAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

@Route(path = "/ask/edit_step2_fragment")
public class AskEditStep2Fragment extends BaseViewFragment<AskEditStep2Presenter> implements AskEditStep2Contract.View {
    private RecyclerView mDomainRl;
    private RecyclerView mTypeRl;
    private View mBtnSubmit;
    private AskDomainAdapter mAskDomainApter;
    private AskFiledAdapter mAskTypeAdapter;
    private View mBack;
    private View mSContent;

    /**
     * Shared by both grid listeners and submit; it holds the question being composed and is handed
     * on unchanged apart from the domain and type fields.
     */
    private AskSubmitInfo askSubmitInfo;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskEditStep2Component
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_step2;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initView(View mRootView) {
        mDomainRl = (RecyclerView) mRootView.findViewById(R.id.domainRl);
        mTypeRl = (RecyclerView) mRootView.findViewById(R.id.typeRl);
        mBtnSubmit =  mRootView.findViewById(R.id.btn_submit);
        mBack = mRootView.findViewById(R.id.back_icon);
        mSContent = mRootView.findViewById(R.id.scontent);

        // AskItemDecoration derives column and row by dividing the adapter position by 3, so it
        // depends on this span staying 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mDomainRl.setLayoutManager(gridLayoutManager);
        mDomainRl.addItemDecoration(new AskItemDecoration());
        mAskDomainApter = new AskDomainAdapter(mContext);
        mDomainRl.setAdapter(mAskDomainApter);

        GridLayoutManager typeManager = new GridLayoutManager(mContext, 3);
        mTypeRl.setLayoutManager(typeManager);
        mTypeRl.addItemDecoration(new AskItemDecoration());
        mAskTypeAdapter = new AskFiledAdapter(mContext);
        mAskTypeAdapter.setFlag(1);
        mTypeRl.setAdapter(mAskTypeAdapter);

        mRootView.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.open(mContext, "/ask/ask_help");
            }
        });

        mAskDomainApter.setOnDomainelectedListener(new AskDomainAdapter.OnDomainelectedListener() {
            @Override
            public void onDomainSelected(AskDomain askDomain) {
                // The id string must parse as a decimal integer, otherwise parseInt throws
                // NumberFormatException before the name is stored; the type listener below follows
                // the same rule.
                askSubmitInfo.setDomainId(Integer.parseInt(askDomain.getId()));
                askSubmitInfo.setDomainStr(askDomain.getName());
                MLog.s("askinfo2" + askSubmitInfo.toString());
            }
        });

        mAskTypeAdapter.setOnFiledSelectedListener(new AskFiledAdapter.OnFiledSelectedListener() {
            @Override
            public void onFiledSelected(AskField askField) {
                askSubmitInfo.setTypeId(Integer.parseInt(askField.getTypeId()));
                askSubmitInfo.setTypeStr(askField.getTypeName());
                MLog.s("askinfo" + askSubmitInfo.toString());

            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The handler casts the host to AskEditStep2Activity, so any other host activity makes a
        // back tap throw ClassCastException.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一个页面
                ((AskEditStep2Activity) getActivity()).back();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        askSubmitInfo = getActivity().getIntent().getParcelableExtra("data");
        // The two requests are independent, and their results can arrive in either order through
        // onAskFiledResult and onAskDomainResult.
        mPresenter.getAskFiled();
        mPresenter.getAskDoMain();

    }


    @Override
    public void showMessage(@NonNull String message) {
        // The message argument is ignored and a fixed network-error string is shown instead; the
        // submit button is then re-enabled so the user can retry.
        ToastUtils.showShort(mContext, R.string.net_error_message);
        mBtnSubmit.setEnabled(true);

    }

    @Override
    public void onAskFiledResult(AskFieldResult askFieldResult) {
        if (ResultUtil.isOK(askFieldResult)) {
            // Either successful result makes the shared container visible, so it appears when the
            // first list loads; a failed result leaves both the adapter and the visibility
            // unchanged.
            mSContent.setVisibility(View.VISIBLE);
            mAskTypeAdapter.setData(askFieldResult.getData());
        }
    }

    @Override
    public void onAskDomainResult(AskDomainResult askDomainResult) {
        if (ResultUtil.isOK(askDomainResult)) {
            mSContent.setVisibility(View.VISIBLE);

            mAskDomainApter.setData(askDomainResult.getData());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK reaches the superclass handler; every other result,
        // including the 90 used by submit, stops here.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void submit() {
        // Type is checked before domain, so with neither chosen only the type prompt appears; any
        // negative id counts as unselected.
        if (askSubmitInfo.getTypeId() < 0) {
            ToastUtils.showShort(mContext,"请选择类别");
            return;
        }

        if (askSubmitInfo.getDomainId() < 0) {
            ToastUtils.showShort(mContext,"请选择领域");
            return;
        }


        Bundle bundle = new Bundle();
        bundle.putParcelable("data", askSubmitInfo);
        // Sends the info under the same "data" key it was read from, with request code 90; both
        // router callbacks are empty, so opening failures go unreported here.
        RouterHelper.openForResult((Activity) mContext, "/ask/edit_step1", bundle, 90, null, new RouterCallBack() {
            @Override
            public void onRouterSuccess(String data) {

            }

            @Override
            public void onRouterFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Calls the user module by method name and falls back to an empty string on null; a non-String
     * result throws ClassCastException. getNickName and getAvatar follow the same pattern.
     */
    private String getOpenId() {
        Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String openId = "";
        if (op != null) {
            openId = (String) op;
        }
        return openId;
    }

    private String getNickName() {
        Object nic = RouterDataManager.doUserMethod(mContext, "getNickName", null);
        String nic1 = "";
        if (nic != null) {
            nic1 = (String) nic;
        }
        return nic1;
    }

    private String getAvatar() {
        Object avatar = RouterDataManager.doUserMethod(mContext, "getAvatar", null);
        String avatar1 = "";
        if (avatar != null) {
            avatar1 = (String) avatar;
        }
        return avatar1;
    }

    /**
     * Requires mContext to be a BaseViewActivity, because the progress bar belongs to the host
     * activity.
     */
    @Override
    public void showLoading() {
        ((BaseViewActivity) mContext).showProgressBar();
    }

    @Override
    public void hideLoading() {
        ((BaseViewActivity) mContext).hideProgressBar();
    }

    /**
     * Cells outside the first column get a 10dp left gap, and cells below the first row get a 10dp
     * top gap. Example: position 4 is in column 4 % 3 = 1 and row 4 / 3 = 1, so it gets both gaps;
     * position 3 is in column 0 and row 1, so it gets only the top gap.
     */
    private class AskItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            if (position % 3 == 0) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                outRect.left = DeviceParameter.dip2px(mContext, 10);
                outRect.right = 0;
            }

            if (position / 3 == 0) {
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                outRect.top = DeviceParameter.dip2px(mContext, 10);
                outRect.bottom = 0;
            }

        }
    }
}
