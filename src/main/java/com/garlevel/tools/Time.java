package com.garlevel.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class Time {

	/** A "yyyy-MM-dd HH:mm:ss" time as "yyyy-MM-dd HH:mm"; other text is returned as it is. */
	public static String strToDate(String str) {
		if (str == null)
			return "";
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
					.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str));
		} catch (ParseException e) {
			return str;
		}
	}
}
