package com.garlevel.domain;

/**
 * A poll of the poll list; newsid is the news it belongs to (0: none).
 */
public class NewsVote {
	private int id;
	private String title;
	private String summary;
	private String imgpath;
	private String imgname;
	private int newsid;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getImgpath() {
		return imgpath;
	}

	public String getImgname() {
		return imgname;
	}

	public int getNewsid() {
		return newsid;
	}
}
