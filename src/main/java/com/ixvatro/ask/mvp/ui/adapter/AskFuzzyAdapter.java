/*
 * Lists plain strings in rows and reports the tapped string to a listener. Unlike the sibling
 * adapters, it draws every row the same way. A tap records the string in selectName, rebinds the
 * list and then passes that same string on.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.ask.R;

import java.util.ArrayList;

public class AskFuzzyAdapter extends RecyclerView.Adapter<AskFuzzyAdapter.AskFuzzyViewHolder> {

    private Context mContext;
    private ArrayList<String> mDatas;

    private String selectName = "";

    private OnFuzzySelectedListener onFuzzySelectedListener;

    public AskFuzzyAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public AskFuzzyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskFuzzyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.ask_fuzzyquery_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull AskFuzzyViewHolder holder, int position) {

        // Each row's click closure captures its own title, and rebinding replaces the listener, so
        // a reused holder reports the string it currently shows.
        final String title = mDatas.get(position);
        holder.tvName.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives selectName after it is set here, which is always the
                // string of the tapped row.
                selectName = title;
                notifyDataSetChanged();
                if (onFuzzySelectedListener != null){
                    onFuzzySelectedListener.onFuzzySelected(selectName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as zero rows, so binding never reads it.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The list is kept as given, so later changes the caller makes to it show only after another
     * notify.
     */
    public void setData(ArrayList<String> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    class AskFuzzyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public AskFuzzyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.fuzzy_name);
        }
    }

    public interface OnFuzzySelectedListener {
        void onFuzzySelected(String name);
    }

    public void setOnFuzzySelectedListener(OnFuzzySelectedListener onFuzzySelectedListener) {
        this.onFuzzySelectedListener = onFuzzySelectedListener;
    }

}
