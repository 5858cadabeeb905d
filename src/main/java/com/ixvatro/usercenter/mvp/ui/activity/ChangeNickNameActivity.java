/*
 * Edits the user's nickname. The field starts with the stored name, a clear button and a commit
 * button follow the field's content, and commit sends the trimmed name through the injected
 * presenter. Results come back through onChangeNickNameResult, which on success saves the name
 * locally and closes the screen. It also passes every result to UserManager, so a refreshed token
 * can trigger a resend. The contract's loading hooks map to the base class's progress bar.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.di.component.DaggerChangeNickNameComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter;

@Route(path = "/usercenter/change_nick_name")
public class ChangeNickNameActivity extends BaseToolBarActivity<ChangeNickNamePresenter>
        implements ChangeNickNameContract.View, View.OnClickListener {
    private EditText mName;
    private ImageView mDelete;
    private TextView mCommit;


    /**
     * Builds the screen's component from the app component and this view, then injects mPresenter;
     * onClick and the result handler depend on it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangeNickNameComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mName = findViewById(R.id.name);
        mDelete = findViewById(R.id.delete);
        mCommit = findViewById(R.id.commit);

        mCommit.setOnClickListener(this);


        // The clear button is shown only while the field has focus and holds text, and is hidden
        // when focus is lost. Commit is enabled whenever the untrimmed text is non-empty, so a
        // name of only spaces enables it.
        mName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int size = mName.getText().toString().length();
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (size > 0) {
                        mDelete.setVisibility(View.VISIBLE);
                        mDelete.setVisibility(View.VISIBLE);
                    } else {
                        mDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mDelete.setVisibility(View.INVISIBLE);
                }
                mCommit.setEnabled(size > 0 ? true : false);
            }
        });


        // Only commit follows edits here; the clear button's visibility changes only when focus
        // changes, not as text is typed.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mCommit.setEnabled(true);
                } else {
                    mCommit.setEnabled(false);
                }
            }
        });

        // Setting the text fires afterTextChanged, so commit starts enabled when a stored name
        // exists; the cursor is then moved to the end.
        mName.setText(UserManager.getNickName(this));
        mName.setSelection(mName.getText().toString().length());

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mName.setText("");
            }
        });


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {
        mDelete.setEnabled(true);
        hideProgressBar();
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * The trimmed name must be non-empty and at most 16 characters. "  Tom  " becomes "Tom"
     * (length 3) and is sent, while a 17-character name only shows the limit toast.
     */
    @Override
    public void onClick(View v) {
        String nameString = mName.getText().toString().trim();
        if (CheckUtils.isNoEmptyStr(nameString)) {
            if (nameString.length() > 16) {
                ToastUtils.showShort(this, R.string.user_nickname_limit);
            } else {
                mPresenter.changeNickName(nameString);
            }
        }
    }

    /**
     * On success the trimmed field text is saved before the field is cleared, because the save
     * reads it. Every result also goes to handleUserCenterResult; if its token refresh succeeds,
     * the request is resent with the field's text as it stands at that moment.
     */
    @Override
    public void onChangeNickNameResult(BaseResult result) {
        if (ResultUtil.isOK(result)) {
            UserManager.saveNickName(mContext,mName.getText().toString().trim());
            mName.setText("");
            back();
        }
        UserManager.handleUserCenterResult(result, new UserManager.OnRefreshTokenListener() {
            @Override
            public void onSuccess() {
                mPresenter.changeNickName(mName.getText().toString().trim());
            }

            @Override
            public void onFail() {
            }
        });


    }
}
