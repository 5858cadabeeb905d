package com.garlevel.sjdb.liuyan;

/**
 * A reply to a message-board message, as the message's detail carries it.
 */
public class TouSuComment {
	private int id;
	private String content;
	private String createTime;
}
