/*
 * Shows ComplaintType entries as a single-choice list: each row's label is styled as checked or
 * unchecked from its entry's isCheck flag, and tapping a row clears all flags, sets the tapped one
 * and refreshes. The adapter keeps the caller's list reference, so selection changes land on the
 * caller's objects and getSelectedItem reads them back from there.
 */
package com.garlevel.sjdb.liuyan;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevel.sjdb.R;

import java.util.List;

/**
 * 留言类型适配器
 */
public class ComplaintTypeAdapter extends BaseAdapter {

    List<ComplaintType> mList;
    public ComplaintTypeAdapter(List<ComplaintType> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new view gets a ViewHolder, which stores itself as the view's tag,
        // and a reused view takes its holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compaint_type, null, false);
            holder = new ViewHolder(convertView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvType.setText(mList.get(position).getTypeName());
        // Both branches set background and color because a recycled view may still show the
        // previous row's state.
        if (mList.get(position).isCheck()) {
            holder.mTvType.setBackgroundResource(R.drawable.elpse_checked);
            holder.mTvType.setTextColor(Color.parseColor("#CC0001"));
        } else {
            holder.mTvType.setBackgroundResource(R.drawable.elpse);
            holder.mTvType.setTextColor(Color.parseColor("#999999"));
        }
        // The listener is set again on every bind so the captured position matches the row the
        // view now shows; a tap on the checked row does nothing, otherwise with A checked and B
        // tapped, A is cleared, B set and the list redrawn.
        holder.mTvType.setOnClickListener(v -> {
            if (mList.get(position).isCheck()) return;
            clearCheck();
            mList.get(position).setCheck(true);
            v.setBackgroundResource(R.drawable.elpse_checked);
            ((TextView) v).setTextColor(Color.parseColor("#CC0001"));
            notifyDataSetChanged();
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView mTvType;
        public ViewHolder (View view) {
            mTvType = (TextView) view.findViewById(R.id.tv_type);
            view.setTag(this);
        }
    }
    void clearCheck() {
        for (ComplaintType temp:mList) {
            if(temp.isCheck()){
                temp.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the first checked entry, or null when none is checked, e.g. before any tap.
     */
    public ComplaintType getSelectedItem() {
        for (ComplaintType temp:mList) {
            if(temp.isCheck()){
                return temp;
            }
        }
        return null;
    }
}
