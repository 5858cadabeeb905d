/*
 * An image view that opens a share dialog when tapped, passing it the share data and poster flag
 * that were set beforehand. setData must be called first, because share() does nothing while the
 * data is null. The dialog is created lazily on the first tap and then reused. Its success reports
 * are relayed to the button's own listener, and onClickBtn is reported to that listener each time
 * the dialog is shown.
 */
package com.ixvatro.share;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class ShareButton extends AppCompatImageView implements View.OnClickListener {
    private ShareParams shareParams;
    private Context context;
    private ShareDialog shareDialog;
    private boolean createImg;//是否创建图片

    public ShareButton(Context context) {
        super(context);
        this.context = context;
        // In the layout editor init is skipped, so no click listener is attached.
        if (isInEditMode()) return;
        init(null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (isInEditMode()) return;
        init(attrs);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (isInEditMode()) return;
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        setOnClickListener(this);
    }

    /**
     * @param createImg 设置是否需要生成海报图片
     */
    public void setCreateImg(boolean createImg) {
        this.createImg = createImg;
    }

    public void setData(ShareParams params) {
        this.shareParams = params;
    }

    @Override
    public void onClick(View v) {
        share();
    }

    public void share() {
        if (shareParams == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
        }
        // Flag and params are pushed on every tap; the dialog reads the poster flag only when it
        // builds its views on first show, while new params reach later taps.
        shareDialog.setCreateImg(createImg);
        shareDialog.setParams(shareParams);
        // An already visible dialog returns here, before the listener is replaced and before
        // onClickBtn is reported.
        if (shareDialog.isShowing()) return;
        shareDialog.setShareListener(new ShareListener(){

            @Override
            public void onSuccess(String type) {
                if (shareListener != null) {
                    shareListener.onSuccess(type);
                }
            }

            @Override
            public void onClickBtn() {

            }
        });
        shareDialog.show();
        // onClickBtn fires after the dialog is shown, not for a tap that is ignored earlier.
        if(shareListener!=null){
            shareListener.onClickBtn();
        }
    }


    ShareListener shareListener;
    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public interface ShareListener {
        void onClickBtn();

        void onSuccess(String type);
    }
}
