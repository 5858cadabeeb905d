/*
 * Binds one audio news row that shows the title, the publish date, a play count built from the
 * item's hits and a cover image, and opens the article when tapped. The private constructor leaves
 * newInstance as the only way to build the holder, and it inflates LAYOUT_ID against the given
 * parent. initView caches the four child views once, and setView fills them from each bound
 * NewsData. The holder keeps no other state between bindings.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

/**
 * 底部有播放量的音频新闻ViewHolder
 */

public class BaseTypeAudioSubjectViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_subject;

    public static final String VIEW_TYPE = "BaseTypeAudioSubjectViewHolder";

    private BaseTypeAudioSubjectViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化ViewHolder
     * @param context
     * @param viewGroup
     * @return
     */
    public static BaseTypeAudioSubjectViewHolder newInstance(Context context, ViewGroup viewGroup){
        // The view is inflated with viewGroup as its parent, and the new holder is returned as it
        // is.
        BaseTypeAudioSubjectViewHolder baseTypeAudioViewHolder = new BaseTypeAudioSubjectViewHolder(getLayoutView(context,viewGroup,LAYOUT_ID));
        return baseTypeAudioViewHolder;
    }

    private TextView mTitle;
    private TextView mDate;
    private TextView mCount;
    private ImageView mImage;

    @Override
    public void initView(View itemView) {
        //绑定
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mCount = (TextView) findViewById(R.id.count);
        mImage = (ImageView) findViewById(R.id.image);

    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        //设置标题
        AdapterUtils.setTitle(context,mTitle,newsData);
        //设置日期
        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));
        //设置计数
        mCount.setText(AdapterUtils.getAudioCount(newsData.getHits()));

        //加载图片
        String imgUrl = AdapterUtils.getImage(newsData);
        // The item's onlyWifi flag is passed straight to the loader, and pic_default serves as the
        // placeholder drawable.
        ImageUtils.loadImage(context,mImage,imgUrl,R.drawable.pic_default,newsData.isOnlyWifi());
        //绑定打开新闻的事件
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The listener is set again on every bind, so a reused holder opens the article it
                // now shows, which is captured through the final newsData parameter.
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
    }

}
