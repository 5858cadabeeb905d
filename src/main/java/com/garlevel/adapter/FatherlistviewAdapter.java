/*
 * Feeds a list view with Category names, one row per category, and marks one row as selected by
 * its index. getView colours the selected row's title and side tag green, and the other rows dark
 * with a white tag. A tap on any title is passed to the registered OnAddClickListener with that
 * row's position, and the owner pushes the new choice back through setSelectItem.
 */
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

public class FatherlistviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Context mContext;

	OnAddClickListener onItemAddClick;

	/**
	 * Index of the highlighted row, compared with position in getView; a value outside 0..count-1
	 * highlights no row.
	 */
	private int selectItem = 0;

	private List<Category> list;

	public FatherlistviewAdapter(Context context, List<Category> list,
			int selected) {
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.list = list;
		this.selectItem = selected;
	}

	public OnAddClickListener getOnItemAddClick() {
		return onItemAddClick;
	}

	public void setOnItemAddClick(OnAddClickListener onItemAddClick) {
		this.onItemAddClick = onItemAddClick;
	}

	public int getSelectItem() {
		return selectItem;
	}

	/**
	 * Only stores the index; rows already on screen keep their old colours until getView runs for
	 * them again, for example after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		Holder holder = null;
		if (view == null) {
			holder = new Holder();
			view = inflater.inflate(R.layout.left_adapter_item, null);
			holder.title = (FontTextView) view.findViewById(R.id.title);
			holder.title_tag = (TextView) view.findViewById(R.id.title_tag);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		// Both branches set every colour, so a recycled row that was highlighted is reset when it
		// shows another position.
		if (position == selectItem) {
			holder.title.setTextColor(this.mContext.getResources().getColor(
					R.color.text_green));
			holder.title_tag.setBackgroundColor(this.mContext.getResources()
					.getColor(R.color.text_green));
		} else {
			holder.title.setTextColor(this.mContext.getResources().getColor(
					R.color.text_deep));
			holder.title_tag.setBackgroundColor(this.mContext.getResources()
					.getColor(R.color.white));
		}
		holder.title.setText(list.get(position).getName());
		holder.title.setTag(position);
		// A new listener is attached on each bind, so the captured position matches the row now
		// shown rather than the one the recycled view held; nothing happens while no listener is
		// set.
		holder.title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (onItemAddClick != null)
					onItemAddClick.onItemListView(position);
			}
		});
		return view;
	}

	public interface OnAddClickListener {
		public void onItemListView(int postion);
	}

	class Holder {
		FontTextView title;
		TextView title_tag;
	}

}
