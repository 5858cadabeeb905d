/*
 * Shows a "load more" footer for one topic block. It looks up the block's status in the
 * TopicAdapter's block map by the item's category id. Status 0 shows "加载更多", and any other value
 * shows "加载中...". A tap while the status is 0 marks the block as loading, records the row
 * position, and asks the listener to load more. setTopicAdapter must be called before setView, and
 * setListener must be called for taps to act.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicBlock;
import com.ixvatro.news.mvp.ui.adapter.TopicAdapter;

public class TopicDetailMoreViewHolder extends BaseViewHolder<NewsData> {
    /**
     * Found in initView and rewritten on each bind and on a tap that starts loading.
     */
    TextView title;

    private TopicAdapter.TopicBlockLoadMoreListener listener;
    private TopicAdapter topicAdapter;

    public TopicDetailMoreViewHolder(View view) {
        super(view);

    }

    @Override
    public void initView(View itemView) {
        title = (TextView) findViewById(R.id.title);
    }

    @Override
    public void setView(final NewsData model, final int position, final Context context) {
        // Status 0 means idle; any other value is treated as loading.
        int staus = topicAdapter.getBlockHashMap().get(model.getCategoryId()).getStaus();
        if (staus == 0) {
            title.setText("加载更多");
        } else {
            title.setText("加载中...");
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at tap time, so a tap while the block is loading, or
                // when no listener is set, does nothing.
                int finalstaus = topicAdapter.getBlockHashMap().get(model.getCategoryId()).getStaus();
                if (listener != null && finalstaus == 0) {
                    title.setText("加载中...");

                    TopicBlock topicBlock = topicAdapter.getBlockHashMap().get(model.getCategoryId());
                    if (topicBlock == null) {
                        return;
                    }
                    // Sets status 1 before the request so further taps are ignored. The row
                    // position is stored on the block, and loadMore is called with "5" and true.
                    topicBlock.setStaus(1);
                    topicBlock.setPosition(position);
                    listener.loadMore(topicBlock, "5", true);
                }
            }
        });

    }

    public static TopicDetailMoreViewHolder newInstance(Context context, ViewGroup parent) {
        return new TopicDetailMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_more, parent, false));
    }

    /**
     * Without a listener, taps never start a load.
     */
    public void setListener(TopicAdapter.TopicBlockLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Needed before setView, which reads the block map from this adapter.
     */
    public void setTopicAdapter(TopicAdapter topicAdapter) {
        this.topicAdapter = topicAdapter;
    }
}
