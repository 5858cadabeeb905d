/*
 * Shows a bottom-anchored dialog that tells the user why voice input cannot start. During creation
 * it checks network connectivity first and the record-audio permission second, and sets the title
 * and hint for the first failed check. When the permission is missing, it also requests it and
 * dismisses itself once the request ends, whether it was granted or denied. If both checks pass,
 * the layout's own text stays. The close icon dismisses the dialog.
 */
package com.ixvatro.voice.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.voice.R;

import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

public class VoiceErrorDialog extends BaseDialog {
    /**
     * Every constructor stores the context, because the network and permission helpers in onCreate
     * need it.
     */
    private Context mContext;
    ImageView pop_iv__close;
    TextView pop_tv_error_title, pop_tv_error_set;
    /**
     * Only record-audio is checked and requested; the same array is used for both.
     */
    private String[] permissions = {
            android.Manifest.permission.RECORD_AUDIO,
    };

    public VoiceErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected VoiceErrorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public VoiceErrorDialog(@NonNull Context context) {
        this(context, R.style.VoiceDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_voice_error_dialog);
        pop_iv__close = findViewById(R.id.pop_iv__close);
        pop_tv_error_title = findViewById(R.id.pop_tv_error_title);
        pop_tv_error_set = findViewById(R.id.pop_tv_error_set);
        pop_iv__close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard keeps dismiss from running on a dialog that is not showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置对话框宽度为屏幕宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        //设置弹窗位置
        getWindow().setGravity(Gravity.BOTTOM);
        // The network check comes first, so when offline the permission is neither checked nor
        // requested.
        if (!NetworkUtils.isNetConnected(mContext)) {
            pop_tv_error_title.setText("网络不可用!");
            pop_tv_error_set.setText("请检查网络设置");
        } else if (!PermissionsUtils.checkPermission(mContext, permissions)) {
            pop_tv_error_title.setText("当前没有录音权限!");
            pop_tv_error_set.setText("请授予录音权限!");
            // The request code is passed unchanged; both outcomes dismiss, so the dialog closes
            // once the user answers.
            PermissionsUtils.requestPermission(mContext, 123, new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    dismiss();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    dismiss();
                }
            }, permissions);
        }
    }
}
