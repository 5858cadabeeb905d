package com.garlevel.domain;

/**
 * An image the old backend names (the splash ad, a face image); the screens keep it as a whole.
 */
public class Image {
	private String filepath;
	private String fileName;
}
