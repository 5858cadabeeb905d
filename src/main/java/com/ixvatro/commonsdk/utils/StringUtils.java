package com.ixvatro.commonsdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具. 搜索接口用 &lt;em&gt;关键词&lt;/em&gt; 标出命中的关键词.
 */
public class StringUtils {
    private static final String HIGHLIGHT_START = "<em>";
    private static final String HIGHLIGHT_END = "</em>";
    private static final String HIGHLIGHT_COLOR = "#E60012";

    /**
     * 把 &lt;em&gt; 标记换成红色 font 标签，供 Html.fromHtml 显示.
     */
    public static String highlightText(String text) {
        if (text == null) {
            return null;
        }
        return text.replace(HIGHLIGHT_START, "<font color='" + HIGHLIGHT_COLOR + "'>").replace(HIGHLIGHT_END, "</font>");
    }

    /**
     * 去掉 &lt;em&gt; 标记，只留文字.
     */
    public static String removeHighlightText(String text) {
        if (text == null) {
            return null;
        }
        return text.replace(HIGHLIGHT_START, "").replace(HIGHLIGHT_END, "");
    }

    /**
     * UTF-8 URL 编码，null 为 "".
     */
    public static String encodeURL(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
