package com.garlevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.domain.NewsPub;

import java.util.List;

/**
 * The live column's rows: a live's title, its state (0 coming, 1 live now, 2 ended) and time.
 */
public class LiveNewsListAdapter extends BaseAdapter {
	private static final String[] STATES = { "预告", "直播中", "回顾" };
	private final Context context;
	private final List<NewsPub> list;

	public LiveNewsListAdapter(Context context, List<NewsPub> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			TextView title = new TextView(context);
			title.setTextSize(17);
			row.addView(title);
			row.addView(new TextView(context));
			view = row;
		}
		NewsPub live = list.get(position);
		LinearLayout row = (LinearLayout) view;
		((TextView) row.getChildAt(0)).setText(live.getTitle());
		int state = live.getLivestate();
		((TextView) row.getChildAt(1)).setText((state >= 0 && state < STATES.length ? "[" + STATES[state] + "] " : "")
				+ (state == 0 ? live.getPublishTime() : live.getCreateTime()));
		return view;
	}
}
