package com.garlevel.szb;

/**
 * An article of an e-paper page: lead title, title, subtitle (title1) and text.
 */
public class Article {
	private int id;
	private String leadTitle;
	private String title;
	private String title1;
	private String content;

	public int getId() {
		return id;
	}

	public String getLeadTitle() {
		return leadTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getTitle1() {
		return title1;
	}

	public String getContent() {
		return content;
	}
}
