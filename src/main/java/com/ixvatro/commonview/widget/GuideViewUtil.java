/*
 * Shows and hides an overlay by adding it to or removing it from the activity's decor view, cast
 * to FrameLayout.
 */
package com.ixvatro.commonview.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class GuideViewUtil {

    public static void show(Activity context, View view) {
        view.bringToFront();

        FrameLayout parent = (FrameLayout) context.getWindow().getDecorView();

        // addView throws if the view already has a parent, so call hide before showing the same
        // view again.
        parent.addView(view);
    }

    public static void hide(Activity context, View view) {
        FrameLayout parent = (FrameLayout) context.getWindow().getDecorView();
        parent.removeView(view);
    }
}
