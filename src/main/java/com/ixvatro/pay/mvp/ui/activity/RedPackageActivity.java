/*
 * Shows a red-packet activity screen for the activity id passed in the intent. It asks the
 * presenter for the activity data and switches the panels, history list and buttons according to
 * the receive and bind status. Presenter results come back through onGetRedPackageResult,
 * onDirectRedPackageResult and onBindAlipayResult. Those callbacks share redPackageData, amount,
 * actId and stopFlag with the click handlers and the spin animation. When the user taps "check",
 * the button spins until a result sets stopFlag, and the screen is drawn at the next animation
 * repeat.
 */
package com.ixvatro.pay.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.RedPackageData;
import com.ixvatro.pay.bean.RedPackageResult;
import com.ixvatro.pay.di.component.DaggerRedPackageComponent;
import com.ixvatro.pay.mvp.contract.RedPackageContract;
import com.ixvatro.pay.mvp.presenter.RedPackagePresenter;
import com.ixvatro.pay.mvp.ui.adapter.RedPackageHisAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareImgActivity;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;

@Route(path = "/PAY/RED_PACKAGE")
public class RedPackageActivity extends BaseToolBarActivity<RedPackagePresenter> implements RedPackageContract.View,
        View.OnClickListener {

    /**
     * The %S conversion upper-cases its argument. doShareImage fills it with the current amount.
     */
    public static final String SHARE_IMAGE_TITLE = "我在示例资讯领了%S元红包，你也快来吧";
    public static final String SHARE_TITLE = "示例资讯喊你领红包！";
    public static final String SHARE_TEXT = "下载示例资讯客户端，领取大额红包，点击快来领取吧！";
    private ImageView mMore;
    private TextView mCheckRedPackage;
    private TextView mBindAlipay;
    private ImageView mClose;
    private ImageView mShare;
    private TextView mGetRedPackage;
    private RedPackageHisAdapter mAdapter;
    private TextView mPrice;
    private TextView mTips;
    private RecyclerView mRecyclerView;
    private ImageView mHisTips;
    private TextView mDesc;

    /**
     * Set to true by onGetRedPackageResult when an animated request ends, whether it succeeded or
     * failed. It is read by the spin's repeat listener and reset to false by doAnim.
     */
    private boolean stopFlag;

    /**
     * Holds the latest successful result and stays null until the first one arrives.
     * setActivityData returns early while it is null. The history check listener and
     * onBindAlipayResult read it directly, so data must have arrived before they fire.
     */
    private RedPackageData redPackageData;
    private RelativeLayout mHistoryLay;
    private RelativeLayout mPackageLay;
    private RelativeLayout mPriceLay;
    private ImageView mRules;
    private ImageView mRedPackageTips;
    private RelativeLayout mCheckLay;
    /**
     * Taken from the "activityId" extra, or "0" when that extra is missing or empty. It is used
     * for the initial load, the claim buttons and rebinding from the top button.
     */
    private String actId;

    /**
     * Must run before any other method touches the view fields; initView calls it first.
     */
    private void bindViews() {
        mPackageLay = findViewById(R.id.packageLay);
        mPriceLay = findViewById(R.id.priceLay);
        mPrice = findViewById(R.id.price);
        mTips = findViewById(R.id.tips);
        mRedPackageTips = findViewById(R.id.redPackageTips);
        mBindAlipay = findViewById(R.id.bindAlipay);
        mShare = findViewById(R.id.share);
        mGetRedPackage = findViewById(R.id.getRedPackage);
        mClose = findViewById(R.id.closePage);
        mHistoryLay = findViewById(R.id.historyLay);
        mRecyclerView = findViewById(R.id.recyclerView);
        mHisTips = findViewById(R.id.hisTips);
        mRules = findViewById(R.id.rules);//查看红包规则,暂不做处理
        mDesc = findViewById(R.id.desc);//活动描述
        mCheckRedPackage = findViewById(R.id.check);//查看红包
        mCheckLay = findViewById(R.id.checkLay);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter through the members injector.
        DaggerRedPackageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_package;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        // The button is created here, but its click listener is only installed in setActivityData,
        // so it does nothing until data has been shown.
        mMore = new ImageView(this);
        mMore.setImageResource(R.drawable.btn_nav_more);
        toolBarDelegate.setActionView(mMore);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        mAdapter = new RedPackageHisAdapter(this);
        mAdapter.setCheckListener(new RedPackageHisAdapter.CheckListener() {
            @Override
            public void onClick(int position, String activityId) {
                // A bind status of 1 means the Alipay account is already bound, so the row's
                // activity is claimed directly. Any other value starts binding first, and
                // onBindAlipayResult then claims with the same id.
                if (redPackageData.getBindStatus() == 1) {
                    //已经绑定支付宝
                    directRedPackage(activityId);
                } else {
                    bindAlipay(activityId);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        actId = getIntent().getStringExtra("activityId");
        if (TextUtils.isEmpty(actId)) {
            actId = "0";
        }
        // Loads with the resolved id. onDirectRedPackageResult calls this method again to reload
        // after a successful claim.
        mPresenter.getRedPackAgeData(actId);
    }

    /**
     * withAnim is passed through the presenter and comes back in onGetRedPackageResult, where it
     * decides whether to draw now or wait for the spin. Like the two methods below, it does
     * nothing if no presenter was injected.
     */
    public void doGetRedPackage(boolean withAnim) {
        if (mPresenter != null) {
            mPresenter.doGetRedPackAge(actId, withAnim);
        }
    }

    public void directRedPackage(String activityId) {
        if (mPresenter != null) {
            mPresenter.directGetRedPackAge(activityId);
        }
    }

    public void bindAlipay(String activityId) {
        if (mPresenter != null) {
            mPresenter.getAuthInfo(this, activityId);
        }
    }

    /**
     * Empty until setActivityData copies the amount from the data, so sharing before that formats
     * the title with an empty amount.
     */
    String amount = "";

    /**
     * Puts the amount into both the image title and the "price" param, then opens the image-share
     * dialog.
     */
    public void doShareImage() {
        String Url = "http://h5.newsapp.example/h5/download";
        HashMap<String, Object> param = new HashMap<>();
        param.put("price", amount);
        ShareParams shareParams = new ShareParams.Builder()
                .setFrom("redPackage")
                .setUrl(Url)
                .setTitle(String.format(SHARE_IMAGE_TITLE, amount))
                .setParams(param)
                .build();
        ShareImgActivity.showDialog(mContext, shareParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share) {
            doShareImage();
        } else if (id == R.id.bindAlipay) {
            //更换支付宝账号
            bindAlipay(actId);
        } else if (id == R.id.closePage) {
            back();
        } else if (id == R.id.getRedPackage) {
            doGetRedPackage(false);
        } else if (id == R.id.check) {
            // doAnim runs before the request, so its reset of stopFlag comes first, and only a
            // result delivered after the reset stops the spin.
            doAnim();
            doGetRedPackage(true);
        }
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
        // This is what re-enables the check button after doAnim disables it.
        mCheckRedPackage.setEnabled(true);
        mGetRedPackage.setEnabled(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Ignores the message text and shows the fixed network-error string.
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void onGetRedPackageResult(RedPackageResult redPackageResult, boolean withAnim) {
        // On success the data is stored. An animated request only sets stopFlag, leaving drawing
        // to the repeat listener, while a plain request draws at once. On failure, stopFlag alone
        // ends the spin, which then redraws whatever data was already held.
        if (ResultUtil.isOK(redPackageResult)) {
            RedPackageData data = redPackageResult.getData();
            this.redPackageData = data;
            if (withAnim) {
                stopFlag = true;
            } else {
                setActivityData();
            }
        } else {
            stopFlag = true;
        }
    }


    @Override
    public void onDirectRedPackageResult(BaseResult baseResult) {
        if (ResultUtil.isOK(baseResult)) {
            //领取成功
            initData(null);
        }
    }

    @Override
    public void onBindAlipayResult(String activityId) {
        // The bind status is updated before setActivityData so that show picks the "received and
        // bound" panel before the claim is sent.
        redPackageData.setBindStatus(1);
        setActivityData();
        directRedPackage(activityId);
    }

    /**
     * Draws the status panels, the history list (hidden when empty), the description and the
     * amount, and wires the more button. It returns without doing anything when no data has
     * arrived.
     */
    public void setActivityData() {
        if (redPackageData == null) {
            return;
        }
        show(redPackageData);
        if (CheckUtils.isNoEmptyList(redPackageData.getRecordList())) {
            mHistoryLay.setVisibility(View.VISIBLE);
            mAdapter.setNewData(redPackageData.getRecordList());
        } else {
            mHistoryLay.setVisibility(View.GONE);
        }
        mDesc.setText(redPackageData.getDescription());
        amount = redPackageData.getAmount();
        mPrice.setText(amount + "");
        // The listener reads redPackageData when clicked, so the share URL comes from the data
        // held at that moment.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog dialog = new ShareDialog(mContext);
                dialog.setCreateImg(true);
                HashMap<String, Object> param = new HashMap<>();
                param.put("imageResId", R.drawable.icon_share_red);
                param.put("showRpkDef", true);
                ShareParams shareParams = new ShareParams.Builder()
                        .setFrom("redPackage")
                        .setTitle(SHARE_TITLE)
                        .setText(SHARE_TEXT)
                        .setUrl(redPackageData.getShareUrl())
                        .setParams(param)
                        .build();
                dialog.setParams(shareParams);
                dialog.show();
            }
        });//分享
    }

    public void show(RedPackageData redPackageData) {
        // Status 0 shows only the check layer. Status 1 is split by bind status: 1 shows the price
        // and share button, 0 swaps share for the bind button. The remaining statuses are matched
        // against the RPK_ constants, and anything unmatched falls to the retry panel.
        int status = redPackageData.getReceiveStatus();
        int bindStatus = redPackageData.getBindStatus();
        String price = "";
        if (status == 0) {
            //查看红包的状态
            mPackageLay.setVisibility(View.INVISIBLE);
            mCheckLay.setVisibility(View.VISIBLE);
        } else {
            //显示红包或者文字
            mPackageLay.setVisibility(View.VISIBLE);
            mCheckLay.setVisibility(View.GONE);
            if (status == 1 && bindStatus == 1) {
                //领取成功
                mPriceLay.setVisibility(View.VISIBLE);
                mRedPackageTips.setVisibility(View.VISIBLE);
                mTips.setVisibility(View.GONE);

                mPrice.setText(price);
                mShare.setVisibility(View.VISIBLE);
                mBindAlipay.setVisibility(View.GONE);
                mClose.setVisibility(View.GONE);
                mGetRedPackage.setVisibility(View.GONE);
            } else if (status == 1 && bindStatus == 0) {
                //领取但是未绑定支付宝
                mPriceLay.setVisibility(View.VISIBLE);
                mRedPackageTips.setVisibility(View.VISIBLE);
                mTips.setVisibility(View.GONE);

                mPrice.setText(price);
                mShare.setVisibility(View.GONE);
                mBindAlipay.setVisibility(View.VISIBLE);
                mClose.setVisibility(View.GONE);
                mGetRedPackage.setVisibility(View.GONE);
            } else if (status == RedPackageData.RPK_FINISH) {
                //红包已经领完
                mPriceLay.setVisibility(View.GONE);
                mRedPackageTips.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(R.string.rpk_finish);
                mShare.setVisibility(View.GONE);
                mBindAlipay.setVisibility(View.GONE);
                mClose.setVisibility(View.VISIBLE);
                mGetRedPackage.setVisibility(View.GONE);
            } else if (status == RedPackageData.RPK_NO_START) {
                //活动未开始
                mPriceLay.setVisibility(View.GONE);
                mRedPackageTips.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(R.string.rpk_no_start);
                mShare.setVisibility(View.GONE);
                mBindAlipay.setVisibility(View.GONE);
                mClose.setVisibility(View.VISIBLE);
                mGetRedPackage.setVisibility(View.GONE);
            } else if (status == RedPackageData.RPK_END) {
                //活动已结束
                mPriceLay.setVisibility(View.GONE);
                mRedPackageTips.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(R.string.rpk_end);
                mShare.setVisibility(View.GONE);
                mBindAlipay.setVisibility(View.GONE);
                mClose.setVisibility(View.VISIBLE);
                mGetRedPackage.setVisibility(View.GONE);
            } else if (status == RedPackageData.RPK_NO_JOIN) {
                //当前用户未参与此次领取
                mPriceLay.setVisibility(View.GONE);
                mRedPackageTips.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(R.string.rpk_no_join);
                mShare.setVisibility(View.GONE);
                mBindAlipay.setVisibility(View.GONE);
                mClose.setVisibility(View.VISIBLE);
                mGetRedPackage.setVisibility(View.GONE);
            } else {
                //未知错误或领取失败
                mPriceLay.setVisibility(View.GONE);
                mRedPackageTips.setVisibility(View.GONE);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(R.string.rpk_retry);
                mShare.setVisibility(View.GONE);
                mBindAlipay.setVisibility(View.GONE);
                mClose.setVisibility(View.GONE);
                mGetRedPackage.setVisibility(View.VISIBLE);
            }
        }
    }


    private static boolean isLogin(Context context) {
        // A null reply from the user router method counts as not logged in.
        Object o = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean isLogin = o != null ? (boolean) o : false;
        return isLogin;
    }

    /**
     * Spins the check button in one-second linear repeats. Each repeat checks stopFlag, and once
     * it is set the animation is cleared and the data drawn, so drawing waits for the next repeat
     * boundary, up to about one second after the result.
     */
    private void doAnim() {
        final View playView = mCheckRedPackage;
        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0,
                360, playView.getWidth() / 2, playView.getHeight() / 2, 0, false);
        rotate3dAnimation.setDuration(1000);
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setRepeatMode(Animation.RESTART);
        rotate3dAnimation.setRepeatCount(99999);
        rotate3dAnimation.setInterpolator(new LinearInterpolator());
        rotate3dAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (stopFlag) {
                    playView.clearAnimation();
                    setActivityData();
                }
            }
        });
        playView.startAnimation(rotate3dAnimation);
        // Cleared after starting, so a flag left true by an earlier result does not stop the new
        // spin at its first repeat.
        stopFlag = false;
        // The button stays disabled until hideLoading re-enables it.
        playView.setEnabled(false);//禁用点击事件
    }

}
