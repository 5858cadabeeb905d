/*
 * RecyclerView adapter for a list of text options with one row marked as current. Rows show the
 * strings given to setData; the row equal to currentPos gets a different text color and a selected
 * check image, and a row click is passed to the ActionSheetDialog.OnItemClickListener with its
 * position. setCurrentPos does not refresh rows, so callers follow it with notifyDataSetChanged,
 * as AudioHelper does for the speed sheet.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.music.R;

import java.util.ArrayList;

public class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.SelectViewHolder> {

    private Context mContext;
    private ArrayList<String> list;
    private ActionSheetDialog.OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so the first row shows as current until it is set.
     */
    private int currentPos;

    public ActionSheetAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list reference itself; later changes to that list show up after the next
     * refresh.
     */
    public void setData(ArrayList<String> data) {
        list = data;
    }

    public void setOnItemClickListener(ActionSheetDialog.OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SelectViewHolder holder = new SelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.action_sheet_item, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectViewHolder selectViewHolder, final int i) {
        String paper = list.get(i);
        selectViewHolder.textView.setText(paper);
        // Both branches set color and selection, because a recycled holder keeps whatever its
        // previous row set.
        if (i == currentPos) {
            selectViewHolder.textView.setTextColor(Color.parseColor("#E02829"));
            selectViewHolder.checkBox.setSelected(true);
        } else {
            selectViewHolder.textView.setTextColor(Color.parseColor("#333333"));
            selectViewHolder.checkBox.setSelected(false);
        }

        // A new listener is made on each bind and captures i, so the listener gets the position
        // the row had when it was bound.
        selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(selectViewHolder.itemView, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no data set yet the list is shown empty.
        return null != list ? list.size() : 0;
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView checkBox;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }


}
