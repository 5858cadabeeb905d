/*
 * Adapter for a sign-in reward strip with one item per dailyList entry, where position p stands
 * for day p+1. Days up to current are drawn as done, with the selected background and no number.
 * Later days show their reward from dailyList in the unselected style. The setters only store
 * values and do not notify, so the caller must refresh the view after setting them.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.mine.R;

import java.util.List;

public class JIfenAdapter extends RecyclerView.Adapter<JIfenAdapter.JIfenViewHolder> {
    private Context mContext;
    private List<Integer> dailyList;
    /**
     * Count of days already signed; the default of 0 draws every day as not yet signed.
     */
    private int current;

    public JIfenAdapter(Context context) {
        mContext = context;
    }

    public void setDailyList(List<Integer> dailyList) {
        this.dailyList = dailyList;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @NonNull
    @Override
    public JIfenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JIfenViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_jifen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JIfenViewHolder holder, int position) {
        // Day numbers start at 1; with current 3, positions 0 to 2 are drawn as done.
        int i = position + 1;
        if (i <= current) {
            holder.txt2.setTextColor(Color.parseColor("#E9220F"));
            holder.jifen.setBackgroundResource(R.drawable.jifen_select_bg);
            holder.jifen.setText("");
        } else {
            holder.txt2.setTextColor(Color.parseColor("#80000000"));
            holder.jifen.setBackgroundResource(R.drawable.mine_jifen_single_bg);
            // If the lookup throws, the exception is ignored and the text is left as it was.
            try {
                holder.jifen.setText("" + String.valueOf(dailyList.get(position)));
            } catch (Exception e) {

            }
        }

        // Day 1 is labelled "首签" and later days "N连签", so position 2 shows "3连签".
        if (i == 1) {
            holder.txt2.setText("首签");
        } else {
            holder.txt2.setText(i + "连签");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return dailyList != null ? dailyList.size() : 0;
    }

    class JIfenViewHolder extends RecyclerView.ViewHolder {
        private TextView jifen;
        private TextView txt2;

        public JIfenViewHolder(@NonNull View itemView) {
            super(itemView);
            jifen = (TextView) itemView.findViewById(R.id.qiandao0);
            txt2 = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
