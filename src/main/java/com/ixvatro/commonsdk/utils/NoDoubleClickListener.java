/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 2000 ms of
 * wall-clock time have passed since the last click forwarded by the same instance.
 */
package com.ixvatro.commonsdk.utils;

import android.view.View;

/**
 * 点击事件,在2秒内点击一次有效
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
  private static final int MIN_CLICK_DELAY_TIME = 2000;
  private long             lastClickTime        = 0;

  @Override public void onClick(View v) {
    long currentTime = System.currentTimeMillis();
    // The comparison is strict. After a forwarded click at 1000 ms, a click at 3000 ms (gap 2000)
    // is dropped and one at 3001 ms passes. Dropped clicks do not move lastClickTime, and the
    // first click always passes because lastClickTime starts at 0.
    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
      lastClickTime = currentTime;
      onNoDoubleClick(v);
    }
  }

  protected abstract void onNoDoubleClick(View v);
}
