/*
 * Binds a list of paper keys to rows that show each paper's name from PaperManager.getPaperName
 * and a check box. The row equal to currentPaper is shown in red and checked. A row click records
 * that paper as current and reports it to the listener that PaperSelectDialog supplies.
 */
package com.ixvatro.paper.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvatro.paper.R;
import com.ixvatro.paper.manager.PaperManager;

import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectViewHolder> {

    private Context mContext;
    private ArrayList<String> list;
    private PaperSelectDialog.OnItemClickListener onItemClickListener;
    private String currentPaper;
    public SelectAdapter(Context context){
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied, and a null list shows no rows.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(PaperSelectDialog.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCurrentPaper(String currentPaper) {
        this.currentPaper = currentPaper;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectViewHolder((LayoutInflater.from(mContext).inflate(R.layout.paper_select_item,viewGroup,false)));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder selectViewHolder, int i) {
        String paper = list.get(i);
        selectViewHolder.textView.setText(PaperManager.getPaperName(paper));
        // Both branches set the color and check state, since a recycled holder keeps whatever the
        // previous row left.
        if (paper.equals(currentPaper)){
            selectViewHolder.textView.setTextColor(Color.parseColor("#E02829"));
            selectViewHolder.checkBox.setChecked(true);
        }else {
            selectViewHolder.textView.setTextColor(Color.parseColor("#333333"));
            selectViewHolder.checkBox.setChecked(false);
        }
        // A new listener is set on each bind and captures this position i and this paper. Clicks
        // are ignored while no listener is set, and currentPaper is then not updated either.
        selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    // Updates only the field. Rows on screen keep their old marks until they are
                    // rebound, which PaperSelectDialog.setCurrentPaper does with
                    // notifyDataSetChanged.
                    currentPaper = paper;
                    onItemClickListener.onItemClick(selectViewHolder.itemView,list.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null?list.size():0;
    }

    /**
     * Holds the title and check box, looked up once per inflated row.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;
        private CheckBox checkBox;
        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
