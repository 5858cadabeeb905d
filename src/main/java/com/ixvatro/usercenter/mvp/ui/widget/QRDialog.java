/*
 * Full-screen dimmed dialog that shows a QR image loaded from a URL above a code string, with a
 * close text as its only button. Callers construct it and then call setData with the image URL and
 * the code.
 */
package com.ixvatro.usercenter.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.usercenter.R;

public class QRDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvClose;
    private PImageView mIvQr;
    private TextView mTvCode;

    /**
     * Used only by the image loader in setData; it is assigned after init, which does not read it.
     */
    private Context mContext;

    public QRDialog(Context context) {
        super(context, R.style.actionSheetdialog);
        init();
        this.mContext = context;
    }

    private void init() {
        setContentView(R.layout.dialog_qr);
        mTvClose = findViewById(R.id.tv_close);
        mIvQr = findViewById(R.id.iv_qr);
        mTvCode = findViewById(R.id.tv_code);
        mTvClose.setOnClickListener(this);

        //全屏居中显示
        Window window = getWindow();
        // -1 means MATCH_PARENT for both width and height, so the window covers the screen.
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
            case R.id.tv_close:
                // The close text is the only view wired to this listener, so this is the one case
                // handled.
                this.dismiss();
                break;
        }
    }

    public void setData(String qrUrl, String code) {
        // Passes R.drawable.pic_default as the placeholder argument to the shared image loader;
        // the code text is set independently of the image.
        ImageUtils.loadImage(mContext, mIvQr, qrUrl, R.drawable.pic_default, false);
        mTvCode.setText(code);
    }
}
