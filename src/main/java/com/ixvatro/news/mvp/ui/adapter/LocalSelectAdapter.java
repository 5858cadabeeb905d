/*
 * City picker list for the local channel: each LocalData row shows its label, and the row whose
 * value equals the selected city id is tinted in the theme color while every other row is black.
 * The selected id starts from LocateUtils.getSelectedCityID() and changes through setCurentPos,
 * which redraws every row so the old and the new highlight both update. The holder only looks up
 * its views; the adapter writes the text and color into them.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.LocalData;
import com.ixvatro.news.bean.TopChannelData;

/**
 * <pre>
 * desc   : 本地频道 城市列表
 * </pre>
 */
public class LocalSelectAdapter extends BaseQuickAdapter<LocalData, LocalSelectAdapter.LocalParentViewHolder> {
    private Context mContext;
    /**
     * Compared by equals with each row's getValue() to choose the highlighted row.
     */
    private String cId = "";

    public LocalSelectAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;
        cId = LocateUtils.getSelectedCityID();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected LocalParentViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LocalParentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_local_select_city, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(LocalParentViewHolder helper, LocalData item, int position) {
        helper.mName.setText(item.getLabel());
        // Both branches set a color, so a recycled row never keeps the highlight of an earlier
        // city.
        if (cId.equals(item.getValue())) {
            helper.mName.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        } else {
            helper.mName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }

    /**
     * Despite the parameter name, the argument is a city id compared with getValue(), not a list
     * index.
     */
    public void setCurentPos(String position) {
        cId = position;
        notifyDataSetChanged();
    }

    static class LocalParentViewHolder extends BaseViewHolder<TopChannelData> {
        public TextView mName;
        private View mVline;

        public LocalParentViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty; binding happens in onBindDefViewHolder, which writes through mName.
         */
        @Override
        public void setView(TopChannelData model, int position, Context context) {

        }

        @Override
        public void initView(View itemView) {
            // findViewById here is the holder's own lookup, and the name view is cast to TextView.
            mName = (TextView) findViewById(R.id.name);
            mVline = findViewById(R.id.vLine);
        }

    }
}
