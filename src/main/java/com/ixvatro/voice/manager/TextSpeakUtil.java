package com.ixvatro.voice.manager;

import android.text.Html;
import android.text.TextUtils;

/**
 * 文章 html 转成朗读用的纯文本.
 */
public class TextSpeakUtil {

    /**
     * Drops tags (images, scripts and styles with their bodies) and collapses white space; null
     * gives an empty string.
     */
    public static String getSpeakText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String s = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        s = Html.fromHtml(s).toString();
        s = s.replace('\uFFFC', ' ');
        return s.replaceAll("\\s+", " ").trim();
    }
}
