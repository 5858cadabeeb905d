package com.ixvatro.commonview.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * A picture the user can pinch to zoom and pan (the single-image viewer); a tap is reported to the
 * view-tap listener.
 */
public class PDZoomView extends PhotoDraweeView {

    public PDZoomView(Context context) {
        super(context);
    }

    public PDZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
