/*
 * Row for one GovData organisation with a logo, name, subscriber count and a follow button.
 * setView reads the follow state from GovSubUtils, styles the button to match, and toggles the
 * follow on tap. After success it updates the item's likes and refreshes the whole adapter so
 * every row re-reads its state.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.router.callback.RouterDataCallBack;

public class BaseTypeMoreOrgViewHolder extends BaseViewHolder<GovData> {

    public static final int LAYOUT_ID = R.layout.item_gov_more;
    /**
     * Held only to refresh the list after a follow toggle succeeds.
     */
    private RecyclerView.Adapter mAdapter;

    public TextView mName;

    private TextView mSub;

    private TextView mSubNum;

    private ImageView mImg;

    public BaseTypeMoreOrgViewHolder(RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.mAdapter = adapter;
    }

    public static BaseTypeMoreOrgViewHolder newInstance(Context mContext, RecyclerView.Adapter mAdapter, ViewGroup vp) {
        return new BaseTypeMoreOrgViewHolder(mAdapter, getLayoutView(mContext, vp, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mName = (TextView) findViewById(R.id.name);
        mSub = (TextView) findViewById(R.id.sub);
        mSubNum = (TextView) findViewById(R.id.subNum);
        mImg=(ImageView)findViewById(R.id.image);
    }

    @Override
    public void setView(final GovData item, int position, final Context mContext){
        mName.setText(item.getName());
        mSubNum.setVisibility(View.VISIBLE);
        mSubNum.setText("订阅数 "+item.getLikes());
        mSubNum.setVisibility(View.VISIBLE);
        // Sets defaults of white text and the follow label before branching. The followed branch
        // then changes only the label and background, so it keeps the white text set here.
        mSub.setText("关注");
        mSub.setTextColor(Color.parseColor("#FFFFFF"));
        ImageUtils.loadImage(mContext,mImg,item.getLogo(), R.drawable.default_gov,false);
        // Both branches set the label and background, which matters because rows are recycled
        // between items with different states.
        if(GovSubUtils.isSub(mContext,item.getId())){
            mSub.setText("已关注");
            mSub.setBackgroundResource(R.drawable.bg_sub_disen);
        }else{
            mSub.setText("关注");
            mSub.setTextColor(Color.parseColor("#CF1A06"));
            mSub.setBackgroundResource(R.drawable.bg_sub_en);
        }
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled in onStart, and each outcome re-enables it, so
                // overlapping toggles from repeat taps are blocked.
                GovSubUtils.subOrNot(mContext, item.getId(), new GovSubUtils.SubStartCallBack() {
                    @Override
                    public void onStart() {
                        mSub.setEnabled(false);
                    }
                }, new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // Copies the updated like count from the result into the item before the
                        // refresh, so the new count appears on rebind.
                        GovSubUtils.getLikes(o,item);
                        mSub.setEnabled(true);
                        // Rebinds every row, not just this one, so other rows for the same id also
                        // pick up the new state.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        mSub.setEnabled(true);
                    }
                });
            }
        });
    }
}
