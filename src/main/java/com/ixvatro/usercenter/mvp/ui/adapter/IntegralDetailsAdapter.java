/*
 * Shows a list of points-detail items through IntegralDetialsHolder, which does all the per-row
 * drawing. setData replaces the rows and addMoreData appends them, and both store the latest Page.
 * getMaxId turns that page into the next-request cursor, falling back to an empty string.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.IntegralDetialsHolder;

import java.util.List;

public class IntegralDetailsAdapter extends BaseQuickAdapter<IntegralDetailsData.ItemBean, IntegralDetialsHolder> {
    private Context mContext;

    private Page page;

    public IntegralDetailsAdapter(Context context, @Nullable List<IntegralDetailsData.ItemBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected IntegralDetialsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the list size at the moment it is created; holders made before more data
        // is added keep the older count.
        return IntegralDetialsHolder.newInstance(mContext, parent, mData.size());
    }

    @Override
    protected void onBindDefViewHolder(IntegralDetialsHolder helper, IntegralDetailsData.ItemBean item, int adjPosition) {
        helper.setView(item, adjPosition, mContext);
    }

    public void setData(List<IntegralDetailsData.ItemBean> data, Page page) {
        this.setNewData(data);
        this.page = page;
    }

    /**
     * Appends a loaded page and moves the cursor to it, so getMaxId always points after the last
     * page shown.
     */
    public void addMoreData(List<IntegralDetailsData.ItemBean> data, Page page) {
        this.addData(data);
        this.page = page;
    }

    /**
     * Returns page.getNext() from the most recent setData or addMoreData, or an empty string if
     * neither has run.
     */
    public String getMaxId() {
        if (page != null) {
            return page.getNext();
        }
        return "";
    }
}
