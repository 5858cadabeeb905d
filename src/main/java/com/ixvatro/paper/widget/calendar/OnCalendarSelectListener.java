/*
 * Receives the day a user taps in the calendar.
 */
package com.ixvatro.paper.widget.calendar;

public interface OnCalendarSelectListener {
    void onCalendarSelect(DateBean calendar);
}
