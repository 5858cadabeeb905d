/*
 * Binds AskNewsData reply items with BaseTypeAskReplyViewHolder, using the same structure as the
 * progress list. There is one view type, items are set or appended together with the Page they
 * came from, and getNexId is read from the latest page.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

/**
 * 消息回复列表adapter
 */

public class AskReplyAdapter extends BaseQuickAdapter<AskNewsData, BaseTypeAskReplyViewHolder> {
    private Context mContext;

    private Page page;

    public AskReplyAdapter(Context context) {
        // Starts empty; rows only appear after setNewData or addData.
        super(null);
        this.mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseTypeAskReplyViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAskReplyViewHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeAskReplyViewHolder helper, AskNewsData item, int adjPosition) {
        helper.setView(item, adjPosition, mContext);
    }

    /**
     * Items and page are replaced together, and passing a null page makes getNexId fall back to
     * its default.
     */
    public void setNewData(@Nullable List<AskNewsData> data, Page page) {
        super.setNewData(data);
        this.page = page;
    }

    public void addData(@NonNull Collection<? extends AskNewsData> newData, Page page) {
        super.addData(newData);
        this.page = page;
    }

    /**
     * Before any page is stored this returns "1", not the empty string AskProgressAdapter uses, so
     * the first request still gets a non-empty cursor.
     */
    public String getNexId() {
        if (page != null) {
            return page.getNext();
        }
        return "1";
    }
}
