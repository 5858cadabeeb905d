package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.di.component.DaggerLoginComponent;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.LoginContract;
import com.ixvatro.usercenter.mvp.presenter.LoginPresenter;

/**
 * Log in with a phone number and an SMS code, or through WeChat, QQ or Weibo. Callers may pass a
 * "path" (and other extras): on success they come back in the result (RESULT_OK), so the caller can
 * go on to the screen the user asked for.
 */
@Route(path = "/usercenter/login")
public class LoginActivity extends BaseToolBarActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    public static final int REQUEST_BIND_PHONE = 100;
    private static final long CODE_INTERVAL = 60 * 1000L;

    private EditText mPhone;
    private EditText mCode;
    private TextView mGetCode;
    private TextView mSubmit;
    private CountDownTimer mTimer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        if (toolBarDelegate != null) {
            toolBarDelegate.setTitleText(R.string.user_login_title);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPhone = findViewById(R.id.user_login_phone);
        mCode = findViewById(R.id.user_login_code);
        mGetCode = findViewById(R.id.user_login_get_code);
        mSubmit = findViewById(R.id.user_login_submit);
        mGetCode.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        findViewById(R.id.user_login_wechat).setOnClickListener(this);
        findViewById(R.id.user_login_qq).setOnClickListener(this);
        findViewById(R.id.user_login_weibo).setOnClickListener(this);
        findViewById(R.id.user_login_agreement).setOnClickListener(this);
        findViewById(R.id.user_login_privacy).setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_login_get_code) {
            String phone = mPhone.getText().toString().trim();
            if (!isPhone(phone)) {
                ToastUtils.showShort(this, getString(R.string.user_phone_error));
                return;
            }
            mPresenter.getPhoneVerifyCode(phone, String.valueOf(System.currentTimeMillis()), "");
        } else if (id == R.id.user_login_submit) {
            String phone = mPhone.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            if (!isPhone(phone)) {
                ToastUtils.showShort(this, getString(R.string.user_phone_error));
                return;
            }
            if (code.isEmpty()) {
                ToastUtils.showShort(this, getString(R.string.user_verification_code_empty));
                return;
            }
            showLoading();
            mPresenter.phoneLogin(phone, code);
        } else if (id == R.id.user_login_wechat) {
            mPresenter.thirdLogin(this, ThirdLoginManager.ACCOUNT_TYPE_WECHAT);
        } else if (id == R.id.user_login_qq) {
            mPresenter.thirdLogin(this, ThirdLoginManager.ACCOUNT_TYPE_QQ);
        } else if (id == R.id.user_login_weibo) {
            mPresenter.thirdLogin(this, ThirdLoginManager.ACCOUNT_TYPE_WEIBO);
        } else if (id == R.id.user_login_agreement || id == R.id.user_login_privacy) {
            Bundle bundle = new Bundle();
            bundle.putString("key", id == R.id.user_login_agreement ? "agreement" : "privacy");
            RouterHelper.open(this, "/usercenter/agreement", bundle);
        }
    }

    /**
     * 11 digits starting with 1.
     */
    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    @Override
    public void onPhoneVerifyCodeResult(BaseResult result) {
        if (UserManager.isResultOK(result)) {
            ToastUtils.showShort(this, getString(R.string.user_code_sent));
            mTimer = startCountDown(this, mGetCode);
        } else {
            UserManager.showErrorMsg(this, result, getString(R.string.user_code_failed));
        }
    }

    /** The "get code" button waits out the code interval, counting down, before it can ask again. */
    static CountDownTimer startCountDown(final Context context, final TextView getCode) {
        getCode.setEnabled(false);
        return new CountDownTimer(CODE_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(context.getString(R.string.user_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText(R.string.user_get_code);
            }
        }.start();
    }

    @Override
    public void onPhoneLoginResult(LoginResult result) {
        if (UserManager.isResultOK(result) && result.getData() != null) {
            UserManager.setPeopleLogin(this, true);
            loggedIn(result);
        } else {
            UserManager.showErrorMsg(this, result, getString(R.string.user_login_failed));
        }
    }

    /**
     * An account with a phone bound is logged in; one without goes on to bind a phone first.
     */
    @Override
    public void onThidrdLoginResult(UserThirdRegisterRequestBody thirdRequestBody, LoginResult result) {
        hideLoading();
        if (result == null || result.getData() == null) {
            return;
        }
        if ("1".equals(thirdRequestBody.getHasThird())) {
            BindPhoneActivity.markThirdLogin(this, thirdRequestBody.getType());
            loggedIn(result);
        } else {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra(BindPhoneActivity.EXTRA_BODY, thirdRequestBody);
            intent.putExtra(BindPhoneActivity.EXTRA_TOKEN, result.getData().getOauth().getAccess_token());
            startActivityForResult(intent, REQUEST_BIND_PHONE);
        }
    }

    private void loggedIn(LoginResult result) {
        UserManager.saveLoginInfo(this, result.getData(), null);
        EventBusUtils.sendMessage(true, EventBusUtils.TAG_LOGIN_STATUS);
        ToastUtils.showShort(this, getString(R.string.user_login_success));
        finishLoggedIn();
    }

    /**
     * Hands the caller's extras (its "path") back with RESULT_OK.
     */
    private void finishLoggedIn() {
        Intent data = new Intent();
        if (getIntent().getExtras() != null) {
            data.putExtras(getIntent().getExtras());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            finishLoggedIn();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        if ("login".equals(message)) {
            ToastUtils.showShort(this, getString(R.string.user_login_failed));
        } else {
            ToastUtils.showShort(this, getString(R.string.net_error_message));
        }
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
