package com.garlevel.common;

import android.content.Context;
import android.content.Intent;

import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;

/**
 * Opens the detail screen of a news item by its kind, as the lists do: info type 2 a subject;
 * else type 1 pictures, 3 and 6 voice, any other text.
 */
public class NewsDetailActivityFactory {

	public static void openActivity(NewsPub news, Context context) {
		NewsPubExt ext = news.getNewsPubExt();
		Intent intent = new Intent();
		intent.putExtra("newsId", news.getId());
		if (ext.getInfotype() == 2)
			intent.setClass(context, SubjectDetail4ListView.class);
		else if (ext.getType() == 1)
			intent.setClass(context, ImgNewsDetailActivity.class);
		else if (ext.getType() == 3 || ext.getType() == 6)
			intent.setClass(context, VoiceNewsDetailActivity.class);
		else
			intent.setClass(context, NewsDetailActivity.class);
		context.startActivity(intent);
	}
}
