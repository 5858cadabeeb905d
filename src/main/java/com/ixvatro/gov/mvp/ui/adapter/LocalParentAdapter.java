/*
 * Draws the parent-level list as plain labels and shows one current row in dark bold text, with
 * all other rows in grey. The current index starts at 0, so the first row is highlighted until
 * setCurentPos moves it.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;

public class LocalParentAdapter extends BaseQuickAdapter<GovData, LocalParentAdapter.LocalParentViewHolder> {
    private Context mContext;
    private int cPosition = 0;

    public LocalParentAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected LocalParentViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LocalParentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_parent_city, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(LocalParentViewHolder helper, GovData item, int adjPosition) {
        helper.mName.setText(item.getLabel());
        // Each branch sets both weight and colour, so recycled holders lose the styling of the row
        // they showed before.
        if (cPosition == adjPosition) {
            // Fake bold changes the TextView's paint, which is why it must be turned off again in
            // the other branch.
            helper.mName.getPaint().setFakeBoldText(true);
            helper.mName.setTextColor(Color.parseColor("#222222"));
        } else {
            helper.mName.getPaint().setFakeBoldText(false);
            helper.mName.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void setCurentPos(int position) {
        this.cPosition = position;
        // Redraws every row so the old current row goes back to grey.
        notifyDataSetChanged();
    }

    /**
     * Only the name view is used; setView is left empty because onBindDefViewHolder does the
     * binding.
     */
    static class LocalParentViewHolder extends BaseViewHolder<GovData> {
        public LocalParentViewHolder(View itemView) {
            super(itemView);
        }

        public TextView mName;

        @Override
        public void initView(View itemView) {
            mName = findViewById(R.id.name);
        }

        @Override
        public void setView(GovData model, int position, Context mContext) {

        }
    }

}
