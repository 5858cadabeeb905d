package com.garlevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevel.UI.FontTextView;
import com.garlevel.domain.Category;
import com.garlevel.sjdb.R;

import java.util.List;

/**
 * The drawer's second list: the sub-categories of the parent category chosen (setSelectItem),
 * one row each, in the parent list's row layout.
 */
public class SonlistviewAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<List<Category>> children;
	private int selectItem;

	public SonlistviewAdapter(Context context, List<List<Category>> children, int selected) {
		this.inflater = LayoutInflater.from(context);
		this.children = children;
		this.selectItem = selected;
	}

	/** Shows the sub-categories of parent number selectItem. */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	private List<Category> current() {
		return children == null || selectItem < 0 || selectItem >= children.size() ? null : children.get(selectItem);
	}

	@Override
	public int getCount() {
		List<Category> list = current();
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return current().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(R.layout.left_adapter_item, null);
		((FontTextView) view.findViewById(R.id.title)).setText(current().get(position).getName());
		((TextView) view.findViewById(R.id.title_tag)).setVisibility(View.INVISIBLE);
		return view;
	}
}
