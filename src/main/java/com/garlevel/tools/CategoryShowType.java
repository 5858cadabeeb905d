/*
 * Integer codes for the kinds of news category display, numbered one to eight, from common news up
 * to live image items.
 */
package com.garlevel.tools;

public class CategoryShowType {
	public static final int COMMON_NEWS=1;
	public static final int Leader_NEWS=2;
	public static final int READ_PAPER_NEWS=3;
	public static final int PAPER_NEWS=4;
	public static final int PROVINCE_NEWS=5;
	public static final int VIDOW_NEWS=6;
	
	public static final int IMAGE_NEWS=7;
	
	public static final int IMAGE_LIVE=8;

}
