package com.garlevel.dataserver;

import com.garlevel.domain.NewsVote;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.StringTools;
import com.garlevel.tools.Tools;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The polls.
 */
public class VoteServer {

	/** A page of polls (startid: the last poll's id, 0 the first page); null when the request failed. */
	public List<NewsVote> list(int startid, int count) {
		String json = Tools.executeHttpGet(PublicValue.BASEURL + "vote/list.do?startid=" + startid + "&count=" + count);
		if (json == null)
			return null;
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getInt("ret") != 1)
				return null;
			JSONArray data = obj.getJSONArray("data");
			Gson gson = new Gson();
			List<NewsVote> list = new ArrayList<NewsVote>(data.length());
			for (int i = 0; i < data.length(); i++)
				list.add(gson.fromJson(data.getJSONObject(i).toString(), NewsVote.class));
			return list;
		} catch (JSONException e) {
			return null;
		}
	}

	/** A poll with its items and counts, and whether this member or device has voted. */
	public String detail(int voteId, int memberId, String uuid) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "vote/detail.do?voteid=" + voteId + "&memberid=" + memberId
				+ "&uuid=" + StringTools.URLEncoding(uuid == null ? "" : uuid, StringTools.UTF8));
	}

	/**
	 * Votes for the items (ids separated by commas); username comes URL-encoded. Answers
	 * {"ret":1|0|2,"msg":..}.
	 */
	public String postItem(String itemIds, String hardId, int userId, String code, String username) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "vote/post.do?itemids="
				+ StringTools.URLEncoding(itemIds, StringTools.UTF8) + "&hardid="
				+ StringTools.URLEncoding(hardId, StringTools.UTF8) + "&userid=" + userId + "&code="
				+ StringTools.URLEncoding(code == null ? "" : code, StringTools.UTF8) + "&username="
				+ (username == null ? "" : username));
	}
}
