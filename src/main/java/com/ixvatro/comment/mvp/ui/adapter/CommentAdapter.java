/*
 * Shows CommentData items through BaseCommentViewHolder under a single view type, and keeps the
 * paging cursor of the last loaded page.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseCommentViewHolder> {

    private Context context;
    private String sysCode;
    /**
     * Last page received through setData or addMoreData; null until the first load.
     */
    private Page page;
    private boolean showArticle;

    public CommentAdapter(Context context,@Nullable List<CommentData> data, String sysCode) {
        super(data);
        this.context = context;
        this.sysCode = sysCode;
    }

    /**
     * Read at bind time, so rows already on screen keep their old mode until they are bound again.
     */
    public void setShowArticle(boolean showArticle) {
        this.showArticle = showArticle;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseCommentViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseCommentViewHolder.newInstance(context, parent,sysCode);
    }

    @Override
    protected void onBindDefViewHolder(BaseCommentViewHolder helper, CommentData item, int adjPosition) {
        helper.setView(context, item, showArticle);
    }

    public void setData(List<CommentData> data, Page page) {
        setNewData(data);
        this.page = page;
    }

    public void addMoreData(List<CommentData> data, Page page) {
        addData(data);
        this.page = page;
    }

    /**
     * Returns the next cursor of the latest page, or an empty string before any page has been
     * stored.
     */
    public String getMaxId() {
        return page != null ? page.getNext() : "";
    }

    /**
     * The value reaches holders only through onCreateDefViewHolder, so holders that already exist
     * keep the old one.
     */
    public void setSysCode(String sysCode){
        this.sysCode = sysCode;
    }
}
