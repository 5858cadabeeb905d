// Stand-in for XPopup (com.lxj.xpopup.XPopup): the builder that sets up a popup of the app's own.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View atView;
        private boolean clickThrough;
        private boolean shadowBg = true;
        private SimpleCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** the view a part-shadow popup opens under */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        /** touches above the popup's area still reach the screen */
        public Builder isClickThrough(boolean clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        /** whether the rest of the screen is dimmed */
        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setup(atView, clickThrough, shadowBg, callback);
            return popupView;
        }
    }
}
