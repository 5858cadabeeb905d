/*
 * Binds a NewsData to a one-line headline row that scrolls its title. setView builds a long
 * repeated title string, sets it with the item's title colour, and selects and focuses the
 * TextView so it can scroll. A tap on a film item wraps that single item into a NewsResult and
 * opens the video route at index 0. Any other item goes through NewsOpenHelper.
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
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseTypeTopNewsViewHolder extends BaseViewHolder<NewsData> {
    public TextView tvTitle;

    public final static int LAYOUT_ID = R.layout.news_item_news_top;

    /**
     * Inflates LAYOUT_ID against the given parent ViewGroup; the constructor is private, so this
     * is the only way to build the holder.
     */
    public static BaseTypeTopNewsViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeTopNewsViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    private BaseTypeTopNewsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        tvTitle = findViewById(R.id.title);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Repeat the title so the scrolling (selected) title has enough text to run
        String sTitle = "  " + newsData.getListTitle();
        // Each line doubles the string, so four lines give 16 copies. Each copy keeps its two
        // leading spaces, and copies are joined by five spaces, e.g. "  AB     AB" style runs.
        sTitle = sTitle + "     " + sTitle;
        sTitle = sTitle + "     " + sTitle;
        sTitle = sTitle + "     " + sTitle;
        sTitle = sTitle + "     " + sTitle;
        // A null tag view and an empty tag mean only the title text is set; newsData.isHtml() is
        // passed through for the title.
        AdapterUtils.setTagAndTitle(context, null, tvTitle, "", sTitle, newsData.isHtml());
        AdapterUtils.setTitleColor(context, tvTitle, newsData);
        // For a marquee-ellipsized TextView, selection is what starts the scrolling, so the title
        // would stay still if this call were removed.
        tvTitle.setSelected(true);
        tvTitle.requestFocus();
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Film items open the video pager with this single item
                if ("film".equals(newsData.getSysCode())) {
                    // Builds a minimal result: an empty Page and a group whose list holds only
                    // this item. The "pos" value of 0 therefore points at that single entry.
                    NewsResult newsResult = new NewsResult();
                    Page mPage = new Page();
                    newsResult.setPage(mPage);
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
    }

}
