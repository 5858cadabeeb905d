/*
 * Horizontal header menu of GovData entries. Each cell shows a name and logo, and a tap opens
 * /gov/list with that entry's id. The adapter starts empty, uses a single view type, and inflates
 * gov_head_item for each holder.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.router.RouterHelper;

/**
 * 政府头部菜单
 */

public class GovHeaderAdapter extends BaseQuickAdapter<GovData, GovHeaderAdapter.GovHeaderVH> {

    public GovHeaderAdapter() {
        // Passing null starts the adapter with no items until data is set.
        super(null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every item shares view type 0, so all cells are the same layout.
        return 0;
    }

    @Override
    protected GovHeaderVH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so layout params come from the parent
        // while RecyclerView does the adding.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.gov_head_item, parent, false);
        return new GovHeaderVH(itemView);
    }

    @Override
    protected void onBindDefViewHolder(final GovHeaderVH helper, final GovData item, int adjPosition) {
        helper.nName.setText(item.getName());
        ImageUtils.loadImage(mContext, helper.mImage, item.getLogo(), R.drawable.default_gov,false);
        // A new listener on each bind captures the current item, so a recycled cell opens the
        // right id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                RouterHelper.open(mContext, "/gov/list", bundle);
            }
        });
    }

    /**
     * Looks up the views once when the holder is built, so binding does no view searches.
     */
    class GovHeaderVH extends BaseViewHolder {
        private TextView nName;
        private ImageView mImage;

        public GovHeaderVH(View view) {
            super(view);
            nName = (TextView) view.findViewById(R.id.name);
            mImage = (ImageView) view.findViewById(R.id.image);
        }
    }
}
