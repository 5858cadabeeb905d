package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvatro.paper.bean.PaperHistoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期网格: 每格一期的日期, 正在看的那期高亮 (currentPaperDate 为 "yyyyMMdd", 往期日期为 "yyyy-MM-dd").
 */
public class PaperHistoryGridAdapter extends BaseAdapter {
    private Context context;
    private String paperName;
    private String currentPaperDate;
    private List<PaperHistoryData> data = new ArrayList<>();

    public PaperHistoryGridAdapter(Context context, String paperName) {
        this.context = context;
        this.paperName = paperName;
    }

    public void setCurrentPaperDate(String currentPaperDate) {
        this.currentPaperDate = currentPaperDate;
    }

    public void setData(List<PaperHistoryData> data) {
        this.data = data != null ? data : new ArrayList<PaperHistoryData>();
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
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        String date = data.get(position).getDate();
        textView.setText(date);
        boolean current = date != null && date.replace("-", "").equals(currentPaperDate);
        textView.setTextColor(current ? Color.parseColor("#CF1A06") : Color.parseColor("#333333"));
        return textView;
    }
}
