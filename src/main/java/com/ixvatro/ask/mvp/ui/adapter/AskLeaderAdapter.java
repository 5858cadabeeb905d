/*
 * Shows area leaders as a single-choice list, drawing the row whose id equals selectId in the
 * theme colour and the rest in black. A tap stores the id, rebinds every row and then reports the
 * entry to the listener held in onCitySelectedListener. Each setData call clears the selection
 * back to -1, so a new list starts with no row highlighted and nothing is reported until a tap.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskAreaLeader;

import java.util.ArrayList;

public class AskLeaderAdapter extends RecyclerView.Adapter<AskLeaderAdapter.AskLeaderViewHolder> {

    private Context mContext;
    private ArrayList<AskAreaLeader> mDatas;

    /**
     * -1 marks no selection, as long as no entry carries that id; setData restores it.
     */
    private int selectId = -1;

    private OnLeaderSelectedListener onCitySelectedListener;
    public AskLeaderAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public AskLeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskLeaderViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.ask_leader_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull AskLeaderViewHolder holder, int position) {

        final AskAreaLeader askAreaLeader = mDatas.get(position);

        holder.tvName.setText(askAreaLeader.getName());
        if (selectId == askAreaLeader.getId()) {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        // Each bind replaces the click listener, so a reused holder always reports the entry it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is rebound so the previously highlighted row returns to black
                // before the listener is told.
                selectId = askAreaLeader.getId();
                notifyDataSetChanged();
                if (onCitySelectedListener != null){
                    onCitySelectedListener.onLeaderSelected(askAreaLeader);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before setData.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setData(ArrayList<AskAreaLeader> data) {
        mDatas = data;
        // Resetting here stops an id chosen in an earlier list from highlighting a row of the new
        // one.
        selectId = -1;
        notifyDataSetChanged();
    }

    class AskLeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public AskLeaderViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
        }
    }


    public interface OnLeaderSelectedListener {
        void onLeaderSelected(AskAreaLeader areaBeen);
    }

    public void setOnLeaderSelectedListener(OnLeaderSelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }
}
