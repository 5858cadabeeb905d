/*
 * Shows a list of area entries as a single-choice list, drawing the chosen entry's name in a theme
 * colour and the others in dark grey. The choice is kept as the chosen entry's id in selectId. A
 * tap, auto's name matching or select can set it, and each of these rebinds every row and then
 * reports the entry to the registered listener. setData must supply the list before auto or select
 * do anything. Because ids rather than positions are kept, a selection still shows after a new
 * list is set if the same id appears in it.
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

public class AskCityAdapter extends RecyclerView.Adapter<AskCityAdapter.AskCityViewHolder> {

    private Context mContext;
    private ArrayList<AskAreaLeader> mDatas;

    /**
     * -1 stands for no selection, as long as no entry carries that id; it is compared with each
     * entry's id during binding.
     */
    private int selectId = -1;

    private OnCitySelectedListener onCitySelectedListener;
    public AskCityAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public AskCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskCityViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.ask_city_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull AskCityViewHolder holder, int position) {

        final AskAreaLeader askAreaLeader = mDatas.get(position);

        holder.tvName.setText(askAreaLeader.getName());
        if (selectId == askAreaLeader.getId()) {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color2));
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
        // Each bind replaces the click listener, so a reused holder always reports the entry it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is rebound so the previously highlighted row loses its colour;
                // the listener is told only after the rebind has been requested.
                selectId = askAreaLeader.getId();
                notifyDataSetChanged();
                if (onCitySelectedListener != null){
                    onCitySelectedListener.onCitySelected(askAreaLeader);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as zero rows, so binding never reads it.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setData(ArrayList<AskAreaLeader> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    class AskCityViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public AskCityViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Picks an entry by name in three steps: the first entry matching city through fixCity,
     * otherwise the first matching a fixed fallback name, otherwise the entry at index 0. With a
     * null list it returns without selecting or notifying; it expects a non-empty list, since the
     * last step reads index 0.
     */
    public void auto(String city) {
        if (mDatas == null) {
            return;
        }
        AskAreaLeader temp = fixCity(city);
        if (temp == null){
            temp = fixCity("哈尔滨");
        }
        if (temp == null){
            temp = mDatas.get(0);
        }
        selectId = temp.getId();
        notifyDataSetChanged();
        if (onCitySelectedListener != null){
            onCitySelectedListener.onCitySelected(temp);
        }
    }

    /**
     * Selects and reports the entry at index 0, rebinding first as a tap does; like auto it needs
     * a non-null, non-empty list.
     */
    public void select(int pos) {
        if (mDatas == null) {
            return;
        }
        AskAreaLeader temp = mDatas.get(0);
        selectId = temp.getId();
        notifyDataSetChanged();
        if (onCitySelectedListener != null){
            onCitySelectedListener.onCitySelected(temp);
        }
    }

    /**
     * Returns the first entry in list order whose name equals city, is contained in city, or
     * contains city, else null. For example, the city "Springfield City" matches an entry named
     * "Springfield" because the city contains the name. It reads mDatas and city directly, so both
     * must be non-null.
     */
    public AskAreaLeader fixCity(String city) {
        for (AskAreaLeader askAreaLeader : mDatas) {
            if (city.equals(askAreaLeader.getName()) ||
                    city.contains(askAreaLeader.getName()) ||
                    askAreaLeader.getName().contains(city)) {
                return askAreaLeader;
            }
        }
        return null;
    }


    public interface OnCitySelectedListener {
        void onCitySelected(AskAreaLeader areaBeen);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }
}
