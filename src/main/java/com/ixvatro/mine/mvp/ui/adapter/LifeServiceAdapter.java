/*
 * Adapter for a list of life-service entries, each showing an image and a title. Tapping an entry
 * opens the router's link page with its url and title and showMore set to false. setDataList only
 * stores the list, so the caller must notify the adapter after setting data.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.LifeServiceFocusData;
import com.ixvatro.router.RouterHelper;

import java.util.List;

public class LifeServiceAdapter extends RecyclerView.Adapter<LifeServiceAdapter.LifeServiceVH> {
    private Context mContext;
    private List<LifeServiceFocusData> dataList;

    public LifeServiceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stored as given; no notify call is made here.
     */
    public void setDataList(List<LifeServiceFocusData> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public LifeServiceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LifeServiceVH(LayoutInflater.from(mContext).inflate(R.layout.item_lifeservice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LifeServiceVH holder, int position) {
        // Captured by the click listener below, so each bind's listener opens the entry bound at
        // that time.
        LifeServiceFocusData data = dataList.get(position);
        // pic_default is passed to ImageUtils as the default image for this slot.
        ImageUtils.loadImage(mContext, holder.mImg, data.getImageUrl(), R.drawable.pic_default, false);
        holder.mTitle.setText(data.getTitle());

        // A new listener is attached on every bind, replacing the one left from the holder's
        // previous position.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getLink());
                bundle.putString("title", data.getTitle());
                bundle.putBoolean("showMore", false);
                RouterHelper.open(mContext, "/detail/link", bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so the list can be attached before any data is set.
        return dataList != null ? dataList.size() : 0;
    }


    class LifeServiceVH extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTitle;

        public LifeServiceVH(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
