/*
 * Lists gift items you can get with points, with each row drawn by GiftsHolder. setData replaces
 * the rows and addMoreData appends them, and both store the latest Page, whose next value getMaxId
 * returns as the paging cursor. setSysCode stores a code on the adapter alongside the list.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.GiftsHolder;

import java.util.List;

public class IntegralForGiftsAdapter extends BaseQuickAdapter<IntegralForGiftsData.ItemBean, GiftsHolder> {
    private Context mContext;
    private List<IntegralForGiftsData> mList;
    private Page page;
    private String sysCode;

    public IntegralForGiftsAdapter(Context context, @Nullable List<IntegralForGiftsData.ItemBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected GiftsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return GiftsHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(GiftsHolder helper, IntegralForGiftsData.ItemBean item, int adjPosition) {
        helper.setView(item, adjPosition, mContext);
    }

    /**
     * A refresh replaces both the rows and the page, so paging starts again from this result.
     */
    public void setData(List<IntegralForGiftsData.ItemBean> data, Page page) {
        this.setNewData(data);
        this.page = page;
    }

    /**
     * Adds rows after the current ones and keeps only the newest page for the next request.
     */
    public void addMoreData(List<IntegralForGiftsData.ItemBean> data, Page page) {
        this.addData(data);
        this.page = page;
    }

    /**
     * Returns an empty string until a page has been set; after that, the page's next value.
     */
    public String getMaxId() {
        if (page != null) {
            return page.getNext();
        }
        return "";
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }
}
