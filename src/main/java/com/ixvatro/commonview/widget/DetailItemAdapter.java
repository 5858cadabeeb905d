/*
 * RecyclerView adapter that shows a list of icon-and-label items, each held as a HashMap whose
 * ITEM_IMAGE and ITEM_TEXT entries are Android resource ids. Clicks on a row are passed to an
 * optional listener together with the row's position.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonview.R;
import com.ixvatro.share.ShareAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailItemAdapter extends RecyclerView.Adapter<DetailItemAdapter.DetailViewHolder> {

    /**
     * Map keys for each item's drawable id and string id; both values must be Integers for the
     * casts in onBindViewHolder to succeed.
     */
    public final static String ITEM_IMAGE="ItemImage";
    public final static String ITEM_TEXT="ItemText";
    private ArrayList<HashMap<String, Object>> data;
    private Context mContext;
    private ShareAdapter.OnItemClickListener onItemClickListener;
    public DetailItemAdapter(Context context){
        mContext=context;
    }
    /**
     * Only replaces the list reference; the adapter must be notified for the rows on screen to
     * change.
     */
    public void setData(ArrayList<HashMap<String, Object>> data) {
        this.data = data;
    }

    public ArrayList<HashMap<String, Object>> getData() {
        return data;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DetailViewHolder detailViewHolder = new DetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.detail_dialog_item, null, false));
        return detailViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailViewHolder holder, final int position) {
        // setText with an int looks up a string resource, so ITEM_TEXT holds a resource id, not a
        // number to display.
        holder.imgae.setImageResource((int) data.get(position).get(ITEM_IMAGE));
        holder.name.setText((int) data.get(position).get(ITEM_TEXT));
        // The listener field is read at click time, so one set after binding still receives
        // clicks; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data != null ? data.size() : 0;
    }

    public void setOnItemClickListener(ShareAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgae;
        private TextView name;

        public DetailViewHolder(View itemView) {
            super(itemView);
            imgae = itemView.findViewById(R.id.ItemImage);
            name = itemView.findViewById(R.id.ItemText);
        }
    }
}
