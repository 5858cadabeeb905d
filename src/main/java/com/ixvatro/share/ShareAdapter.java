/*
 * Binds a list of maps into recycler rows inflated from a layout resource, and forwards row taps
 * to a single registered listener. Each map holds an image resource id under "ItemImage" and a
 * string resource id under "ItemText". Binding casts both values to Integer and sets them as
 * resources on the views the holder found once by id. The tap handler reads the listener at click
 * time, so it may be set before or after binding.
 */
package com.ixvatro.share;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    private int resId;

    public ShareAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        super();
        this.list = list;
        this.context = context;
        // Default row layout when none is passed; any layout used must contain views with ids
        // ItemImage and ItemText, because the holder looks them up.
        this.resId = R.layout.item_share;
    }

    public ShareAdapter(Context context, ArrayList<HashMap<String, Object>> list, int resId) {
        super();
        this.list = list;
        this.context = context;
        this.resId = resId;
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false), so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        return new ShareViewHolder(LayoutInflater.from(context).inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ShareViewHolder holder, final int position) {
        //图像设为gridItem
        holder.imgae.setImageResource((Integer) list.get(position).get("ItemImage"));
        //文字设为gridItem
        holder.name.setText((Integer) list.get(position).get("ItemText"));
        //给item加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgae;

        private TextView name;

        public ShareViewHolder(View itemView) {
            super(itemView);
            imgae = (ImageView) itemView.findViewById(R.id.ItemImage);
            name = (TextView) itemView.findViewById(R.id.ItemText);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
