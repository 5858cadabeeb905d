/*
 * Shows one day-by-day list of points entries, drawn by PointsDetailsHolder. Each holder is passed
 * the list size as it stands at creation, and binding hands the item and its position to the
 * holder.
 */
package com.ixvatro.usercenter.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.mvp.ui.adapter.holder.PointsDetailsHolder;

import java.util.List;

public class MyPointsAdapter extends BaseQuickAdapter<MyPointsData.ItemBean.DailyListBean, BaseViewHolder> {
    private Context mContext;

    public MyPointsAdapter(Context context, @Nullable List<MyPointsData.ItemBean.DailyListBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Built through PointsDetailsHolder but declared as BaseViewHolder, so binding has to
        // check the type again.
        return PointsDetailsHolder.newInstance(mContext, parent, mData.size());
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, MyPointsData.ItemBean.DailyListBean item, int adjPosition) {
        // The instanceof check means a holder of any other type is left unbound rather than
        // causing a cast failure.
        if(helper instanceof PointsDetailsHolder){
            ((PointsDetailsHolder)helper).setView(item, adjPosition, mContext);
        }
    }

}
