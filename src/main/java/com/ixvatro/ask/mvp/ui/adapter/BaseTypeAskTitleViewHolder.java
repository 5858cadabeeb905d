/*
 * Binds a section title row by setting its single TextView to the item's subject.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

public class BaseTypeAskTitleViewHolder extends BaseViewHolder<AskNewsData> {
    public static final int LAYOUT_ID = R.layout.ask_item_title;

    private TextView mTitle;

    private BaseTypeAskTitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Unlike the other holders, this inflates without a parent ViewGroup.
     */
    public static BaseTypeAskTitleViewHolder newInstance(Context context) {
        return new BaseTypeAskTitleViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mTitle = (TextView) findViewById(R.id.title);
    }

    @Override
    public void setView(AskNewsData newsData, int position, Context context) {
        // With null data, the TextView keeps whatever text it had from an earlier bind.
        if (newsData == null) {
            return;
        }
        mTitle.setText(newsData.getSubject());
    }
}
