package com.garlevel.topnewgrid.bean;

/**
 * A channel (category) of the channel editor: id, name, order and whether it is chosen.
 */
public class ChannelItem {
	private int id;
	private String name;
	private int orderId;
	private int selected;
}
