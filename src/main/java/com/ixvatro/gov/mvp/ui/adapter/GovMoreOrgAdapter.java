/*
 * Shows organization rows in a recycler list by giving every row one holder type, created through
 * BaseTypeMoreOrgViewHolder.newInstance. All per-row drawing is left to that holder.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.gov.bean.pojo.GovData;

public class GovMoreOrgAdapter extends BaseQuickAdapter<GovData, BaseTypeMoreOrgViewHolder> {
    private Context mContext;
    private int cPosition = 0;

    public GovMoreOrgAdapter(Context mContext) {
        // Built with no initial list.
        super(null);
        this.mContext = mContext;
    }



    @Override
    protected int getDefItemViewType(int position) {
        // Every row reports view type 0, so a single holder layout serves the whole list.
        return 0;
    }

    @Override
    protected BaseTypeMoreOrgViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeMoreOrgViewHolder.newInstance(mContext, this, parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeMoreOrgViewHolder helper, GovData item, int adjPosition) {
        // The adapter only forwards the item, its position and the stored context to the holder.
        helper.setView(item, adjPosition, mContext);
    }


}
