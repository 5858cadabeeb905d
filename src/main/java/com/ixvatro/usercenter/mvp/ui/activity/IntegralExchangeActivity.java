/*
 * Shows one gift's details and lets the user exchange points for it. initView reads the "goodsId"
 * extra and sizes the goods image. initData asks the presenter for the goods, and onGoodsDetails
 * fills the image, HTML description, name, stock and score, then sets the exchange button's label
 * and whether it can be tapped. Tapping the button opens a confirm dialog, and confirming calls
 * exchangeGoods. onExchangeGoodsMyPointsData either opens the results page and finishes, or shows
 * the server message in a dialog. showMessage tells an exchange network failure apart from a
 * failed page load.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.di.component.DaggerIntegralExchangeComponent;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.presenter.IntegralExchangePresenter;
import com.ixvatro.usercenter.mvp.ui.widget.IntegralExchangeDialog;
import com.ixvatro.usercenter.mvp.ui.widget.NoScrollWebView;

@Route(path = "/usercenter/IntegralExchange")
public class IntegralExchangeActivity extends BaseToolBarActivity<IntegralExchangePresenter> implements IntegralExchangeContract.View, View.OnClickListener {
    private PImageView mIvCommodity;
    private TextView mTvSubState;

    private NoScrollWebView mWebDescribe;
    private TextView mTvBusinessName;
    private TextView mTvNum;
    private TextView mTvNeedIntegral;
    private String goodsId;
    private PDEmptyView mPdEmptyView;
    /**
     * showMessage treats this exact message as an exchange request failure and only toasts,
     * instead of swapping the page for the error view.
     */
    public static final String EXCHANGENETERROR = "exchange_net_error";
    //商品图片的高宽比
    public static final float SCALE = 0.624f;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerIntegralExchangeComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mPdEmptyView = findViewById(R.id.empty);
        // Requires mPdEmptyView to be looked up on the previous line.
        showLoading();

        setSwipeFromEdge(true);
        // May be null if the extra is missing. It is passed unchanged to getGoods and
        // exchangeGoods.
        goodsId = getIntent().getStringExtra("goodsId");

        mIvCommodity = findViewById(R.id.iv_commodity);
        int mScreenWidth = DeviceParameter.getIntScreenWidth(mContext);
        // Holds the image height. For example, a 1080 px wide screen gives 0.624 × 1080 = 673.92,
        // which the int cast truncates to 673.
        int mScreenHeight=(int)(SCALE*mScreenWidth);
        ViewUtil.setViewSize(mIvCommodity, DeviceParameter.getIntScreenWidth(mContext),mScreenHeight);

        mTvSubState = findViewById(R.id.tv_sub_state);
        mTvSubState.setOnClickListener(this);
        // Android's setOnClickListener makes a view clickable, so the button is switched off again
        // until onGoodsDetails finds stock and delFlag "0".
        mTvSubState.setClickable(false);

        mWebDescribe = findViewById(R.id.web_describe);

        mTvBusinessName = findViewById(R.id.tv_business_name);
        mTvNum = findViewById(R.id.tv_num);
        mTvNeedIntegral = findViewById(R.id.tv_need_integral);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.getGoods(goodsId);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (EXCHANGENETERROR.equals(message)) {
            ToastUtils.showShort(this, "网络不佳，请稍后再试");
        } else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The overlay shows at once, and the goods are requested again 500 ms later.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            mPresenter.getGoods(goodsId);
                        }
                    },500);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sub_state) {
            // A new confirm dialog is created on every tap. Only the sure button starts the
            // exchange.
            final IntegralExchangeDialog dialog = new IntegralExchangeDialog(mContext);
            dialog.show();
            dialog.setOnSureClickListener(new IntegralExchangeDialog.OnSureClickListener() {
                @Override
                public void onSureClick() {
                    mPresenter.exchangeGoods(goodsId);
                }
            });
        }
    }

    @Override
    public void onExchangeGoodsMyPointsData(IntegralExchangeData integralExchangeData) {
        if (integralExchangeData != null) {
            int code = integralExchangeData.getCode();
            // Any non-negative code, including 0, counts as success. Negative codes fall through
            // to the message dialog.
            if (code >= 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", integralExchangeData);
                // The parcel goes under "data", the key ExchangeResultsActivity reads. finish()
                // removes this page, so it is no longer on the back stack.
                RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralExchangeResults", bundle);
                finish();
            } else {
                String msg = integralExchangeData.getMsg();
                // A failure with an empty message shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    final IntegralExchangeDialog dialog = new IntegralExchangeDialog(mContext);
                    dialog.setSingle(msg);
                    dialog.show();
                }

            }
        }
    }

    @Override
    public void onGoodsDetails(GoodsDetailsData goodsDetailsData) {
        // If the result is not OK or has no item, the views keep their layout content and the
        // button stays unclickable.
        if (ResultUtil.isOK(goodsDetailsData) && goodsDetailsData.getItem() != null) {
            IntegralForGiftsData.ItemBean good = goodsDetailsData.getItem();


            ImageUtils.loadImage(this, mIvCommodity, good.getPicUrl(), R.drawable.pic_default, false);
            String s = good.getDescription();
            if (!TextUtils.isEmpty(s)) {
                // The asset base URL lets relative references in the HTML resolve against the
                // app's assets.
                mWebDescribe.loadDataWithBaseURL("file:///android_asset/", s, "text/html", "utf-8", null);
            }
            mTvBusinessName.setText("" + good.getName());
            int exchangeAmount = good.getExchangeAmount();
            // Concatenating with "" passes a String. setText(int) would instead treat the number
            // as a resource id.
            mTvNum.setText("" + exchangeAmount);
            mTvNeedIntegral.setText("" + good.getScore());
            String delFlag = good.getDelFlag();
            // Stock is checked before delFlag, so a sold-out item shows "已兑换完" even when delFlag
            // is "0". With stock 3, delFlag "0" gives "兑换". Any other delFlag, including null,
            // gives "已下线".
            if (exchangeAmount < 1) {
                mTvSubState.setText("已兑换完");
                mTvSubState.setBackgroundColor(Color.parseColor("#D4D4D4"));
                mTvSubState.setClickable(false);
            } else {
                if ("0".equals(delFlag)) {
                    mTvSubState.setText("兑换");
                    mTvSubState.setBackgroundColor(getResources().getColor(R.color.theme_color));
                    mTvSubState.setClickable(true);

                } else {
                    mTvSubState.setText("已下线");
                    mTvSubState.setBackgroundColor(Color.parseColor("#D4D4D4"));
                    mTvSubState.setClickable(false);
                }
            }
        }

    }

    @Override
    public void onExchangeGoodsLoading() {
        // Unlike showLoading, this makes the overlay background transparent and passes 0 to
        // setLoadingResId while the exchange request runs.
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mPdEmptyView.setLoadingResId(0);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        // Only the overlay is released. This screen has no list animations to stop.
        mPdEmptyView.release();
    }

}
