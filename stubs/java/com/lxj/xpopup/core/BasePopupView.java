// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): a popup of the app's own. It is hosted in a
// borderless Dialog; its content (getImplLayoutId) is inflated and onCreate called on the first show; a tap
// on the dimmed area or back dismisses it; the callback hears show and dismiss. No animation is played.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {
    /** the dialog hosting the popup; made before onCreate */
    protected Dialog dialog;
    protected View atView;
    protected boolean clickThrough;
    protected boolean shadowBg = true;
    protected final FrameLayout contentContainer;
    private SimpleCallback callback;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max),
                            MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        contentContainer.setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** from XPopup.Builder */
    public void setup(View atView, boolean clickThrough, boolean shadowBg, SimpleCallback callback) {
        this.atView = atView;
        this.clickThrough = clickThrough;
        this.shadowBg = shadowBg;
        this.callback = callback;
    }

    protected abstract int getImplLayoutId();

    /** the content is in place (called once, before the first show) */
    protected void onCreate() {
    }

    /** the tallest the content may be, in px (0: no limit) */
    protected int getMaxHeight() {
        return 0;
    }

    /** ms of the show/dismiss animation: none is played here */
    public int getAnimationDuration() {
        return 0;
    }

    /** whether the window resizes for the soft keyboard so the content stays above it */
    protected boolean needFixKeyboard() {
        return true;
    }

    /** where the content sits in the popup and how the window is placed; by the kind of popup */
    protected abstract void placeContent(Window window);

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (needFixKeyboard()) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (callback != null) {
                        callback.onDismiss(BasePopupView.this);
                    }
                }
            });
        }
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            placeContent(null); // the content joins the popup first, so onCreate finds its views
            onCreate();
        }
        if (!dialog.isShowing()) {
            setBackgroundColor(shadowBg ? 0x80000000 : Color.TRANSPARENT);
            placeContent(dialog.getWindow());
            dialog.show();
            if (callback != null) {
                callback.onShow(this);
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
