package com.garlevel.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that refreshes and a footer that loads more. Its header is
 * the list's first row, so item positions start at 1. The listener is told onRefresh when the
 * header is pulled past its height and let go, onLoadMore when the footer is tapped; the caller
 * ends them with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {
	private static final int PULL_HEIGHT_DP = 60;
	private static final float RESISTANCE = 1.8f;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final LinearLayout header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footer;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loading;
	private float lastY = -1;
	private final int pullHeight;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullHeight = (int) (PULL_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		header.addView(headerHint);
		header.addView(headerTime);
		setHeaderHeight(0);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, pullHeight / 4, 0, pullHeight / 4);
		footer.setText("查看更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (getFooterViewsCount() == 0)
			addFooterView(footer, null, false);
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable)
			setHeaderHeight(0);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** The text under the header's hint: when the list was last refreshed. */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	/** Loads the next page, unless loading is off or a load is running. */
	public void startLoadMore() {
		if (!pullLoadEnabled || loading || listener == null)
			return;
		loading = true;
		footer.setText("正在加载...");
		listener.onLoadMore();
	}

	private void startRefresh() {
		refreshing = true;
		headerHint.setText("正在刷新...");
		setHeaderHeight(pullHeight);
		if (listener != null)
			listener.onRefresh();
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		headerHint.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				height == 0 ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT));
		headerTime.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
		// the list's own params are kept (new ones would lose the header's view type, and the list
		// would hand the header to the adapter as a row to reuse)
		ViewGroup.LayoutParams own = header.getLayoutParams();
		if (own == null)
			own = new AbsListView.LayoutParams(lp.width, 1);
		own.height = Math.max(height, 1);
		header.setLayoutParams(own);
		header.requestLayout();
	}

	private int headerHeight() {
		return header.getLayoutParams() == null ? 0 : header.getLayoutParams().height;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullRefreshEnabled || refreshing)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0 && (dy > 0 || headerHeight() > 1)) {
				int height = Math.max(0, headerHeight() + (int) (dy / RESISTANCE));
				setHeaderHeight(height);
				headerHint.setText(height > pullHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && headerHeight() > pullHeight)
				startRefresh();
			else
				setHeaderHeight(0);
			break;
		}
		return super.onTouchEvent(ev);
	}
}
