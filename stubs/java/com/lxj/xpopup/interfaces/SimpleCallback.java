// Stand-in for XPopup (com.lxj.xpopup.interfaces.SimpleCallback): told when a popup shows and when it goes.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
