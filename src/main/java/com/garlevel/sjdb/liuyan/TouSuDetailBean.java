package com.garlevel.sjdb.liuyan;

/**
 * A message-board message in full: type, title, text and whether it has been reviewed.
 */
public class TouSuDetailBean {
	private int id;
	private String title;
	private String content;
	private int isAudit;
	private ComplaintType complaintType;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getIsAudit() {
		return isAudit;
	}

	public ComplaintType getComplaintType() {
		return complaintType;
	}
}
