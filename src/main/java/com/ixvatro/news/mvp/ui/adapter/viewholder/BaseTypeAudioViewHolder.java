/*
 * Binds an audio news card whose player is requested from the music module. setView collects the
 * title, the ids, the first media's URL and duration, an optional cover image, the host
 * RecyclerView and the card's container FrameLayout into a map. It then passes that map to the
 * router method "addSingleAudioView". setRecyclerView has to be called before setView, or the map
 * carries a null list. Tag, source and date are filled through AdapterUtils and TimeUtils, and a
 * tap opens the article.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.app.NewsConstans;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

/*
 *外层Item ViewHolder
 */
public class BaseTypeAudioViewHolder extends BaseViewHolder<NewsData> {

	public static final int LAYOUT_ID = R.layout.news_item_banner_audio;
	private RecyclerView recyclerView;

	public static HashMap<String,Boolean> temp = new HashMap<>();

	private BaseTypeAudioViewHolder(View itemView) {
		super(itemView);
	}

	public static BaseTypeAudioViewHolder newInstance(Context context) {
		BaseTypeAudioViewHolder baseTypeAudioViewHolder = new BaseTypeAudioViewHolder(getLayoutView(context, LAYOUT_ID));
		// Marking the holder non-recyclable stops RecyclerView from reusing it for other
		// positions, so each audio card keeps its own holder and container.
		baseTypeAudioViewHolder.setIsRecyclable(false);
		return baseTypeAudioViewHolder;
	}

	private FrameLayout mAudio_play_view;
	private TextView mTv_audio_title;
	private TextView tvDate, tvSource, tvTag;

	@Override
	public void initView(View itemView) {
		mAudio_play_view = (FrameLayout) findViewById(R.id.audio_play_view);
		mTv_audio_title = (TextView) findViewById(R.id.tv_audio_title);
		tvDate = (TextView) findViewById(R.id.date);
		tvSource = (TextView) findViewById(R.id.source);
		tvTag = (TextView) findViewById(R.id.tag);
	}

	public void setRecyclerView(RecyclerView recyclerView){
		this.recyclerView = recyclerView;
	}

	@Override
	public void setView(final NewsData newsData, int position, final Context context) {
		AdapterUtils.setTitle(context,mTv_audio_title,newsData);

		String singleAudioUrl = "";
		String times = "";
		// The URL and the duration start out empty. The URL is read only when the first media has
		// at least one resource. The duration is read whenever the media list is non-empty, even
		// if that media has no resources.
		if(CheckUtils.isNoEmptyList(newsData.getMedias())){
			if(CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())){
				singleAudioUrl = newsData.getMedias().get(0).getResources().get(0).getUrl();
			}
			times = newsData.getMedias().get(0).getTimes()+"";
		}

		//这个地方的tag和source只是为了占位ViewStub中的盒子，布局中声明的盒子default不占宽高，设置一下至少为gone不要影响后边的盒子
		AdapterUtils.addTagView(tvTag,newsData.getTags());
		AdapterUtils.addSourceView(tvSource,newsData);
		tvDate.setText(TimeUtils.getNewsTime(newsData.getDate()));

		HashMap<String,Object> params = new HashMap<>();
		params.put("recyclerView",recyclerView);
		params.put("container",mAudio_play_view);
		params.put("title",newsData.getListTitle());
		params.put("url",singleAudioUrl);
		params.put("intentAction",NewsConstans.DETAIL_INTENT_ACTION);
		params.put("articleId",newsData.getArticleId());
		params.put("categoryId",newsData.getCategoryId());
		params.put("sysCode",newsData.getSysCode());
		params.put("times",times);
		params.put("id",newsData.getId());
		// Outside image mode, the "image" key is still put into the map, holding an empty string.
		if(newsData.isImgMode()) {
			params.put("image", getAudioImg(newsData));
		}else{
			params.put("image", "");
		}
		RouterDataManager.doMusicMethod(context,"addSingleAudioView",params);
		//绑定打开新闻的事件
		itemView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				NewsOpenHelper.openAndReadStatus(context,newsData);
			}
		});
	}

	/**
	 * 提取音频的截图，非裁剪图有多张时取第二张
	 */
	public String getAudioImg(NewsData newsData){
		// Example: an item that is not tailored, with realImages [a, b, c], returns b; with
		// realImages [a] it returns a. A tailored item returns images.get(0). When the list that
		// is checked is null or empty, "" is returned.
		if(newsData.isTailor()){
			//判断是否是裁剪图
			if(CheckUtils.isNoEmptyList(newsData.getImages())){
				return newsData.getImages().get(0);
			}
		}else {
			if (CheckUtils.isNoEmptyList(newsData.getRealImages())) {
				if(newsData.getRealImages().size() > 1){
					return newsData.getRealImages().get(1);
				}
				return newsData.getRealImages().get(0);
			}
		}
		return "";
	}
}
