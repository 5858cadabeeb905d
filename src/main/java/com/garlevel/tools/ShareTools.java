/*
 * Builds and opens a one-key share dialog for several kinds of content: a news item, a paper
 * article, a vote, a live event, a subject, the app itself, or a caller-given link. Each method
 * creates a fresh OnekeyShare and fills in the title, text, link, site name and image. It pins the
 * target platform only when one is given, turns on dialog mode, sets a callback and then shows the
 * dialog. Most links are built from PublicValue.SHAREBASEURL as it stands at call time. Several
 * callbacks report a "forward" event through BuryingUtil with the target ID and link when the
 * share runs.
 */
package com.garlevel.tools;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.garlevel.sjdb.R;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.szb.Article;
import com.garlevel.tools.burying_point.BuryingOptionBuilder;
import com.garlevel.tools.burying_point.BuryingUtil;

public class ShareTools {

	public ShareTools() {

	}

	public void showShare(boolean silent, String platform, final Context context, final NewsPub article) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// For an id of 42 the link ends in "lookHtmlFromTemplet.do?newsid=42"; the same link
		// serves as the title link, page link and site link.
		final String url = PublicValue.SHAREBASEURL + "lookHtmlFromTemplet.do?newsid=" + article.getId();
		oks.setTitle(article.getTitle());
		oks.setTitleUrl(url);
		// 分享文本：摘要前20字，无摘要时用短标题
		String short_title = "";
		// A null digest falls back to the short title; an empty digest stays empty and does not
		// fall back.
		if (article.getDigest() == null) {
			short_title = article.getShorttitle();
		} else {
			// For a 30-character digest, only characters 0 to 19 are kept.
			if (article.getDigest().length() > 20)
				short_title = article.getDigest().substring(0, 20);
			else
				short_title = article.getDigest();
		}
		oks.setText(short_title);
		oks.setUrl(url);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(silent);
		try {
			 // If getNewsPubExt returns null, the resulting NullPointerException lands in the
			 // catch below, and the logo is used.
			 NewsPubExt ext = article.getNewsPubExt();
			// Link-style items and items with a null or empty face image name both use the logo;
			// otherwise the small version of the face image is used.
			if (ext.getShowstyle() == PublicValue.NEWS_STYLE_LINK) {
				oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
			} else if (ext.getFaceimgname() == null || "".equals(ext.getFaceimgname())) {
				oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
			} else
				oks.setImageUrl(ext.getFaceimgpath() + PublicValue.IMG_SIZE_S + ext.getFaceimgname());
		} catch (Exception e) {
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
		}

