package com.garlevel.dataserver;

import com.garlevel.tools.PublicValue;
import com.garlevel.tools.StringTools;
import com.garlevel.tools.Tools;

/**
 * The e-paper requests.
 */
public class PaperServer {

	/**
	 * The pages of the paper's issue of the date (yyyy-MM-dd; "": the latest):
	 * {"ret":1,"date":..,"pages":[{name,faceImg,articles:[...]}]}, ret 0 when there is no issue
	 * that day; null when there is no answer.
	 */
	public String getPagesJson(String paperName, String date) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "getPaperPages.do?paper="
				+ StringTools.URLEncoding(paperName, StringTools.UTF8) + "&date="
				+ StringTools.URLEncoding(date == null ? "" : date, StringTools.UTF8));
	}
}
