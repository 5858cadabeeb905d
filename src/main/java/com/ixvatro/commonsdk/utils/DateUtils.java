package com.ixvatro.commonsdk.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算.
 */
public class DateUtils {

    /**
     * days 天前那一天的 0 点，如 days 为 7 时是 7 天前的 00:00:00.000.
     */
    public static Date getBeginDayOfSomeday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
