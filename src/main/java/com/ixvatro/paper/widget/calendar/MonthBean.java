package com.ixvatro.paper.widget.calendar;

import java.util.List;

/**
 * 一个月的日历格: 整周排列, 前后补上相邻月份的日子 (它们的 month 与本月不同).
 */
public class MonthBean {
    private int year;
    private int month;
    private List<DateBean> dayBeans;

    public MonthBean(int year, int month, List<DateBean> dayBeans) {
        this.year = year;
        this.month = month;
        this.dayBeans = dayBeans;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public List<DateBean> getDayBeans() {
        return dayBeans;
    }
}
