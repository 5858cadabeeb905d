package com.garlevel.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A switch of the settings rows (night mode, push), a frame around its knob.
 */
public class TRSFrameLayout extends FrameLayout {

	public TRSFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
