/*
 * Shows domain names as a single-choice list, colouring the chosen row red and the rest dark grey
 * by comparing each item's string id with selectId. A tap stores that id, reports the item to the
 * listener and then rebinds every row so the old highlight is cleared. setData replaces the list
 * without resetting selectId, so a chosen id stays highlighted if it appears in the new list.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskDomain;

import java.util.ArrayList;

public class AskDomainAdapter extends RecyclerView.Adapter<AskDomainAdapter.AskFiledViewHolder> {

    private Context mContext;
    private ArrayList<AskDomain> mDatas;

    /**
     * Holds the id of the last tapped item; only a tap changes it.
     */
    private String selectId = "";
    private int flag = 0;

    private OnDomainelectedListener onDomainelectedListener;
    public AskDomainAdapter(Context context) {
        mContext = context;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @NonNull
    @Override
    public AskFiledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskFiledViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.ask_filed_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull AskFiledViewHolder holder, int position) {

        final AskDomain askDomain = mDatas.get(position);
        holder.tvName.setText(askDomain.getName());
        // The equals call is made on selectId, so a null item id simply does not match, also once
        // a null id is taken from a click.
        if (selectId != null && selectId.equals(askDomain.getId())) {
            holder.tvName.setTextColor(Color.parseColor("#E4514B"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored before the listener runs, so the listener can rely on it, and
                // the rebind afterwards redraws both the new and the old highlighted rows.
                selectId = askDomain.getId();
                if (onDomainelectedListener != null){
                    onDomainelectedListener.onDomainSelected(askDomain);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as zero rows, so onBindViewHolder never reads it.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The list is kept as given, so later changes the caller makes to it show only after another
     * notify.
     */
    public void setData(ArrayList<AskDomain> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    class AskFiledViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public AskFiledViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface OnDomainelectedListener {
        void onDomainSelected(AskDomain askField);
    }

    public void setOnDomainelectedListener(OnDomainelectedListener onDomainelectedListener) {
        this.onDomainelectedListener = onDomainelectedListener;
    }

}
