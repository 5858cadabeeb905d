package com.garlevel.domain;

/**
 * An attachment of a news item (picture, audio or video): its folder, its file name and, for media, the play time.
 */
public class NewsFile {
	private String filePath;
	private String fileName;
	private String playtime;

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPlaytime() {
		return playtime;
	}
}
