package com.ixvatro.paper.widget.calendar;

import java.util.Calendar;

/**
 * 日历中的一天; month 为 1–12. 年月日相同即为同一天.
 */
public class DateBean {
    private int year;
    private int month;
    private int day;

    public void set(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The start of this day in the device's time zone, in milliseconds.
     */
    public long getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateBean)) {
            return false;
        }
        DateBean other = (DateBean) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }
}
