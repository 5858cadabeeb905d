package com.garlevel.topnewgrid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevel.domain.Category;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor: the chosen categories (a tap on one that is not fixed takes it out) and the
 * others (a tap adds it); both lists are kept in the preferences (selected_news_categorys and
 * noselected_news_categorys, JSON arrays) when the screen closes.
 */
public class ChannelActivity extends Activity {
	private final List<Category> selected = new ArrayList<Category>();
	private final List<Category> others = new ArrayList<Category>();
	private final List<String> selectedNames = new ArrayList<String>();
	private final List<String> otherNames = new ArrayList<String>();
	private ArrayAdapter<String> selectedAdapter, otherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("频道管理");
		load(PublicValue.WORD_NEWS_CATEGORY_SELECTED, selected);
		load(PublicValue.WORD_NEWS_CATEGORY_NOSELECTED, others);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		selectedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, selectedNames);
		otherAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, otherNames);
		root.addView(label("我的频道（点击移除）"));
		root.addView(list(selectedAdapter, selected, others), new LinearLayout.LayoutParams(-1, 0, 1));
		root.addView(label("更多频道（点击添加）"));
		root.addView(list(otherAdapter, others, selected), new LinearLayout.LayoutParams(-1, 0, 1));
		setContentView(root);
		refresh();
	}

	private TextView label(String text) {
		TextView t = new TextView(this);
		t.setText(text);
		return t;
	}

	private ListView list(ArrayAdapter<String> adapter, final List<Category> from, final List<Category> to) {
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Category c = from.get(position);
				if (from == selected && c.getFixed() == 1)
					return;
				to.add(from.remove(position));
				refresh();
			}
		});
		return list;
	}

	private void refresh() {
		selectedNames.clear();
		for (Category c : selected)
			selectedNames.add(c.getName());
		otherNames.clear();
		for (Category c : others)
			otherNames.add(c.getName());
		selectedAdapter.notifyDataSetChanged();
		otherAdapter.notifyDataSetChanged();
	}

	private void load(String file, List<Category> into) {
		String json = SharedPreferencesTools.getValue(this, file, file);
		if (json.length() > 0) {
			List<Category> list = new Gson().fromJson(json, new TypeToken<List<Category>>() {
			}.getType());
			if (list != null)
				into.addAll(list);
		}
	}

	@Override
	public void finish() {
		Gson gson = new Gson();
		SharedPreferencesTools.setValue(this, PublicValue.WORD_NEWS_CATEGORY_SELECTED, gson.toJson(selected),
				PublicValue.WORD_NEWS_CATEGORY_SELECTED);
		SharedPreferencesTools.setValue(this, PublicValue.WORD_NEWS_CATEGORY_NOSELECTED, gson.toJson(others),
				PublicValue.WORD_NEWS_CATEGORY_NOSELECTED);
		setResult(RESULT_OK);
		super.finish();
	}
}
