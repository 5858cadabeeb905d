/*
 * Adapter for the comment list dialog, with the same paging and single view type as the main
 * comment adapter, but it builds CommentListDialogHolder rows.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

import java.util.List;

public class CommentListDialogAdapter extends BaseQuickAdapter<CommentData, CommentListDialogHolder> {

    private Context context;
    private String sysCode;
    /**
     * Most recent page from setData or addMoreData, or null before the first load; its next cursor
     * is what getMaxId returns.
     */
    private Page page;
    private boolean showArticle;

    public CommentListDialogAdapter(Context context,@Nullable List<CommentData> data, String sysCode) {
        super(data);
        this.context = context;
    }

    public void setShowArticle(boolean showArticle) {
        this.showArticle = showArticle;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected CommentListDialogHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return CommentListDialogHolder.newInstance(context, parent,sysCode);
    }

    @Override
    protected void onBindDefViewHolder(CommentListDialogHolder helper, CommentData item, int adjPosition) {
        helper.setView(context, item, showArticle);
    }

    /**
     * Replaces the whole list before recording the page, so getMaxId reflects the page that
     * produced the current items.
     */
    public void setData(List<CommentData> data, Page page) {
        setNewData(data);
        this.page = page;
    }

    /**
     * Appends a following page and advances the stored page, so the next getMaxId call yields the
     * cursor after these items.
     */
    public void addMoreData(List<CommentData> data, Page page) {
        addData(data);
        this.page = page;
    }

    public String getMaxId() {
        return page != null ? page.getNext() : "";
    }

    /**
     * Read only when new holders are created.
     */
    public void setSysCode(String sysCode){
        this.sysCode = sysCode;
    }
}
