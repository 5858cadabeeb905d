/*
 * Shows the user's balance and a three-column grid of recharge packages, and starts payment for
 * the selected package. initData asks the presenter for the balance and the packages; the answers
 * arrive in onGetUserBalanceResult and onGetPackageResult. Submitting checks the agreement box and
 * the login state, disables the button and asks the presenter to pay. The pay callbacks re-enable
 * the button and may open RechargeResultActivity with request code 2000. When that screen returns
 * OK with a true success flag, the balance is fetched again.
 */
package com.ixvatro.pay.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.RechargePackage;
import com.ixvatro.pay.bean.RechargePackageResult;
import com.ixvatro.pay.bean.UserBalanceResult;
import com.ixvatro.pay.di.component.DaggerRechargeComponent;
import com.ixvatro.pay.mvp.contract.RechargeContract;
import com.ixvatro.pay.mvp.presenter.RechargePresenter;
import com.ixvatro.pay.mvp.ui.adapter.RechargeAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

public class RechargeActivity extends BaseToolBarActivity<RechargePresenter> implements RechargeContract.View {
    private TextView mOverage;
    private RecyclerView mList;
    private TextView mWay;
    private ImageView mWay_icon;
    private CheckBox mCheckAgree;
    private TextView mChargeAgree;
    private TextView mSubmit;
    private View mContent;

    /**
     * Holds the package list and the current selection; submit() reads the selected package's id
     * and coin amount from it.
     */
    private RechargeAdapter mAdapter;

    private void bindViews() {
        mOverage = (TextView) findViewById(R.id.overage);
        mList = (RecyclerView) findViewById(R.id.list);
        mWay = (TextView) findViewById(R.id.way);
        mWay_icon = (ImageView) findViewById(R.id.way_icon);
        mCheckAgree = (CheckBox) findViewById(R.id.checkAgree);
        mChargeAgree = (TextView) findViewById(R.id.chargeAgree);
        mSubmit = (TextView) findViewById(R.id.submit);
        mContent = findViewById(R.id.content);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRechargeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        mAdapter = new RechargeAdapter(this);
        // Three columns per row; RechargeItemDecoration uses the same count when it removes the
        // right gap.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new RechargeItemDecoration(this));

        mSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View noDoubleClick) {
                submit();
            }
        });

        mChargeAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View noDoubleClick) {
            }
        });

        // Tapping checkTmp flips the agreement checkbox that submit() checks before paying.
        findViewById(R.id.checkTmp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckAgree.setChecked(!mCheckAgree.isChecked());
            }
        });

        // Each selection rewrites the pay button's label to a pay-now text carrying the package's
        // RMB price in yuan.
        mAdapter.setSelectCallBack(new RechargeAdapter.SelectCallBack() {
            @Override
            public void onSelect(RechargePackage rechargePackage) {
                mSubmit.setText("立即支付" + rechargePackage.getRmbPrice() + "元");
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both requests are skipped if no presenter was injected.
        if (mPresenter != null) {
            mPresenter.getUserBalance();
            mPresenter.getPackage();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
    }


    @Override
    public void onGetPackageResult(RechargePackageResult rechargePackageResult) {
        if (ResultUtil.isOK(rechargePackageResult)) {
            // When the list check fails, mContent keeps its layout visibility and the adapter
            // keeps its previous data.
            if (CheckUtils.isNoEmptyList(rechargePackageResult.getData())) {
                mContent.setVisibility(View.VISIBLE);
                mAdapter.setData(rechargePackageResult.getData());
            }
        }
    }

    @Override
    public void onGetUserBalanceResult(UserBalanceResult userBalanceResult) {
        if (ResultUtil.isOK(userBalanceResult)) {
            mOverage.setText(userBalanceResult.getData());
        }
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
        // Re-enables the pay button that submit() disabled, so any request that ends by hiding the
        // loading state lets the user try again.
        mSubmit.setEnabled(true);
    }

    @Override
    public void onPaySuccess(String orderNo, String coinAmount) {
        mSubmit.setEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("coinAmount", coinAmount);
        bundle.putBoolean("success", true);
        // coinAmount and success travel to RechargeResultActivity, which hands its own intent back
        // on exit, so onActivityResult reads this same success flag.
        startActivityForResult(new Intent(this, RechargeResultActivity.class).putExtras(bundle), 2000);
    }

    @Override
    public void onPayFailed(String orderNo, int resultStatus, String resultInfo) {
        mSubmit.setEnabled(true);
        // 6001 is shown as a user cancel, and 6002 or -1 as a network failure; any other status
        // opens the result page with a failure bundle.
        if (resultStatus == 6001) {
            ToastUtils.showShort(mContext, "取消支付");
        } else if (resultStatus == 6002 || resultStatus == -1) {
            ToastUtils.showShort(mContext, "网络连接失败");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", false);
            startActivityForResult(new Intent(this, RechargeResultActivity.class).putExtras(bundle), 2000);
        }
    }

    /**
     * Checks run in order: agreement checkbox, then login, then payment, and the first failing
     * check stops the submit. The button is disabled before paying, so repeat taps are ignored
     * until a pay callback or hideLoading enables it again.
     */
    private void submit() {
        if (!mCheckAgree.isChecked()) {
            ToastUtils.showShort(this, "请先阅读并同意充值服务协议");
            return;
        }

        if (!isLogin(this)) {
            RouterHelper.open(this, "/usercenter/login");
            return;
        }

        mSubmit.setEnabled(false);
        mPresenter.payAmount(this, mAdapter.getPackage().getId(), mAdapter.getPackage().getCoinAmount());
    }

    /**
     * Asks the user module through the router whether someone is logged in; a null answer counts
     * as logged out.
     */
    public static boolean isLogin(Context context) {
        Object isLogin = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (isLogin != null) {
            return (boolean) isLogin;
        } else {
            return false;
        }
    }

    @Override
    public void back() {
        // Reports RESULT_OK to whichever screen opened this one before closing.
        setResult(RESULT_OK);
        super.back();
    }

    /**
     * Spaces the grid items. Every item gets a 7dp bottom gap, and every item except the third in
     * each row gets a 7dp right gap. For example, positions 0, 1, 3 and 4 get a right gap, while 2
     * and 5 (position % 3 == 2) sit flush against the right edge.
     */
    static class RechargeItemDecoration extends RecyclerView.ItemDecoration {
        private Context mContext;

        public RechargeItemDecoration(Context context) {
            mContext = context;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = 0;
            outRect.top = 0;
            if (position % 3 == 2) {
                outRect.right = 0;
            } else {
                outRect.right = DeviceParameter.dip2px(mContext, 7);
            }

            outRect.bottom = DeviceParameter.dip2px(mContext, 7);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen started with code 2000 is handled. A missing intent or a false
        // success flag leaves the balance as shown, while a true flag fetches it again.
        if (requestCode == 2000 && RESULT_OK == resultCode) {
            if (data == null) {
                return;
            }
            boolean isSuccess = data.getBooleanExtra("success", false);
            if (mPresenter != null) {
                if (isSuccess) {
                    mPresenter.getUserBalance();
                }
            }
        }
    }
}
