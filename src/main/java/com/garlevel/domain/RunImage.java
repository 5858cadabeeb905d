package com.garlevel.domain;

/**
 * A picture of a carousel, pointing at the news it opens (newsid, newstype, newsinfotype) or at a url.
 */
public class RunImage {
	private String imgpath;
	private String imgname;
	private String summary;
	private int newsid;
	private int newstype;
	private int newsinfotype;
	private String url;

	public String getImgpath() {
		return imgpath;
	}

	public String getImgname() {
		return imgname;
	}

	public String getSummary() {
		return summary;
	}

	public int getNewsid() {
		return newsid;
	}

	public int getNewstype() {
		return newstype;
	}

	public int getNewsinfotype() {
		return newsinfotype;
	}

	public String getUrl() {
		return url;
	}
}
