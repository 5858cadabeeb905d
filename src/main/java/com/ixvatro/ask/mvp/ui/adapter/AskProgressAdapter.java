/*
 * Binds AskProgressData items in a list with one view type, using BaseTypeAskProgressViewHolder.
 * It also remembers the paging Page that came with the last load. setNewData replaces the items
 * and addData appends them, and each also replaces the stored page. That way getNexId reflects the
 * most recent response.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public class AskProgressAdapter extends BaseQuickAdapter<AskProgressData, BaseTypeAskProgressViewHolder> {
    private Context mContext;

    private Page page;

    public AskProgressAdapter(Context context) {
        // Starts with no data; items arrive through setNewData or addData.
        super(null);
        this.mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row shares one view type, so onCreateDefViewHolder ignores viewType.
        return 0;
    }

    @Override
    protected BaseTypeAskProgressViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAskProgressViewHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeAskProgressViewHolder helper, AskProgressData item, int adjPosition) {
        helper.setView(item, adjPosition, mContext);
    }

    public void setNewData(@Nullable List<AskProgressData> data, Page page) {
        super.setNewData(data);
        this.page = page;
    }

    public void addData(@NonNull Collection<? extends AskProgressData> newData, Page page) {
        super.addData(newData);
        this.page = page;
    }

    /**
     * Returns the next cursor from the last stored page, or an empty string before any page has
     * been given or after a null page is passed.
     */
    public String getNexId() {
        if (page != null) {
            return page.getNext();
        }
        return "";
    }
}
