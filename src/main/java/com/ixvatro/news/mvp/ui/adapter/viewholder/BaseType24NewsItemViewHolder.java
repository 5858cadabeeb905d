/*
 * Shows one title row inside the 24-news card, and tapping it opens the item. A "film" item is
 * wrapped into a one-item NewsResult with an empty Page and opened on the "/news/tiktok" route at
 * position 0. Any other item goes through NewsOpenHelper.openAndReadStatus. Instances are created
 * by the nested adapter in BaseType24NewsViewHolder.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseType24NewsItemViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_24_news_item;

    public TextView tvTitle;

    private BaseType24NewsItemViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseType24NewsItemViewHolder newInstance(Context context, ViewGroup viewGroup) {
        BaseType24NewsItemViewHolder baseTypeAdvertViewHolder = new BaseType24NewsItemViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
        return baseTypeAdvertViewHolder;

    }

    @Override
    public void initView(View itemView) {
        tvTitle = (TextView) findViewById(R.id.title);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // A new listener is set on every bind, so the click always acts on the item currently
        // bound to this recycled view.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ("film".equals(newsData.getSysCode())) {
                    // 进入视频
                    NewsResult newsResult = new NewsResult();
                    // The empty Page is stored both inside the result and under "page", and "pos"
                    // 0 points at the single item in the list.
                    newsResult.setPage(new Page());
                    NewsGroup newsGroup = new NewsGroup();
                    newsResult.setData(newsGroup);
                    ArrayList<NewsData> list = new ArrayList<>();
                    list.add(newsData);
                    newsGroup.setList(list);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mainVideoResult", newsResult);
                    bundle.putParcelable("page", newsResult.getPage());
                    bundle.putInt("pos", 0);
                    RouterHelper.open(context, "/news/tiktok", bundle);
                } else {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }

            }
        });
        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setText.
        tvTitle.setText(newsData.getListTitle() + "");
    }

}