		// A null platform leaves setPlatform uncalled.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams params) {
				// Runs when the share is sent: it forces the web-page share type and then reports
				// the forward with the news id and link.
				params.setShareType(Platform.SHARE_WEBPAGE);
				BuryingUtil.ImmediatelyReport("forward", new BuryingOptionBuilder().setTargetID(String.valueOf(article.getId())).setUrl(url).build());
			}
		});
		// 启动分享GUI
		oks.show(context);
		System.out.println("oks.show(context);");

	}

	public void showShare4Paper(boolean silent, String platform, final Context context, final Article article) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// Uses the aid parameter instead of newsid, so this link points at paper articles.
		final String url = PublicValue.SHAREBASEURL + "lookHtmlFromTemplet.do?aid=" + article.getId();
		oks.setAddress(url);
		// Plain string concatenation, so a null part shows up as the text "null".
		oks.setTitle(article.getLeadTitle() + article.getTitle() + article.getTitle1());
		oks.setTitleUrl(url);
		// 分享文本：正文前20字，无正文时用标题，后接链接
		String short_title = "";
		if (article.getContent() == null) {
			short_title = article.getTitle();
		} else {
			if (article.getContent().length() > 20)
				short_title = article.getContent().substring(0, 20);
			else
				short_title = article.getContent();
		}

		// The link is appended straight after the text, with no separator.
		oks.setText(short_title + url);
		oks.setUrl(url);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(silent);
		try {
			// Paper articles always share the logo image.
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");

		} catch (Exception e) {
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams params) {
				// Reports the forward but leaves the share type as the library sets it, unlike
				// showShare.
				BuryingUtil.ImmediatelyReport("forward", new BuryingOptionBuilder().setTargetID(String.valueOf(article.getId())).setUrl(url).build());
			}
		});
		// 启动分享GUI
		oks.show(context);

	}

	public void showShareForVote(boolean silent, String platform, final Context context, String title, String digest, String erweima) {
		OnekeyShare oks = new OnekeyShare();
		// A fixed download page serves as the address, title link, page link and site link,
		// whatever the vote is.
		oks.setAddress("http://203.0.113.20:80/app/apk/Download.jsp");
		oks.setTitle(title);
		oks.setTitleUrl("http://203.0.113.20:80/app/apk/Download.jsp");
		String short_title = "";
		// A null digest gives only the trailing ellipsis as text.
		if (digest == null) {
			short_title = "";
		} else {
			if (digest.length() > 20)
				short_title = digest.substring(0, 20);
			else
				short_title = digest;
		}
		oks.setText(short_title + "……");
		oks.setUrl("http://203.0.113.20:80/app/apk/Download.jsp");
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl("http://203.0.113.20:80/app/apk/Download.jsp");
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(false);
		try {
			// erweima is passed as given, even when null or empty.
			oks.setImageUrl(erweima);
		} catch (Exception e) {
			oks.setImageUrl("");
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		// This callback only logs, so vote shares send no forward report.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		// 启动分享GUI
		oks.show(context);
	}

	public void Sharelive(boolean silent, String platform, final Context context, final int liveid, String title, String erweima) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// For a liveid of 7 the link ends in "showLive.do?liveid=7".
		final String url = PublicValue.SHAREBASEURL + "showLive.do?liveid=" + liveid;
		oks.setAddress(url);
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText("示例新闻");

		oks.setUrl(url);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(silent);
		try {
			// A null or empty erweima falls back to the logo.
			if (erweima == null || erweima.equals(""))
				oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
			else
				oks.setImageUrl(erweima);

		} catch (Exception e) {
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams params) {
				// Reports the forward with the live id as the target.
				BuryingUtil.ImmediatelyReport("forward", new BuryingOptionBuilder().setTargetID(String.valueOf(liveid)).setUrl(url).build());
			}
		});
		// 启动分享GUI
		oks.show(context);

	}

	public void ShareSubject(boolean silent, String platform, final Context context, final int subjectId, String title, String erweima) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// For a subjectId of 3 the link ends in "showSubject.do?id=3"; this method sends no
		// forward report, because its callback only logs.
		final String url = PublicValue.SHAREBASEURL + "showSubject.do?id=" + subjectId;
		oks.setAddress(url);
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText("示例新闻");

		oks.setUrl(url);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(silent);
		try {
			if (erweima == null || erweima.equals(""))
				oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
			else
				oks.setImageUrl(erweima);

		} catch (Exception e) {
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(context);
	}

	public void showaboutShare(boolean silent, String platform, final Context context) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle("示例新闻客户端");
		// The app share uses fixed download links and does not depend on SHAREBASEURL, except for
		// the image.
		oks.setTitleUrl("http://app.example:8080/DBNewsAppService/download.htm");
		oks.setText("示例新闻客户端");
		oks.setUrl("http://app.example:8080/DBNewsAppService/download.htm");
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl("http://app.example:8080/DBNewsAppService/download.htm");
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(silent);

		// Uses logo.jpg where the other methods use logo.png.
		String url = PublicValue.SHAREBASEURL + "logo.jpg";
		oks.setImageUrl(url);
		try {
			oks.setImageUrl(url);
		} catch (Exception e) {
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.jpg");
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(context);
	}

	/**
	 * The caller supplies the link as given, and the title doubles as the share text.
	 */
	public void showSharelive(boolean silent, String platform, final Context context, String title, String erweima, String url) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(title);
		oks.setUrl(url);
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setVenueName("");
		oks.setVenueDescription("");
		oks.setLatitude(0);
		oks.setLongitude(0);
		oks.setSilent(silent);
		try {
			// A null or empty erweima falls back to the logo.
			if (erweima == null || "".equals(erweima))
				oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
			else
				oks.setImageUrl(erweima);
		} catch (Exception e) {
			oks.setImageUrl(PublicValue.SHAREBASEURL + "logo.png");
		}

		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setDialogMode(true);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(context);
	}

	/**
	 * An inner class tied to a ShareTools instance; it leaves paramsToShare unchanged and sends no
	 * report, so shares that use it keep the parameters set before show.
	 */
	class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			Tools.log("fuck");
			Tools.log("fuck");
		}

	}

}
