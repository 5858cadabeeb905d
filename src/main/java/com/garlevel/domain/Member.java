package com.garlevel.domain;

/**
 * A registered user of the old backend (memcode is the login name).
 */
public class Member {
	private int id;
	private String memcode;
	private String nickname;
	private String photo;

	public int getId() {
		return id;
	}

	public String getMemcode() {
		return memcode;
	}

	public void setMemcode(String memcode) {
		this.memcode = memcode;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}
}
