package com.garlevel.domain;

/**
 * The extension of a published news item: its type (0 text, 1 pictures, 2 text, 3 audio, 6 voice, 7 link), info type (2 subject, 3 outside link, 4 live), show style, face image, link, comment and read counts.
 */
public class NewsPubExt {
	private int type;
	private int infotype;
	private int showstyle;
	private String faceimgpath;
	private String faceimgname;
	private String url;
	private int liveId;
	private int reviewcount;
	private int clickcount;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getInfotype() {
		return infotype;
	}

	public void setInfotype(int infotype) {
		this.infotype = infotype;
	}

	public int getShowstyle() {
		return showstyle;
	}

	public String getFaceimgpath() {
		return faceimgpath;
	}

	public void setFaceimgpath(String faceimgpath) {
		this.faceimgpath = faceimgpath;
	}

	public String getFaceimgname() {
		return faceimgname;
	}

	public void setFaceimgname(String faceimgname) {
		this.faceimgname = faceimgname;
	}

	public String getUrl() {
		return url;
	}

	public int getLiveId() {
		return liveId;
	}

	public int getReviewcount() {
		return reviewcount;
	}

	public int getClickcount() {
		return clickcount;
	}
}
