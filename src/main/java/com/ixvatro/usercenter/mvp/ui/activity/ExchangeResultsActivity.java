/*
 * Shows the result of a points exchange. It reads an IntegralExchangeData parcel from the "data"
 * intent extra, loads its exchange URL into the QR image and writes its exchange code into the
 * code text. The toolbar back arrow is hidden. Both the "back" text and the activity's back() open
 * the "/usercenter/IntegralForGifts" route. Dagger injects the presenter in setupActivityComponent
 * before the view is set up.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.di.component.DaggerExchangeResultsComponent;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.presenter.ExchangeResultsPresenter;

@Route(path = "/usercenter/IntegralExchangeResults")
public class ExchangeResultsActivity extends BaseToolBarActivity<ExchangeResultsPresenter> implements ExchangeResultsContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerExchangeResultsComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_results;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The key "data" must match the key IntegralExchangeActivity uses when it opens this page.
        // The value is null when the screen is opened without that extra, which is why it is
        // checked below.
        IntegralExchangeData data = getIntent().getParcelableExtra("data");
        PImageView iv_qr = findViewById(R.id.iv_qr);
        TextView tv_back = findViewById(R.id.tv_back);
        TextView tv_code = findViewById(R.id.tv_code);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the gift page. Unlike back(), this does not close the current
                // activity.
                toActivity();
            }
        });
        if (data!=null){
            String url = data.getExchangeUrl();
            // A null or empty URL skips the image load, so the QR view keeps whatever the layout
            // gives it.
            if (!TextUtils.isEmpty(url)){
                ImageUtils.loadImage(this, iv_qr, url, R.drawable.pic_default, false);
            }
            String code = data.getExchangeCode();
            // An empty code leaves the layout's text in place rather than clearing it.
            if (!TextUtils.isEmpty(code)){
                tv_code.setText(code);
            }
        }
        // With the navigation arrow hidden, the visible ways out are the "back" text and the back
        // action, and both route to the gift page.
        toolBarDelegate.setNavBackBtnVisible(false);
    }
    private void toActivity(){
        RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralForGifts");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void back() {
        // Opens the gift page first, then lets the base class close this screen.
        toActivity();
        super.back();
    }

}
