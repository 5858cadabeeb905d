/*
 * Row for one GovData entry in a local-category list. It shows the name and a subscriber count,
 * and a tap opens /gov/local for that entry's id. newInstance inflates item_local and wraps it,
 * and initView must look up the views before setView uses them.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.router.RouterHelper;

public class BaseTypeMoreLocalViewHolder extends BaseViewHolder<GovData> {

    public static final int LAYOUT_ID = R.layout.item_local;
    private RecyclerView.Adapter mAdapter;

    public TextView mName;

    private TextView mSubNum;

    public BaseTypeMoreLocalViewHolder(RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.mAdapter = adapter;
    }

    public static BaseTypeMoreLocalViewHolder newInstance(Context mContext, RecyclerView.Adapter mAdapter, ViewGroup vp) {
        // getLayoutView inflates LAYOUT_ID into the parent, so callers need only the context,
        // adapter and parent.
        return new BaseTypeMoreLocalViewHolder(mAdapter, getLayoutView(mContext, vp, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mName = (TextView) findViewById(R.id.name);
        mSubNum = (TextView) findViewById(R.id.subNum);
    }

    @Override
    public void setView(final GovData item, int position, final Context mContext){
        mName.setText(item.getName());
        // The count is made visible on every bind, so a recycled row never keeps an earlier hidden
        // state.
        mSubNum.setVisibility(View.VISIBLE);
        // Shows the label followed by the likes value; for example, 35 likes gives "订阅数 35".
        mSubNum.setText("订阅数 "+item.getLikes());
        // A new listener on each bind captures the current item, so a recycled row never opens the
        // previous entry. The id is sent as "categoryId".
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("categoryId",item.getId());
                RouterHelper.open(mContext,"/gov/local",bundle);
            }
        });
    }
}
