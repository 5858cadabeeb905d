/*
 * Shows an organisation name row and hides the divider line under the last row, using a total
 * count supplied through setSize.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeOrgViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_org;
    private TextView mOrgName;
    private View mHline;
    /**
     * Total row count. While it is left at 0, no position equals -1, so the divider always shows.
     */
    private int size = 0;

    public BaseTypeOrgViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeOrgViewHolder newInstance(Context context) {
        return new BaseTypeOrgViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void initView(View itemView) {
        mOrgName = (TextView) itemView.findViewById(R.id.orgName);
        mHline = itemView.findViewById(R.id.hLine);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        mOrgName.setText(newsData.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // For example, with size 4, position 3 hides the line and positions 0 to 2 show it.
        if (position == size - 1) {
            mHline.setVisibility(View.GONE);
        } else {
            mHline.setVisibility(View.VISIBLE);
        }
    }

}
