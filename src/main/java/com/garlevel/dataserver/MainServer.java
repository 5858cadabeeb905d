package com.garlevel.dataserver;

import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;

/**
 * The start requests of the old backend.
 */
public class MainServer {

	/**
	 * The categories, leaders, start ad and latest version:
	 * {"ret":1,"listCategory":[...],"listLeader":[...],"ad":{url,newsId,type},"version":{version,url,description}}.
	 */
	public String getNewsCategoryAndADPath() {
		return Tools.executeHttpGet(PublicValue.BASEURL + "getInitInfo.do");
	}

	/** The news a deep link opens (news newsId of type, or e-paper article aid), for the member. */
	public String getNewsDetailInfo(int memberId, int newsId, int type, int aid) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "getNewsDetailInfo.do?memberid=" + memberId + "&newsid="
				+ newsId + "&type=" + type + "&aid=" + aid);
	}
}
