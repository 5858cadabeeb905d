package com.garlevel.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garlevel.typeface.TypefaceFactory;

/**
 * A TextView in the app's font (assets/fonts/news.ttf).
 */
@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {
	public static final String FONT = "news.ttf";

	public FontTextView(Context context) {
		this(context, null);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TypefaceFactory.getTypeface(context, FONT));
	}
}
