package com.garlevel.share;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares an article to one platform (ShareSDK's one-key share).
 */
public class Share {
	private final Context context;

	public Share(Context context) {
		this.context = context;
	}

	/** Shares the article: its title, digest, picture and web address, to the named platform. */
	public void share(String id, String title, String digest, String imageUrl, String url, String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setPlatform(platform);
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(digest);
		oks.setImageUrl(imageUrl);
		oks.setUrl(url);
		oks.show(context);
	}
}
