/*
 * Binds a heading row in the audio list: it shows the item's list title, and it shows a divider
 * view at every position except position 0. The row has no click handling, and setView relies on
 * initView having cached both views first.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

/**
 * 音频列表标题ViewHolder，首项不显示分割线
 */

public class BaseTypeAudioTitleViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_title;

    public static final String VIEW_TYPE = "BaseTypeAudioTitleViewHolder";

    private BaseTypeAudioTitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化ViewHolder
     * @param context
     * @param viewGroup
     * @return
     */
    public static BaseTypeAudioTitleViewHolder newInstance(Context context, ViewGroup viewGroup){
        BaseTypeAudioTitleViewHolder baseTypeAudioViewHolder = new BaseTypeAudioTitleViewHolder(getLayoutView(context,viewGroup,LAYOUT_ID));
        return baseTypeAudioViewHolder;
    }

    //标题
    private TextView mTitle;
    //分割线
    private View mLine;

    @Override
    public void initView(View itemView) {
        //绑定
        mTitle = (TextView) findViewById(R.id.title);
        mLine =  findViewById(R.id.line);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        //设置标题
        mTitle.setText(newsData.getListTitle());

        // Both branches are needed because holders are reused. A holder first bound at position 0
        // would otherwise keep its divider GONE when it is rebound further down the list.
        if(position == 0){
            mLine.setVisibility(View.GONE);
        }else{
            mLine.setVisibility(View.VISIBLE);
        }
    }
}
