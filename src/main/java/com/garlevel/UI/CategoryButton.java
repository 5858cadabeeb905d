package com.garlevel.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A sub-category tab of a list screen.
 */
@SuppressLint("AppCompatCustomView")
public class CategoryButton extends Button {

	public CategoryButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
