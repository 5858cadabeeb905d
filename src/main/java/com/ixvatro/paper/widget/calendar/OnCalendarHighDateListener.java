/*
 * Asks for the enabled days of a newly shown month.
 */
package com.ixvatro.paper.widget.calendar;

public interface OnCalendarHighDateListener {

    void onClickPreOrNext(DateBean forSelect,OnHighDateResultListener onHighDateResultListener);
}
