package com.ixvatro.commonsdk.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化. 接口返回的时间为 UTC 的 ISO 8601 文本，如 "2020-01-02T00:30:00.000Z"
 * （也接受不带毫秒的 "2020-01-02T00:30:00Z" 和本地时间 "2020-01-02 08:30:00"）.
 */
public class TimeUtils {
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String UTC_PATTERN_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String LOCAL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 解析接口时间，无法解析时返回 null.
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String[] patterns = {UTC_PATTERN, UTC_PATTERN_NO_MILLIS};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(time);
            } catch (ParseException ignored) {
            }
        }
        try {
            return new SimpleDateFormat(LOCAL_PATTERN, Locale.US).parse(time);
        } catch (ParseException ignored) {
        }
        return null;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * UTC 时间文本转毫秒时间戳，无法解析时为 0.
     */
    public static long utc2Long(String utcTime) {
        Date date = parse(utcTime);
        return date == null ? 0 : date.getTime();
    }

    /**
     * UTC 时间文本按 pattern 转成本地时间文本，无法解析时为 "".
     */
    public static String utc2Local(String utcTime, String pattern) {
        Date date = parse(utcTime);
        return date == null ? "" : format(date.getTime(), pattern);
    }

    /**
     * 毫秒时间戳转 UTC 时间文本.
     */
    public static String getUtcTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * 新闻列表时间: 1分钟内 "刚刚"，1小时内 "N分钟前"，24小时内 "N小时前"，今年内 "MM-dd"，更早 "yyyy-MM-dd".
     */
    public static String getNewsTime(String utcTime) {
        Date date = parse(utcTime);
        if (date == null) {
            return "";
        }
        long time = date.getTime();
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format(time, "MM-dd");
        }
        return format(time, "yyyy-MM-dd");
    }

    /**
     * 直播预告的开播时间，如 "01-02 08:30 开播".
     */
    public static String getLiveTime(String utcTime) {
        Date date = parse(utcTime);
        return date == null ? "" : format(date.getTime(), "MM-dd HH:mm") + " 开播";
    }

    /**
     * 问政帖子的时间，如 "2020-01-02 08:30".
     */
    public static String getAskTime(String time) {
        Date date = parse(time);
        return date == null ? "" : format(date.getTime(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString(long millis) {
        return format(millis, LOCAL_PATTERN);
    }

    /**
     * 毫秒时间戳转日期 "yyyy-MM-dd".
     */
    public static String JustTimeFormat(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * 视频时长（秒）按 pattern 显示，如 "mm:ss"；满一小时时在前面加上小时.
     */
    public static String formatMediaTime(String pattern, String seconds) {
        try {
            return formatDuration(pattern, (long) (Double.parseDouble(seconds.trim()) * 1000));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 音频时长（秒）按 pattern 显示，规则同 formatMediaTime.
     */
    public static String formatAudioTime(String pattern, String seconds) {
        return formatMediaTime(pattern, seconds);
    }

    private static String formatDuration(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String text = format.format(new Date(millis));
        long hours = millis / HOUR;
        if (hours > 0 && !pattern.contains("H")) {
            text = hours + ":" + text;
        }
        return text;
    }
}
