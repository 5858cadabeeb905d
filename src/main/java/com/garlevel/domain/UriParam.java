package com.garlevel.domain;

/**
 * The parameters a deep link carries as JSON in its params= query.
 */
public class UriParam {
	private int newsId;
	private int type;
	private int infotype;
	private int articleId;
	private String title;
	private String digest;
	private String faceImgUrl;

	public int getNewsId() {
		return newsId;
	}

	public int getType() {
		return type;
	}

	public int getInfotype() {
		return infotype;
	}

	public int getArticleId() {
		return articleId;
	}

	public String getTitle() {
		return title;
	}

	public String getDigest() {
		return digest;
	}

	public String getFaceImgUrl() {
		return faceImgUrl;
	}
}
