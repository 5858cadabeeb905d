package com.garlevel.UI;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title of a news row: the app's font, at most two lines.
 */
public class AlignTextView extends FontTextView {

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(2);
		setEllipsize(android.text.TextUtils.TruncateAt.END);
	}
}
