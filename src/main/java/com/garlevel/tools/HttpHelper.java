package com.garlevel.tools;

/**
 * A plain GET (see Tools.executeHttpGet).
 */
public class HttpHelper {

	public static String executeHttpGet(String url) {
		return Tools.executeHttpGet(url);
	}
}
