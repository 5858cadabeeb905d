package com.garlevel.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text helpers.
 */
public class StringTools {
	public static final String UTF8 = "UTF-8";

	public static String URLEncoding(String str, String charset) {
		try {
			return URLEncoder.encode(str, charset);
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
