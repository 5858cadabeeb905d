package com.garlevel.base;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garlevel.tools.burying_point.BuryingOptionBuilder;
import com.garlevel.tools.burying_point.BuryingUtil;

/**
 * The base of the detail screens: reports entering and leaving the article named by targetId and
 * targetUrl, and, when asked (setNeedBackGesture), closes the screen on a swipe to the right.
 */
public class BaseActivity extends Activity {
	protected String targetId;
	protected String targetUrl;
	private GestureDetector backGesture;

	/** Whether a swipe to the right closes the screen. */
	public void setNeedBackGesture(boolean need) {
		backGesture = need ? new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (e1 != null && e2 != null && e2.getX() - e1.getX() > 200
						&& Math.abs(e2.getY() - e1.getY()) < Math.abs(e2.getX() - e1.getX()) / 2) {
					finish();
					return true;
				}
				return false;
			}
		}) : null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (backGesture != null && backGesture.onTouchEvent(ev))
			return true;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (targetId != null)
			BuryingUtil.delayReport(BuryingUtil.COME_IN, new BuryingOptionBuilder().setTargetID(targetId).setUrl(targetUrl).build());
	}

	@Override
	protected void onPause() {
		if (targetId != null)
			BuryingUtil.delayReport(BuryingUtil.LEAVE, new BuryingOptionBuilder().setTargetID(targetId).setUrl(targetUrl).build());
		super.onPause();
	}
}
