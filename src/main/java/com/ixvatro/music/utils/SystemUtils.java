package com.ixvatro.music.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间显示.
 */
public class SystemUtils {

    /**
     * Formats a duration in milliseconds, e.g. ("mm:ss", 65000) gives "01:05".
     */
    public static String formatTime(String pattern, long milli) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(milli));
    }

    /**
     * Formats a media length given as whole seconds in text (the articles' "times"), e.g. "130"
     * gives "02:10"; text that is no number throws NumberFormatException.
     */
    public static String formatTime(String pattern, String seconds) {
        return formatTime(pattern, Long.parseLong(seconds.trim()) * 1000);
    }
}
