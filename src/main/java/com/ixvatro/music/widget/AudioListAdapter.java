/*
 * RecyclerView adapter for the track titles shown in AudioListDialog. It binds each string from
 * setList into a row, gives the row at currentPos a different text color, and passes row clicks
 * with their bind-time position to the AudioListDialog.OnItemClickListener. A change to currentPos
 * shows only when rows are bound again.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.music.R;

import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.SelectViewHolder> {

    private Context mContext;
    private ArrayList<String> list;
    private AudioListDialog.OnItemClickListener onItemClickListener;
    /**
     * Index of the row to highlight; 0 until setCurrentPos is called.
     */
    private int currentPos;

    public AudioListAdapter(Context context) {
        mContext = context;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(AudioListDialog.OnItemClickListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SelectViewHolder holder = new SelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.action_audio_list, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectViewHolder selectViewHolder, final int i) {
        String paper = list.get(i);
        selectViewHolder.textView.setText(paper);
        // Both branches set the color, because recycled rows keep their previous color.
        if (i == currentPos) {
            selectViewHolder.textView.setTextColor(Color.parseColor("#E02829"));
        } else {
            selectViewHolder.textView.setTextColor(Color.parseColor("#333333"));
        }
        // Position i is captured at bind time and passed to the listener on click.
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
        // Zero rows until setList is called.
        return null != list ? list.size() : 0;
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }
    }


}
