/*
 * A TextView whose two constructors both call initFont, an empty hook, so it draws exactly like a
 * plain TextView.
 */
package com.garlevel.sjdb.liuyan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewForFont extends TextView {
    Typeface typeface;

    public TextViewForFont(Context context) {
        super(context);
        initFont(context);
    }
    public TextViewForFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context);
    }

    public void initFont(Context context) {
    }
}
