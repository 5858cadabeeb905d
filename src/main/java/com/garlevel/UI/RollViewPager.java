package com.garlevel.UI;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The carousel of a news list: pictures by URL that turn by themselves every four seconds, a
 * title view showing the current picture's title, dots marking the current picture, and a
 * callback for a tap on a picture.
 */
public class RollViewPager extends ViewPager {
	private static final long ROLL_DELAY = 4000;

	public interface OnPagerClickCallback {
		void onPagerClick(int position);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<String> uriList = new ArrayList<String>();
	private List<String> titles = new ArrayList<String>();
	private List<ImageView> dots = new ArrayList<ImageView>();
	private TextView titleView;
	private int dotCurrent, dotNormal;
	private OnPagerClickCallback callback;
	private boolean rolling;

	private final Runnable roll = new Runnable() {
		@Override
		public void run() {
			if (!rolling || uriList.size() < 2)
				return;
			setCurrentItem((getCurrentItem() + 1) % uriList.size());
			handler.postDelayed(this, ROLL_DELAY);
		}
	};

	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
	}

	public void setUriList(List<String> uriList) {
		this.uriList = uriList;
	}

	public void setTitle(TextView titleView, List<String> titles) {
		this.titleView = titleView;
		this.titles = titles;
	}

	public void setDot(List<ImageView> dots, int currentRes, int normalRes) {
		this.dots = dots;
		this.dotCurrent = currentRes;
		this.dotNormal = normalRes;
	}

	public void setPagerCallback(OnPagerClickCallback callback) {
		this.callback = callback;
	}

	/** Shows the lists given since the last call, from the first picture. */
	public void ResetAdapter() {
		setAdapter(new RollAdapter());
		showPosition(0);
	}

	public void startRoll() {
		handler.removeCallbacks(roll);
		rolling = true;
		handler.postDelayed(roll, ROLL_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		rolling = false;
		handler.removeCallbacks(roll);
		super.onDetachedFromWindow();
	}

	private void showPosition(int position) {
		if (titleView != null && position < titles.size())
			titleView.setText(titles.get(position));
		for (int i = 0; i < dots.size(); i++)
			dots.get(i).setImageResource(i == position ? dotCurrent : dotNormal);
	}

	private class RollAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return uriList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(uriList.get(position), image);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onPagerClick(position);
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
