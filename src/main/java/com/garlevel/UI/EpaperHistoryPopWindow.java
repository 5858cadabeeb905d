package com.garlevel.UI;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The e-paper's issue picker: the dates of the last 30 days, newest first; a tap tells the
 * listener the date (yyyy-MM-dd) and closes the window.
 */
public class EpaperHistoryPopWindow extends PopupWindow {
	private static final int DAYS = 30;

	public interface EpaperDateSelected {
		void selected(String date);
	}

	public EpaperHistoryPopWindow(Context context, final EpaperDateSelected listener) {
		super(context);
		final List<String> dates = new ArrayList<String>(DAYS);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < DAYS; i++) {
			dates.add(format.format(day.getTime()));
			day.add(Calendar.DAY_OF_MONTH, -1);
		}
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, dates));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				listener.selected(dates.get(position));
			}
		});
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
	}
}
