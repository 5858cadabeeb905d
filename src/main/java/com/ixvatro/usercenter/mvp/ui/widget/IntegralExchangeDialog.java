/*
 * Shows a full-screen, centered, dimmed confirmation dialog with a message, a confirm button and a
 * cancel button. Both buttons dismiss it, and only confirm then notifies the registered
 * OnSureClickListener. setSingle turns it into a one-button form that carries the given message.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.usercenter.R;

public class IntegralExchangeDialog extends BaseDialog implements View.OnClickListener {
    private TextView tv_sure;
    private TextView tv_cancle;
    private TextView tv_msg;


    /**
     * Optional; while it is null, confirm only dismisses the dialog.
     */
    private OnSureClickListener onSureClickListener;

    public IntegralExchangeDialog(Context context) {
        super(context, R.style.actionSheetdialog);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_integral_exchange);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        tv_sure.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

        //全屏居中显示
        Window window = getWindow();
        // -1 is MATCH_PARENT for both width and height, so the window covers the screen and the
        // layout centers its own content inside it.
        window.setLayout(-1, -1);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        //背景变暗
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.7f;  //灰度度
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another dialog does so after this one is gone.
                dismiss();
                if (onSureClickListener != null)
                    onSureClickListener.onSureClick();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    private boolean isSingle;

    /**
     * Must be called after construction because it writes to views bound in init; hiding cancel
     * leaves confirm as the only button.
     */
    public void setSingle(String msg) {
        isSingle = true;
        tv_sure.setText("确定");
        tv_cancle.setVisibility(View.GONE);
        tv_msg.setText(msg);

    }

    public interface OnSureClickListener {
        void onSureClick();


    }
}
