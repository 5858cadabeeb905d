/*
 * Lists reply types as rows showing an icon, a label, a description and a tip icon, and tracks one
 * selected row. Callers mark the choice with setSelect and read it back with getSelectType. The
 * selection is kept only as a row index, so it points at whatever item sits at that index in the
 * adapter's list.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovReplyType;

public class GovReplyTypeAdapter extends BaseQuickAdapter<GovReplyType, GovReplyTypeAdapter.GovReplyTypeVH> {
    /**
     * Index of the selected row, where -1 means nothing has been chosen yet.
     */
    private int mPosition = -1;

    public GovReplyTypeAdapter() {
        super(null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected GovReplyTypeVH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Uses the context held by the base adapter, since this class stores none of its own.
        return new GovReplyTypeVH(LayoutInflater.from(mContext).inflate(R.layout.item_gov_replytype, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(GovReplyTypeVH helper, GovReplyType item, int adjPosition) {
        helper.mName.setText(item.getLabel());
        helper.mDesc.setText(item.getDescription());
        // Both branches set the tip image, so a recycled holder never keeps the highlight from the
        // row it showed before.
        if (mPosition == adjPosition) {
            helper.mTipIcon.setImageResource(R.drawable.gov_icon_tip_sel);
        } else {
            helper.mTipIcon.setImageResource(R.drawable.gov_icon_tip_nor);
        }
        ImageUtils.loadImage(mContext, helper.mIcon,item.getImage(),R.drawable.default_gov,false);

    }

    //设置选中的类别
    public void setSelect(int position) {
        this.mPosition = position;
        // A full refresh is needed because the row that lost the selection must also be redrawn.
        notifyDataSetChanged();
    }

    //获取选中的类别
    public GovReplyType getSelectType(){
        // Returns null while mPosition is negative; otherwise returns the item stored at that
        // index in the base adapter's data list.
        GovReplyType type=null;
        if(mPosition>=0){
            type=mData.get(mPosition);
        }
        return type;
    }


    /**
     * Looks up the four row views once, so binding only assigns values to them.
     */
    class GovReplyTypeVH extends BaseViewHolder {
        private ImageView mIcon;
        private TextView mName;
        private TextView mDesc;
        private ImageView mTipIcon;

        public GovReplyTypeVH(View view) {
            super(view);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mName = (TextView) view.findViewById(R.id.name);
            mDesc = (TextView) view.findViewById(R.id.desc);
            mTipIcon = (ImageView) view.findViewById(R.id.tipIcon);
        }
    }

}
