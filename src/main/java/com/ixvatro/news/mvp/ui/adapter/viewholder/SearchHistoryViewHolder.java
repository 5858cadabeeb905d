/*
 * Shows one search history entry as its list title with a delete icon. Both taps go to a
 * SearchClicklistener: the delete icon reports the row's position, and tapping the row reports the
 * title so it can be searched again.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.activity.SearchClicklistener;

public class SearchHistoryViewHolder extends BaseViewHolder {
    private ImageView mDelete;
    private TextView mTitle;

    /**
     * Views are looked up once here, not in a separate initView step.
     */
    public SearchHistoryViewHolder(View itemView) {
        super(itemView);
        mDelete = (ImageView) itemView.findViewById(R.id.delete);
        mTitle = (TextView) itemView.findViewById(R.id.title);
    }

    /**
     * The position is captured at bind time, so onClickDelete gets the value from the last bind.
     * With a null listener both taps do nothing.
     */
    public void setView(final NewsData model, final int position, final Context context, final SearchClicklistener clicklisnter) {
        mTitle.setText(model.getListTitle());
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklisnter != null) {
                    clicklisnter.onClickDelete(position);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicklisnter != null) {
                    clicklisnter.onClickHistory(model.getListTitle());
                }
            }
        });
    }

}
