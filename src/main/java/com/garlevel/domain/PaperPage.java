package com.garlevel.domain;

/**
 * A page of an e-paper issue as the older e-paper screen keeps it.
 */
public class PaperPage {
	private String name;
	private String faceImg;
}
