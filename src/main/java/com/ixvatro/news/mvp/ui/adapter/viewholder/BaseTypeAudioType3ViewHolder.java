/*
 * Binds an audio row that shows the title, the publish date, the duration of the first media
 * entry, and a play icon for the article the music module reports as playing. Tapping the row
 * calls NewsOpenHelper.open, not openAndReadStatus as the other audio rows here do. The duration
 * lookup is wrapped in a try block, so items without media still bind the other fields.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

/**
 * 适用于不同类型的音频，样式相同
 */

public class BaseTypeAudioType3ViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_type3;

    private BaseTypeAudioType3ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化ViewHolder
     * @param context
     * @param viewGroup
     * @return
     */
    public static BaseTypeAudioType3ViewHolder newInstance(Context context, ViewGroup viewGroup){
        BaseTypeAudioType3ViewHolder baseTypeAudioViewHolder = new BaseTypeAudioType3ViewHolder(getLayoutView(context,viewGroup,LAYOUT_ID));
        return baseTypeAudioViewHolder;
    }

    //标题
    private TextView mTitle;
    private TextView mDate;
    private ImageView mPlayIcon;
    private TextView mTime;

    @Override
    public void initView(View itemView) {
        //绑定
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mTime = (TextView) findViewById(R.id.time);
        mPlayIcon = (ImageView) findViewById(R.id.playIcon);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        //设置标题
        AdapterUtils.setTitle(context,mTitle,newsData);
        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));
        // Both branches issue a Glide load into mPlayIcon, so each rebind replaces what the
        // previous article's binding put there.
        if(isPlaying(context, newsData.getArticleId())){
            Glide.with(context).load(R.drawable.audio_subject_play_icon).into(mPlayIcon);
        }else{
            Glide.with(context).load("").into(mPlayIcon);
        }
        // If getMedias() is null or empty, the lookup throws. The exception is caught and logged
        // through MLog, and mTime then keeps whatever text it already had.
        try{
            mTime.setText(newsData.getMedias().get(0).getTimes());
        }catch (Exception e){
            MLog.printStackTrace(e);
        }
        //绑定打开新闻的事件
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NewsOpenHelper.open(context,newsData);
            }
        });
    }

    /**
     * 判断传入的文章是否在播放
     *
     * @param context
     * @param articleId
     * @return
     */
    public boolean isPlaying(Context context, String articleId) {
        // This is the same router query as in the Type1 holder: "isPlayingById" with the article
        // id under "articleId", unboxed from the returned Object, so a null answer would throw.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("articleId", articleId);
        return (boolean) RouterDataManager.doMusicMethod(context, "isPlayingById", params);
    }
}
