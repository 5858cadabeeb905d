// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): a scrolling wheel of values,
// here Android's NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    /** how the lines around the centre value are drawn */
    public enum DividerType {
        FILL, WRAP, CIRCLE, NONE
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
