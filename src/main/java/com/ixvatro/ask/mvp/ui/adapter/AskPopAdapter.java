/*
 * Shows a list of AskPopItem names where one item can be chosen at a time. setData supplies the
 * list. onBindViewHolder colours the row whose id matches selectId with theme_color and every
 * other row with ask_list_item. A tap stores that row's id, tells the registered
 * OnPopSelectedListener, then redraws every row so the old highlight clears. getSelectId lets
 * callers read the current choice.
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
import com.ixvatro.ask.bean.AskPopItem;

import java.util.ArrayList;

public class AskPopAdapter extends RecyclerView.Adapter<AskPopAdapter.AskPopViewHolder> {

    private Context mContext;
    private ArrayList<AskPopItem> mDatas;
    /**
     * Starts as an empty string and changes only when a row is tapped.
     */
    private String selectId = "";
    private OnPopSelectedListener onPopSelectedListener;

    public AskPopAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public AskPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskPopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_pop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskPopViewHolder holder, int position) {
        final AskPopItem askPopItem = mDatas.get(position);
        holder.tvName.setText(askPopItem.getName());
        // Rows are compared by equals on the item id, so two items sharing one id are both
        // highlighted.
        if (selectId != null && selectId.equals(askPopItem.getId())) {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.ask_list_item));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored before the listener runs, so a listener calling getSelectId
                // already sees the new choice.
                selectId = askPopItem.getId();
                if (onPopSelectedListener != null) {
                    onPopSelectedListener.onDomainSelected(askPopItem);
                }
                // A full refresh is needed because the previously highlighted row must lose its
                // colour too, not only the tapped row.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // With no list set, the adapter reports zero rows, so onBindViewHolder is never reached
        // with a null mDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setOnPopSelectedListener(OnPopSelectedListener onPopSelectedListener) {
        this.onPopSelectedListener = onPopSelectedListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so getDatas returns that same list.
     */
    public void setData(ArrayList<AskPopItem> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    public ArrayList<AskPopItem> getDatas() {
        return mDatas;
    }

    public String getSelectId() {
        return selectId;
    }

    class AskPopViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public AskPopViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
        }
    }

    public interface OnPopSelectedListener {
        void onDomainSelected(AskPopItem item);
    }
}
