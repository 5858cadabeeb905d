package com.garlevel.sjdb.liuyan;

/**
 * An exposure (bao liao) item of the old backend's exposure list.
 */
public class BaoLiaoBean {
	private int id;
	private String title;
	private String content;
	private String createTime;
}

