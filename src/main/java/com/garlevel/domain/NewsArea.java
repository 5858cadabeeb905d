package com.garlevel.domain;

/**
 * An area of the local-news column; selected marks the area shown.
 */
public class NewsArea {
	private int id;
	private String name;
	private boolean selected;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
