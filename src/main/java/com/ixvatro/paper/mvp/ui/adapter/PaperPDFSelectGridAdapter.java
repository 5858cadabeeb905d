package com.ixvatro.paper.mvp.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 版面选择网格: 每格一个版名 (如 "01版"), 当前版高亮.
 */
public class PaperPDFSelectGridAdapter extends BaseAdapter {
    private List<String> data = new ArrayList<>();
    private int selectedPosition = -1;

    public void setData(List<String> data) {
        this.data = data != null ? data : new ArrayList<String>();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 12, 0, 12);
        textView.setText(data.get(position));
        textView.setTextColor(position == selectedPosition ? Color.parseColor("#CF1A06") : Color.parseColor("#333333"));
        return textView;
    }
}
