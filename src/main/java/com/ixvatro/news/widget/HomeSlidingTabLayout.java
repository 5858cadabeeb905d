/*
 * Rebuilds the tab layout so that a fixed title TextView sits to the left of the base class's
 * first child, both in one horizontal row centred vertically. The title's left padding comes from
 * the home_sling_left_padding dimension. The two overrides subtract that dimension from the
 * title's width and report it as the divider offset.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.R;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;

public class HomeSlidingTabLayout extends SlidingTabLayout {

    private TextView textView;

    public HomeSlidingTabLayout(Context context) {
        this(context,null);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Takes the first child that the base constructor added and detaches everything, then
        // re-adds that child inside the new row; any other children the base added are dropped.
        View childView = getChildAt(0);
        removeAllViews();


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);


         textView = new TextView(context);
        textView.setText("飞卡阅读");
        textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        textView.setTextSize(16);
        textView.setPadding((int) context.getResources().getDimension(com.ixvatro.news.R.dimen.home_sling_left_padding), 0, DeviceParameter.dip2px(context,9),0);
        linearLayout.addView(textView);
        linearLayout.addView(childView);

        setClipToPadding(false);
        addView(linearLayout);
    }


    public View getLeftView() {
        return textView;
    }

    @Override
    public int getLeftViewW() {
        // Returns the title's width without its left padding, so a 200px title with 30px padding
        // reports 170. Before layout getWidth is 0, so the result is negative.
        return (int) (textView.getWidth() - getContext().getResources().getDimension(com.ixvatro.news.R.dimen.home_sling_left_padding));
    }

    @Override
    public int getDividerOffSet() {
        return  (int) getContext().getResources().getDimension(com.ixvatro.news.R.dimen.home_sling_left_padding);
    }
}
