package com.garlevel.szb;

/**
 * A page of an e-paper issue: its name and face image.
 */
public class PaperPage {
	private String name;
	private String faceImg;

	public String getName() {
		return name;
	}

	public String getFaceImg() {
		return faceImg;
	}
}
