package com.garlevel.UI;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The category tabs over a ViewPager: one tab a page (its text from the adapter's
 * getPageSummary, or else its page title), the current one in the selected colour; a tap on a
 * tab shows its page.
 */
public class SupperPagerSlidingTabStrip extends HorizontalScrollView {

	public interface PagerSlidingTabStripAdapterInterface {
		CharSequence getPageSummary(int position);
	}

	private final LinearLayout tabs;
	private ViewPager pager;
	private int selectColor = Color.RED;
	private int normalColor = Color.DKGRAY;

	public SupperPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setTabTextSelectColor(int color) {
		selectColor = color;
		select(pager == null ? 0 : pager.getCurrentItem());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (adapter == null)
			return;
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setText(adapter instanceof PagerSlidingTabStripAdapterInterface
					? ((PagerSlidingTabStripAdapterInterface) adapter).getPageSummary(i) : adapter.getPageTitle(i));
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab);
		}
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++)
			((TextView) tabs.getChildAt(i)).setTextColor(i == position ? selectColor : normalColor);
		if (position < tabs.getChildCount()) {
			View tab = tabs.getChildAt(position);
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}
}
