/*
 * Collects free-text feedback plus an optional contact and passes both to the injected presenter,
 * which reports back through onSubmitResult or showMessage. As the user types, a text watcher
 * keeps a character counter current and turns the submit button on or off. On open, the contact
 * field is pre-filled with the bound phone number fetched through the router, and the soft
 * keyboard is asked to show. Taps outside the focused input close the keyboard before the touch is
 * passed on.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.di.component.DaggerFeedBackComponent;
import com.ixvatro.mine.mvp.contract.FeedBackContract;
import com.ixvatro.mine.mvp.presenter.FeedBackPresenter;
import com.ixvatro.router.RouterDataManager;

/**
 * <p>
 *     反馈页面
 * </p>
 */
@Route(path = "/mine/feed_back")
public class FeedBackActivity extends BaseToolBarActivity<FeedBackPresenter> implements FeedBackContract.View, View.OnClickListener {
    private EditText mFeed_back_content;
    private EditText mContact_info;
    private TextView mFont_count;
    /**
     * Upper limit for the feedback text. It is used both by the input length filter and by the
     * counter label, so changing it keeps the two in step.
     */
    private int maxlength = 1000;
    private TextView mSubmit;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFeedBackComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_feedback_activity_layout;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mFeed_back_content = (EditText) findViewById(R.id.feed_back_content);
        mFont_count = (TextView) findViewById(R.id.font_count);
        mContact_info = (EditText) findViewById(R.id.contact_info);
        mSubmit = (TextView) findViewById(R.id.feedback_submit);
        // The length filter stops input at 1000 characters, so the counter can never read more
        // than "1000 / 1000".
        mFeed_back_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        mFeed_back_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length, spaces included, so "  ab" shows "4 / 1000".
                mFont_count.setText(s.length()+" / "+maxlength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state depends on the trimmed text, so input made only of spaces or
                // newlines (for example "   ") leaves submit disabled even though the counter
                // shows 3.
                String content = mFeed_back_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    mSubmit.setEnabled(true);
                }else {
                    mSubmit.setEnabled(false);
                }
            }
        });

        // Asks the user module for the bound phone through the router. A null result, or an empty
        // string, leaves the contact field blank so the user can fill it in.
        Object obj = RouterDataManager.doUserMethod(this, "getBindPhone", null);
        if (obj != null) {
            String phoneNum = (String) obj;
            if (CheckUtils.isNoEmptyStr(phoneNum)) {
                mContact_info.setText(phoneNum);
            }
        }
        // Clearing these flags lets the window take focus and talk to the input method. Without
        // that, the visible-keyboard request on the next line could have no effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // STATE_VISIBLE brings the keyboard up when the screen opens. ADJUST_NOTHING keeps the
        // layout from being resized or panned when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext,message);
    }

    @Override
    public void onSubmitResult(BaseResult result) {
        // On success the screen is closed first and the toast is shown afterwards using the stored
        // context. On failure the screen stays open with its text kept, so the user can try again.
        if (ResultUtil.isOK(result)){
            back();
            ToastUtils.showShort(mContext,"提交成功");
        }else{
            ToastUtils.showShort(mContext,"提交失败");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.feedback_submit) {
            // Both values are trimmed before sending. The contact can be empty here, because the
            // button state only checks the feedback content.
            String content = mFeed_back_content.getText().toString().trim();
            String contact = mContact_info.getText().toString().trim();
            mPresenter.submit(content,contact);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){  //把操作放在用户点击的时候
            View v = getCurrentFocus();      //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (CommonUtils.isShouldHideKeyboard(v, ev)) {  //判断用户点击的是否是输入框以外的区域
                CommonUtils.hideKeyboard(this, v.getWindowToken());   //收起键盘
            }
        }
        // The touch is always passed on to super, so a tap that closes the keyboard still reaches
        // the view under the finger.
        return super.dispatchTouchEvent(ev);
    }
}
