/*
 * Full-screen dimmed dialog that shows a rule text given at construction; a tap on either the
 * close icon or the ll_rule layout dismisses it.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.usercenter.R;

public class RuleDialog extends BaseDialog implements View.OnClickListener {
    private String mRule;

    public RuleDialog(Context context, String rule) {
        super(context, R.style.actionSheetdialog);
        // Stored before init because init writes it into tv_scoreDesc straight away.
        this.mRule = rule;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_rule);
        TextView tv_scoreDesc = (TextView) findViewById(R.id.tv_scoreDesc);
        tv_scoreDesc.setText(mRule);
        LinearLayout ll_rule = (LinearLayout) findViewById(R.id.ll_rule);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // Making the container clickable lets a tap anywhere on it close the dialog, not only the
        // icon.
        ll_rule.setOnClickListener(this);

        //全屏居中显示
        Window window = getWindow();
        // -1 is MATCH_PARENT in both directions, so the window fills the screen.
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
            case R.id.ll_rule:
            // Both clickable views share one outcome, so the cases fall through to a single
            // dismiss.
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }
}
