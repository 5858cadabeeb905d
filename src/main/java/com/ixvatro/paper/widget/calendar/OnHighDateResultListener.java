/*
 * Returns a month's enabled days; null falls back to range limits.
 */
package com.ixvatro.paper.widget.calendar;

import java.util.List;

public interface OnHighDateResultListener {

    void onGetResult(List<DateBean> highDate);

}
