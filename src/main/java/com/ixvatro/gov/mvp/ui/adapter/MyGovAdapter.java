/*
 * Lists the user's organizations using the shared BaseTypeMoreOrgViewHolder, and every row reports
 * view type 2. The caller records the tapped row with setClickIndex and calls onResume on return,
 * so that row can be checked again. If GovSubUtils no longer reports the item as subscribed, the
 * row is removed; otherwise the list is redrawn.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.manager.GovSubUtils;

public class MyGovAdapter extends BaseQuickAdapter<GovData, BaseViewHolder<GovData>> {
    private Context mContext;
    private int cPosition = 0;
    private String type = "1";

    public void setType(String type) {
        this.type = type;
    }

    public MyGovAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 2;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeMoreOrgViewHolder.newInstance(mContext, this, parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder<GovData> helper, GovData item, int adjPosition) {
        helper.setView(item, adjPosition, mContext);
    }


    private int clickIndex = -1;

    public void setClickIndex(int position) {
        clickIndex = position;
    }

    public void onResume() {
        try {
            // The bounds check skips the -1 default and any index the list no longer holds after
            // its data changed.
            if (clickIndex >= 0 && clickIndex < getData().size()) {
                GovData item = getData().get(clickIndex);
                boolean f = GovSubUtils.isSub(mContext, item.getId());
                if (!f) {
                    // Removes only that row, so the rows after it shift up by one.
                    remove(clickIndex);
                } else {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any exception is caught and printed, so a failure here does not stop the resume.
            e.printStackTrace();
        }
    }
}
