/*
 * Shows audio items in a single-layout list, opens one when tapped, and keeps the paging cursor
 * for loading more. Inside AudioSubjectActivity a tap sends the whole list as JSON plus the tapped
 * position to the audio detail route; in any other context the tapped item goes to NewsOpenHelper.
 * setPage stores the latest page so getNextId can supply the cursor for the next request.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.mvp.ui.activity.AudioSubjectActivity;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeAudioType3ViewHolder;
import com.ixvatro.router.RouterHelper;

public class AudioSubjectAdapter extends BaseQuickAdapter<NewsData, BaseTypeAudioType3ViewHolder> {
    private Context mContext;
    private Page mPage;

    public AudioSubjectAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;
    }
    @Override
    protected int getDefItemViewType(int position) {
        // Only one view type, so every row uses BaseTypeAudioType3ViewHolder.
        return 0;
    }

    @Override
    protected BaseTypeAudioType3ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return BaseTypeAudioType3ViewHolder.newInstance(mContext, parent);
    }

    @Override
    protected void onBindDefViewHolder(BaseTypeAudioType3ViewHolder holder, NewsData item, int position) {
        holder.setView(item, position, mContext);
        // Final copies let the anonymous listener capture the bound position and item.
        final int adjPosition = position;
        final NewsData data = item;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the adapter's context, not the clicked view; getData() is read
                // at click time, so the JSON holds the list as it is at the moment of the tap.
                if (mContext instanceof AudioSubjectActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dataJson", new Gson().toJson(getData()));
                    bundle.putInt("position", adjPosition);
                    RouterHelper.open(mContext, "/detail/DETAIL_AUDIO_DETAIL", bundle);
                } else {
                    NewsOpenHelper.open(mContext, data);
                }
            }
        });
    }


    public void setPage(Page mPage) {
        this.mPage = mPage;

    }

    public String getNextId() {
        if (mPage != null)
            return mPage.getNext();
        else {
            // Before any page has been set, the cursor starts at "1".
            return "1";
        }
    }
}
