package com.ixvatro.paper.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历计算; 月份均为 1–12.
 */
public class DateUtils {

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The month's days in whole weeks starting on Sunday, the first and last week filled up with
     * the days of the months around it.
     */
    public static MonthBean getDayOfMonthFormat(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // back to the Sunday of the first week
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<DateBean> days = new ArrayList<>();
        do {
            for (int i = 0; i < 7; i++) {
                DateBean day = new DateBean();
                day.set(getYear(calendar), getMonth(calendar), getCurrentDayOfMonth(calendar));
                days.add(day);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (getMonth(calendar) == month);
        return new MonthBean(year, month, days);
    }
}
