/*
 * Binds a NewsData's office list to a four-column grid of logos and names. initView sets up the
 * grid and its OfficeAdapter once. setView passes the list straight to the adapter, which
 * refreshes itself. Each cell is sized to a quarter of the screen width. Tapping a cell opens the
 * government list route with that office's id.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseTypeTopOfficeViewHolder extends BaseViewHolder<NewsData> {

    public final static int LAYOUT_ID = R.layout.news_item_topoffice;
    private RecyclerView recyclerView;
    private OfficeAdapter mAdapter;

    public static BaseTypeTopOfficeViewHolder newInstance(Context context) {
        return new BaseTypeTopOfficeViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    public BaseTypeTopOfficeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        recyclerView = findViewById(R.id.recyclerView);
        // Four columns; this matches the width division by 4 in onBindViewHolder.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OfficeAdapter(itemView.getContext());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setView(NewsData model, int position, Context context) {
        // Unlike the subject holders, no notifyDataSetChanged is needed here, because
        // OfficeAdapter.setData calls it itself.
        mAdapter.setData(model.getOfficeList());
    }

    class OfficeAdapter extends RecyclerView.Adapter<OfficeViewHolder> {

        private ArrayList<GovInfo> data;
        private Context context;

        public OfficeAdapter(Context context) {
            this.context = context;
        }

        /**
         * The list is stored as given, not copied, and the adapter refreshes right away. A null
         * list shows an empty grid.
         */
        public void setData(ArrayList<GovInfo> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OfficeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OfficeViewHolder(LayoutInflater.from(context).inflate(R.layout.news_topoffice_single, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OfficeViewHolder holder, int position) {
            GovInfo govOffice = data.get(position);
            // Cell width is screen width over 4 with integer division, e.g. 1080 px gives 270 px
            // per cell. Parent padding is not taken into account.
            holder.itemView.getLayoutParams().width = DeviceParameter.getIntScreenWidth(context) / 4;
            holder.mName.setText(govOffice.getName());
            // false is passed where the news holders pass the item's wifi-only flag, and the
            // default_gov drawable is the placeholder.
            ImageUtils.loadImage(context, holder.mImage, govOffice.getLogo(), R.drawable.default_gov, false);
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Bundle bundle = new Bundle();
                    // The id is put into the bundle as a String by concatenating it with an empty
                    // string.
                    bundle.putString("id", "" + govOffice.getId());
                    RouterHelper.open(context, "/gov/list", bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }

    /**
     * Caches the logo image and name text of one grid cell.
     */
    class OfficeViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mName;

        public OfficeViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.img);
            mName = itemView.findViewById(R.id.name);
        }
    }
}
