/*
 * Shows a dialog where the user enters an invite code and submits it in a signed server request.
 * onCreate sets the layout and then calls init, so the close, codeEt and submit fields are usable
 * only after that. Typing turns the submit button on or off, and focus, taps, the IME done action
 * and the back key show or hide the cursor. A submit tap runs doSubmit, which builds the signed
 * request and subscribes to it. getMsg then picks the message to toast and decides whether the
 * dialog closes.
 */
package com.ixvatro.mine.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.mine.R;
import com.ixvatro.mine.common.MineApiService;

public class InviteCodeDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    View close;
    BackEditText codeEt;
    View submit;


    /**
     * Applies the shared dialog theme; no views exist until onCreate inflates the layout.
     */
    public InviteCodeDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, because init looks up every view by id in it.
        setContentView(R.layout.mine_layout_invite_code_dialog);
        init();
    }

    private void init() {
        close = findViewById(R.id.close);
        codeEt = (BackEditText) findViewById(R.id.code_et);
        submit = findViewById(R.id.submit);

        // Lets the field take focus from a touch, so the soft keyboard requested at the end of
        // init has a target.
        codeEt.setFocusableInTouchMode(true);
        codeEt.setFocusable(true);
        //监听事件
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Submit is enabled while the field holds any character. The check does not trim, so "   "
        // still enables it, while doSubmit trims before sending.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }
        });
        // On IME done the cursor is hidden. Both branches return false, so the framework still
        // runs its default handling for the action.
        codeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    codeEt.setCursorVisible(false);
                    return false;
                }
                return false;
            }
        });
        // These three listeners keep the cursor in step with editing: it follows focus, reappears
        // on a tap and hides when BackEditText reports a back press.
        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                codeEt.setCursorVisible(hasFocus);
            }
        });
        codeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEt.setCursorVisible(true);
            }
        });
        codeEt.setBackListener(new BackEditText.BackListener() {
            @Override
            public void back(TextView textView) {
                codeEt.setCursorVisible(false);
            }
        });

        //默认弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Taps outside the dialog do not dismiss it, so the close view or a successful submit
        // normally ends it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because one listener serves both the close and submit views.
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.submit) {
            doSubmit();
        }
    }

    /**
     * 提交
     */
    private void doSubmit() {
        // Surrounding spaces are dropped, e.g. " AB12 " is sent as "AB12".
        String code = codeEt.getText().toString().trim();
        // Millisecond clock as decimal text; the same string is signed and sent, so the two must
        // not be built separately.
        String time = System.currentTimeMillis() + "";
        String pjcode = "YOUR_PROJECT_CODE";
        String aesKey = "YOUR_SIGN_SECRET";
        String deviceid = DeviceParameter.getUUID(getContext());
        // The sign is the MD5 of time, project code, device id and secret joined in that order
        // with no separators; any change of order or added separator gives a different digest.
        String sign = MD5Util.getMD5(time + pjcode + deviceid + aesKey);

        // Sends the platform "android", project code, device id, time, sign and code as positional
        // arguments, in the order useInviteCode declares them.
        Api.getDefault(MineApiService.class)
                .useInviteCode("android",
                        pjcode,
                        deviceid,
                        time,
                        sign,
                        code)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Every non-null reply is toasted, whether it reports success or failure;
                        // getMsg may dismiss the dialog first.
                        String msg = getMsg(baseResult);
                        ToastUtils.showShort(getContext(), msg);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On a failed request the generic network error text is shown and the
                        // dialog stays open for another try.
                        ToastUtils.showShort(getContext(), R.string.net_error_message);
                    }
                });
    }

    /**
     * Returns the server's message, dismissing the dialog as a side effect when the code is zero
     * or positive. A negative code, e.g. -1, keeps it open with the message shown. A null result
     * gives the network error string instead.
     */
    public String getMsg(BaseResult baseResult) {
        String msg = "";
        if (baseResult != null) {
            msg = baseResult.getMsg();
            if (baseResult.getCode() >= 0) {
                dismiss();
            }
        } else {
            msg = getContext().getString(R.string.net_error_message);
        }
        return msg;
    }

    @Override
    public void show() {
        super.show();

    }

}
