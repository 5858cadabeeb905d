package com.garlevel.sjdb.liuyan;

/**
 * A comment on an exposure item: its author, text and date.
 */
public class BaoLiaoComment {
	private int id;
	private String username;
	private String content;
	private String date;

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}
}
