package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.di.component.DaggerBindPhoneComponent;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;
import com.ixvatro.usercenter.mvp.presenter.BindPhonePresenter;

/**
 * Binds a phone number to a third-party account that has none (opened by the login screen after a
 * third-party sign-in, with the account under EXTRA_BODY and its access token under EXTRA_TOKEN);
 * once bound, the account is logged in and RESULT_OK goes back.
 */
@Route(path = RouterHelper.USER_BIND_PHONE)
public class BindPhoneActivity extends BaseToolBarActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {
    public static final String EXTRA_BODY = "body";
    public static final String EXTRA_TOKEN = "token";

    private EditText mPhone;
    private EditText mCode;
    private TextView mGetCode;
    private UserThirdRegisterRequestBody mBody;
    private String mToken;
    private CountDownTimer mTimer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindPhoneComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_bind_phone;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        if (toolBarDelegate != null) {
            toolBarDelegate.setTitleText(R.string.user_bind_phone_title);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBody = (UserThirdRegisterRequestBody) getIntent().getSerializableExtra(EXTRA_BODY);
        mToken = getIntent().getStringExtra(EXTRA_TOKEN);
        mPhone = findViewById(R.id.user_bind_phone);
        mCode = findViewById(R.id.user_bind_code);
        mGetCode = findViewById(R.id.user_bind_get_code);
        mGetCode.setOnClickListener(this);
        findViewById(R.id.user_bind_submit).setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        if (mBody == null) {
            return;
        }
        String phone = mPhone.getText().toString().trim();
        if (!LoginActivity.isPhone(phone)) {
            ToastUtils.showShort(this, getString(R.string.user_phone_error));
            return;
        }
        if (v.getId() == R.id.user_bind_get_code) {
            mPresenter.getPhoneVerifyCode(phone, String.valueOf(System.currentTimeMillis()), "", mBody.getHasThird(), mBody.getType());
        } else if (v.getId() == R.id.user_bind_submit) {
            String code = mCode.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtils.showShort(this, getString(R.string.user_verification_code_empty));
                return;
            }
            mPresenter.bindPhone(mToken, phone, code, mBody.getOpenid());
        }
    }

    @Override
    public void onPhoneVerifyCodeResult(BaseResult result) {
        if (UserManager.isResultOK(result)) {
            ToastUtils.showShort(this, getString(R.string.user_code_sent));
            mTimer = LoginActivity.startCountDown(this, mGetCode);
        } else {
            UserManager.showErrorMsg(this, result, getString(R.string.user_code_failed));
        }
    }

    /**
     * The phone is bound: the third-party account is logged in again, now with its phone.
     */
    @Override
    public void onBindPhoneResult(BindPhoneResult result) {
        if (UserManager.isResultOK(result)) {
            mPresenter.thirdLogin(mBody.getAvatar(), mBody.getNickName(), mBody.getOpenid(), mBody.getType());
        } else {
            hideLoading();
            if (UserManager.isTokenExpire(result)) {
                ToastUtils.showShort(this, getString(R.string.user_login_failed));
                finish();
            } else {
                UserManager.showErrorMsg(this, result, getString(R.string.user_bind_failed));
            }
        }
    }

    @Override
    public void onThirdLoginResult(LoginResult result) {
        if (UserManager.isResultOK(result) && result.getData() != null) {
            markThirdLogin(this, mBody.getType());
            UserManager.saveLoginInfo(this, result.getData(), null);
            EventBusUtils.sendMessage(true, EventBusUtils.TAG_LOGIN_STATUS);
            ToastUtils.showShort(this, getString(R.string.user_bind_success));
            setResult(RESULT_OK);
            finish();
        } else {
            UserManager.showErrorMsg(this, result, getString(R.string.user_login_failed));
        }
    }

    /**
     * Remembers which platform the user signed in with (type 4 Weibo, 5 WeChat, 6 QQ).
     */
    static void markThirdLogin(Context context, String type) {
        if (String.valueOf(ThirdLoginManager.ACCOUNT_TYPE_WECHAT).equals(type)) {
            UserManager.setWeChatLogin(context, true);
        } else if (String.valueOf(ThirdLoginManager.ACCOUNT_TYPE_QQ).equals(type)) {
            UserManager.setQQLogin(context, true);
        } else if (String.valueOf(ThirdLoginManager.ACCOUNT_TYPE_WEIBO).equals(type)) {
            UserManager.setWeiboLogin(context, true);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(this, "bind".equals(message) ? getString(R.string.user_bind_failed) : getString(R.string.net_error_message));
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
