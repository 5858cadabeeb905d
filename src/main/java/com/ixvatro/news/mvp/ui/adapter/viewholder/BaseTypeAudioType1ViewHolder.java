/*
 * Binds an audio list row with the title and a status icon. The icon is chosen by asking the music
 * module, through the router, whether this article is playing. The check runs once per bind, so
 * the icon shows the state at bind time and changes only when the row is bound again. Tapping the
 * row opens the article through NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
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

public class BaseTypeAudioType1ViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_audio_type1;

    public static final String VIEW_TYPE = "BaseTypeAudioType1ViewHolder";

    private BaseTypeAudioType1ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化ViewHolder
     * @param context
     * @param viewGroup
     * @return
     */
    public static BaseTypeAudioType1ViewHolder newInstance(Context context, ViewGroup viewGroup){
        BaseTypeAudioType1ViewHolder baseTypeAudioViewHolder = new BaseTypeAudioType1ViewHolder(getLayoutView(context,viewGroup,LAYOUT_ID));
        return baseTypeAudioViewHolder;
    }

    //标题
    private TextView mTitle;
    //播放状态图标
    private ImageView mIcon;

    @Override
    public void initView(View itemView) {
        //绑定
        mTitle = (TextView) findViewById(R.id.title);
        mIcon = (ImageView) findViewById(R.id.icon);

    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        //设置标题
        AdapterUtils.setTitle(context,mTitle,newsData);
        // If the router answers true for this article's id, the play-state drawable is loaded. If
        // it answers false, the default audio icon is loaded. Either way a Glide load replaces
        // whatever the previous binding put in mIcon.
        if(isPlaying(context,newsData.getArticleId())){
            //如果有播放标志
            Glide.with(context).load(R.drawable.audio_subject_play_icon).into(mIcon);
        }else{
            Glide.with(context).load(R.drawable.item_audio_icon).into(mIcon);
        }
        //绑定打开新闻的事件
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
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
        // Sends the method name "isPlayingById" to RouterDataManager, with the article id under
        // the key "articleId". The Object that comes back is cast to boolean, so the call must
        // return a Boolean; a null result would throw on unboxing.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("articleId", articleId);
        return (boolean) RouterDataManager.doMusicMethod(context, "isPlayingById", params);
    }
}
