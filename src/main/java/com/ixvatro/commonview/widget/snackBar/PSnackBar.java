package com.ixvatro.commonview.widget.snackBar;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A short notice over a list ("N new items", "network error"): a snack bar with centred text.
 */
public class PSnackBar {

    private final Snackbar mSnackbar;

    private PSnackBar(Snackbar snackbar) {
        mSnackbar = snackbar;
    }

    /**
     * @param duration Snackbar's: -1 short, 0 long, -2 until dismissed, or a time in ms
     */
    public static PSnackBar make(View view, CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View bar = snackbar.getView();
        bar.setBackgroundColor(Color.parseColor("#E6CF1A06"));
        TextView tv = (TextView) bar.findViewById(android.support.design.R.id.snackbar_text);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ViewGroup.LayoutParams lp = tv.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tv.setLayoutParams(lp);
        }
        return new PSnackBar(snackbar);
    }

    public void show() {
        mSnackbar.show();
    }

    public void dismiss() {
        mSnackbar.dismiss();
    }

    public boolean isShown() {
        return mSnackbar.isShown();
    }
}
