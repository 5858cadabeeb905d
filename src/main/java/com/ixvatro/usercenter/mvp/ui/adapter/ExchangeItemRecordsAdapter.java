/*
 * Lists exchange records that all share one status, fixed when the adapter is built. Each row's
 * state label and text color come from that status, and the holder fills in the rest. setData
 * replaces the rows and addMoreData appends them, and both store the latest Page. getMaxId returns
 * that page's next value as the cursor for the next request, or an empty string before any page
 * has been set.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.ExchangeItemRecordsHolder;

import java.util.List;

public class ExchangeItemRecordsAdapter extends BaseQuickAdapter<ExchangeLogData.ItemBean, ExchangeItemRecordsHolder> {
    private Context mContext;
    /**
     * Status code compared as a string; it stays the same for the adapter's lifetime.
     */
    private String mStatus;

    private Page page;

    public ExchangeItemRecordsAdapter(Context context, @Nullable List<ExchangeLogData.ItemBean> data, String status) {
        super(data);
        mContext = context;
        this.mStatus = status;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected ExchangeItemRecordsHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return ExchangeItemRecordsHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(ExchangeItemRecordsHolder helper, ExchangeLogData.ItemBean item, int adjPosition) {
        String str = "";
        int color = 0;
        // Only "2", "3" and "4" are mapped. Any other status leaves the label empty and the color
        // 0, which is fully transparent.
        if ("2".equals(mStatus)) {
            str = "未使用";
            color = ContextCompat.getColor(mContext, R.color.theme_color);
        } else if ("4".equals(mStatus)) {
            str = "已使用";
            color = Color.parseColor("#40000000");
        } else if ("3".equals(mStatus)) {
            str = "已过期";
            color = Color.parseColor("#40000000");
        }
        helper.mTvState.setText(str);
        helper.mTvState.setTextColor(color);
        helper.setView(item, adjPosition, mContext);
    }

    /**
     * Replaces the rows and remembers the page, so the next getMaxId call continues from this
     * first page.
     */
    public void setData(List<ExchangeLogData.ItemBean> data, Page page) {
        this.setNewData(data);
        this.page = page;
    }

    public void addMoreData(List<ExchangeLogData.ItemBean> data, Page page) {
        this.addData(data);
        this.page = page;
    }

    /**
     * An empty string before any page is set lets the caller tell a first load from a follow-up
     * one.
     */
    public String getMaxId() {
        if (page != null) {
            return page.getNext();
        }
        return "";
    }
}
