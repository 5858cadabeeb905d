package com.garlevel.UI;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title of a big news row: the app's font, larger, at most two lines.
 */
public class BigAlignTextView extends AlignTextView {

	public BigAlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(20);
	}
}
