package com.ixvatro.commonsdk.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * 计算 TextView 的文字在给定宽度下的行数.
 */
public class TextViewLinesUtil {

    public static int getTextViewLines(TextView textView, int textViewWidth) {
        int width = textViewWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (width <= 0 || textView.getText() == null) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getLineCount();
    }
}
