package com.garlevel.domain;

import java.io.Serializable;

/**
 * A leader of the leaders' column: name, photo, summary and curriculum vitae (recorde).
 */
public class Leader implements Serializable {
	private int id;
	private String leadername;
	private String leaderphotopath;
	private String leadersummary;
	private String recorde;

	public int getId() {
		return id;
	}

	public String getLeadername() {
		return leadername;
	}

	public String getLeaderphotopath() {
		return leaderphotopath;
	}

	public String getLeadersummary() {
		return leadersummary;
	}

	public String getRecorde() {
		return recorde;
	}
}
