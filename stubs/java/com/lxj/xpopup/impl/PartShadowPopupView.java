// Stand-in for XPopup (com.lxj.xpopup.impl.PartShadowPopupView): a popup that opens under its anchor view
// (XPopup.Builder.atView), full width, the screen below it shaded; with click-through the part above the
// anchor's bottom (the anchor itself too) stays usable.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(Window window) {
        if (contentContainer.getParent() == null) {
            addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (window == null) {
            return;
        }
        int top = 0;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            top = location[1] + atView.getHeight();
        }
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = 0;
        lp.y = top;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = Math.max(0, screenHeight - top);
        if (clickThrough) {
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        window.setAttributes(lp);
    }
}
