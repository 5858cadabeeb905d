/*
 * Shows field types as a single-choice list: each row shows the type name, and the row whose type
 * id equals selectId is drawn red while the rest are dark grey. A tap stores the type id, tells
 * the listener and rebinds all rows. Binding reads mDatas directly, so rows only appear after
 * setData supplies a list, and replacing the list keeps the last chosen type id.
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
import com.ixvatro.ask.bean.AskField;

import java.util.ArrayList;

public class AskFiledAdapter extends RecyclerView.Adapter<AskFiledAdapter.AskFiledViewHolder> {

    private Context mContext;
    private ArrayList<AskField> mDatas;

    /**
     * Holds the type id of the last tapped row; only a tap changes it.
     */
    private String selectId = "";
    private int flag = 0;

    private OnFiledSelectedListener onFiledSelectedListener;
    public AskFiledAdapter(Context context) {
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

        final AskField askField = mDatas.get(position);
        holder.tvName.setText(askField.getTypeName());
        // The equals call is made on selectId, so a null type id on an item does not match rather
        // than throwing, also once a null is taken in from a click.
        if (selectId != null && selectId.equals(askField.getTypeId())) {
            holder.tvName.setTextColor(Color.parseColor("#E4514B"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type id is stored before the listener runs, and the rebind after it redraws
                // both the new and the old highlighted rows.
                selectId = askField.getTypeId();
                if (onFiledSelectedListener != null){
                    onFiledSelectedListener.onFiledSelected(askField);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before setData.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The list is kept as given, so later changes the caller makes to it show only after another
     * notify.
     */
    public void setData(ArrayList<AskField> data) {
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

    public interface OnFiledSelectedListener {
        void onFiledSelected(AskField askField);
    }

    public void setOnFiledSelectedListener(OnFiledSelectedListener onFiledSelectedListener) {
        this.onFiledSelectedListener = onFiledSelectedListener;
    }

}
