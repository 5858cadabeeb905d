package com.garlevel.domain;

import java.util.List;

/**
 * A news category (column) of the drawer: showType picks the list screen (1 news, 2 interaction, 3 audio, 5 local, 6 video, 8 live), fixed and sno its place, children its sub-categories.
 */
public class Category {
	private int id;
	private String name;
	private Integer showType;
	private String summary;
	private int fixed;
	private String sno;
	private List<Category> children;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getShowType() {
		return showType;
	}

	public void setShowType(Integer showType) {
		this.showType = showType;
	}

	public String getSummary() {
		return summary;
	}

	public int getFixed() {
		return fixed;
	}

	public String getSno() {
		return sno;
	}

	public List<Category> getChildren() {
		return children;
	}
}
