/*
 * A SimpleDraweeView subclass with no behaviour of its own; each of its four constructors forwards
 * to the matching super constructor, so it can be built in code or inflated from XML with
 * attributes and styles.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PImageView extends SimpleDraweeView {
    public PImageView(Context context) {
        super(context);
    }

    public PImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
