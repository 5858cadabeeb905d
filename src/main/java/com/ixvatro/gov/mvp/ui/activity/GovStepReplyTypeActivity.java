/*
 * First step of the reply application: it loads the available reply types through the presenter,
 * lists them, and lets the user pick one before moving on. initData requests the types, and
 * onGetReplyTypeResult fills the adapter. Tapping a row marks it selected in the adapter and
 * enables the submit button. Submit starts the info screen with a new GovSubmitInfo that holds
 * only the selected type id. Any RESULT_OK that comes back closes this screen, and that is how a
 * finished submission unwinds to the caller.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovSubmitInfo;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.di.component.DaggerGovStepReplyTypeComponent;
import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;
import com.ixvatro.gov.mvp.presenter.GovStepReplyTypePresenter;
import com.ixvatro.gov.mvp.ui.adapter.GovReplyTypeAdapter;
import com.ixvatro.router.RouterHelper;

@Route(path = "/gov/GOV_REPLY_TYPE")
public class GovStepReplyTypeActivity extends BaseToolBarActivity<GovStepReplyTypePresenter> implements  GovStepReplyTypeContract.View {
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private RelativeLayout mTopStep;
    private TextView mReplyType;
    private LinearLayout mReplyTips;
    private RecyclerView mTypeList;
    private TextView mSubmit;
    /**
     * Holds the loaded types and the current selection; the submit handler reads the selected type
     * from it.
     */
    private GovReplyTypeAdapter mAdapter;

    private void bindViews() {
        mTopStep = findViewById(R.id.topStep);
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv3 = findViewById(R.id.tv3);
        mReplyType = findViewById(R.id.replyType);
        mReplyTips = findViewById(R.id.replyTips);
        mTypeList = findViewById(R.id.typeList);
        mSubmit = findViewById(R.id.submit);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGovStepReplyTypeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_step_reply_type;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        mTypeList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GovReplyTypeAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enables submit on the first row tap; nothing in this class disables it again
                // afterwards.
                mAdapter.setSelect(position);
                mSubmit.setEnabled(true);
            }
        });
        mTypeList.setAdapter(mAdapter);
        mTypeList.addItemDecoration(getDivider());
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts here with only the type set; the info screen receives it
                // under "data" and fills in the rest. Request code 999 marks this launch.
                GovSubmitInfo govSubmitInfo = new GovSubmitInfo();
                govSubmitInfo.setType(mAdapter.getSelectType().getId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("data",govSubmitInfo);
                RouterHelper.openForResult(GovStepReplyTypeActivity.this,"/gov/GOV_REPLY_INFO",bundle,999, null, null);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The null check skips loading when no presenter was injected.
        if (mPresenter != null) {
            mPresenter.getReplyTypeData();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, message);
    }

    @Override
    public void onGetReplyTypeResult(GovReplyTypeResult govReplyTypeResult) {
        // A result that is not OK leaves the adapter unchanged, so no new rows appear and no row
        // can be tapped to enable submit.
        if (ResultUtil.isOK(govReplyTypeResult)){
            mAdapter.setNewData(govReplyTypeResult.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any screen started here closes this
        // one; the info screen returns it after the submit-result screen finishes.
        if (resultCode == RESULT_OK){
            back();
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    /**
     * Builds a divider 1 unit high with 15-unit side margins; any row for which OnNoDivider
     * returns true gets no divider.
     */
    public RecyclerView.ItemDecoration getDivider() {
        YourDivider divider = new YourDivider.Builder(mContext, LinearLayout.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        // 最后一项及特定类型的条目不显示分割线
                        if (position == lastIndex   || 0x111 == viewType || 0x555 == viewType) {
                            return true;
                        }
                        return false;
                    }
                })
                .build();
        return divider;
    }
}
