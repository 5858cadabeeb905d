/*
 * Adapter for a paper's article list, built on BaseQuickAdapter. setData turns a list of PaperData
 * pages into flat PaperPackageItemData rows through PaperManager.convert. Each row's view_type
 * string picks a view type, and that picks one of three holders. When a row is bound, the adapter
 * passes it to its holder along with the paper name, the category id and a Wi-Fi image flag.
 * Values set through setPaerName and setBelongCategoryId apply to rows bound after the call.
 */
package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.bean.PaperPackageItemData;
import com.ixvatro.paper.manager.PaperManager;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;

public class PaperListAdapter extends BaseQuickAdapter<PaperPackageItemData, BaseViewHolder> {

    private Context mContext;
    /**
     * View type constants, matched in onCreateDefViewHolder and getDefItemViewType.
     */
    public static final int TYPE_LIST_ONE = 0;
    public static final int TYPE_LIST_TWO = 1;
    public static final int TYPE_TITLE_SUB = 2;//title
    public static final int TYPE_TITLE = 3;//title
    private String paerName;
    /**
     * Passed on to the read-status lookups and saves; it stays null until setBelongCategoryId is
     * called.
     */
    private String belongCategoryId;//报纸栏目
    public PaperListAdapter(Context context,String paerName) {
        // Starts with no data; rows come from setData.
        super(null);
        mContext = context;
        this.paerName = paerName;
    }



    public void setPaerName(String paerName) {
        this.paerName = paerName;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public void setData(ArrayList<PaperData> elements ) {

        if (elements != null) {
            // A null list clears the adapter through setNewData(null) and skips conversion.
            setNewData(PaperManager.convert(elements));
        } else {
            setNewData(null);
        }


    }



    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // TYPE_TITLE has no branch of its own. Like any unmatched type, it falls to the last
        // branch and gets a single-item holder, so a "title_1" row renders through
        // PaperSingleViewholder.
        if (viewType == TYPE_TITLE_SUB) {
            BaseViewHolder delegate = PaperTitleViewholder.newInstance(mContext, parent);
            return delegate;
        } else if (viewType == TYPE_LIST_ONE) {
            BaseViewHolder delegate = PaperSingleViewholder.newInstance(mContext, parent);
            return delegate;
        } else if (viewType == TYPE_LIST_TWO) {
            BaseViewHolder delegate = PaperDoubleViewholder.newInstance(mContext, parent);
            return delegate;
        } else {
            BaseViewHolder delegate = PaperSingleViewholder.newInstance(mContext, parent);
            return delegate;
        }
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder holder, PaperPackageItemData item, int position) {

        // Queried on every bind. A null result counts as false, and a non-Boolean result would
        // throw on the cast.
        Object onlyWifi=RouterDataManager.doMineMethod(mContext, "isWifiLoadImageEnable", null);
        boolean isOnlyWifi=false;
        if(onlyWifi!=null){
            isOnlyWifi=(boolean)onlyWifi;
        }

        // Only the title holder receives the position, which it uses to hide its line on the first
        // row.
        if (holder instanceof PaperTitleViewholder) {
            ((PaperTitleViewholder) holder).onBindView(mContext, item,isOnlyWifi,position);
        } else if (holder instanceof PaperSingleViewholder) {
            ((PaperSingleViewholder) holder).onBindView(mContext, item, paerName,belongCategoryId,isOnlyWifi);
        } else if (holder instanceof PaperDoubleViewholder) {
            ((PaperDoubleViewholder) holder).onBindView(mContext, item, paerName,belongCategoryId,isOnlyWifi);
        }

    }


    @Override
    public int getDefItemViewType(int position) {
        //type title_1代表样式1 ，title_2代表样式2
        //type  item_1代表样式1 ，item_2代表样式2

        PaperPackageItemData item = mData.get(position);
        // Mapping: "title_1" gives 3, "title_2" gives 2, "item_1" gives 0 and "item_2" gives 1.
        // Any other string, including null, falls back to the base class type, because the literal
        // is on the left of equals.
        String type = item.getView_type();
        if ("title_1".equals(type)) {
            return TYPE_TITLE;
        } else if ("title_2".equals(type)) {
            return TYPE_TITLE_SUB;
        } else if ("item_1".equals(type)) {
            return TYPE_LIST_ONE;
        } else if ("item_2".equals(type)) {
            return TYPE_LIST_TWO;

        }
        return super.getItemViewType(position);
    }


}
