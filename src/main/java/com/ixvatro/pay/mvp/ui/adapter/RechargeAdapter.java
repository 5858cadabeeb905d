/*
 * Shows recharge packages as a single-choice list. The chosen row is kept in mCurrentIndex, drawn
 * with the selected background and a visible marker, and passed to SelectCallBack when it is
 * clicked or when setData loads a new list. getPackage reads the same index, so it always matches
 * the highlighted row. Call setSelectCallBack before setData, because setData reports the first
 * package only if a callback is already set.
 */
package com.ixvatro.pay.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.RechargePackage;

import java.util.ArrayList;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeVH> {
    private Context mContext;
    private ArrayList<RechargePackage> data;
    /**
     * Starts at 0, so the first row is selected before any click; it is reset to 0 when setData
     * replaces the list.
     */
    private int mCurrentIndex;
    /**
     * Receives the chosen package. While it is null, selections still move the highlight but are
     * not reported.
     */
    private SelectCallBack selectCallBack;
    public RechargeAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public void setData(ArrayList<RechargePackage> data) {
        this.data = data;
        mCurrentIndex = 0;
        notifyDataSetChanged();
        // A null or empty list fires no callback, so there is no selection to report until a later
        // setData brings rows.
        if (selectCallBack != null && data != null && data.size() > 0) {
            selectCallBack.onSelect(data.get(0));
        }
    }

    @NonNull
    @Override
    public RechargeVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RechargeVH(LayoutInflater.from(mContext).inflate(R.layout.item_recharge, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeVH rechargeVH, @SuppressLint("RecyclerView") final int position) {
        // The label is the coin amount followed by the suffix "券币", so an amount of 100 shows
        // "100券币".
        rechargeVH.mPackageName.setText(data.get(position).getCoinAmount() + "券币");
        // Both branches are needed because holders are recycled: a row that was once selected must
        // have its background and marker reset when it is bound again as unselected.
        if (mCurrentIndex == position) {
            rechargeVH.itemView.setBackgroundResource(R.drawable.bg_recharge_item_select);
            rechargeVH.mTr.setVisibility(View.VISIBLE);
        } else {
            rechargeVH.itemView.setBackgroundResource(R.drawable.bg_recharge_item_un_select);
            rechargeVH.mTr.setVisibility(View.GONE);
        }
        // Also sets the view's selected state, so state-list drawables or child views can follow
        // the same selection.
        rechargeVH.itemView.setSelected(mCurrentIndex == position);
        rechargeVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. notifyDataSetChanged rebinds
                // every row, which clears the old highlight before the callback runs.
                mCurrentIndex = position;
                notifyDataSetChanged();
                if(selectCallBack != null) {
                  selectCallBack.onSelect(data.get(position));
                }
            }
        });
    }


    /**
     * Throws if data is null or empty.
     */
    public RechargePackage getPackage() {
        // Returns the row last clicked, or index 0 after the most recent setData.
        return data.get(mCurrentIndex);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never asked to read from it.
        return data != null ? data.size() : 0;
    }

    class RechargeVH extends RecyclerView.ViewHolder {
        TextView mPackageName;
        ImageView mTr;
        public RechargeVH(@NonNull View itemView) {
            super(itemView);
            mPackageName = itemView.findViewById(R.id.packageName);
            // mTr is the marker that onBindViewHolder shows only on the selected row.
            mTr = itemView.findViewById(R.id.tr);
        }

    }

    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    public interface SelectCallBack {
        public void onSelect(RechargePackage cb);
    }
}
