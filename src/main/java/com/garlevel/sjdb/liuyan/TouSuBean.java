package com.garlevel.sjdb.liuyan;

/**
 * A message-board message (complaint) of a list: its board (personType), type, title, time and whether it has been reviewed (isAudit 1).
 */
public class TouSuBean {
	private int id;
	private String title;
	private String createTime;
	private int isAudit;
	private int personType;
	private ComplaintType complaintType;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getIsAudit() {
		return isAudit;
	}

	public int getPersonType() {
		return personType;
	}

	public ComplaintType getComplaintType() {
		return complaintType;
	}
}
