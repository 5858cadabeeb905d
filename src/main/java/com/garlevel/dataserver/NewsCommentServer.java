package com.garlevel.dataserver;

import com.garlevel.tools.HttpTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;
import java.util.Map;

/**
 * Comments on news.
 */
public class NewsCommentServer {

	/** Posts the comment (a reply to comment replyId, 0: none) by the member; true when stored. */
	public boolean postComment(String content, int newsId, int memberId, String uid, int replyId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("content", content);
		params.put("newsid", newsId);
		params.put("memberid", memberId);
		params.put("uid", uid);
		params.put("replyid", replyId);
		try {
			String json = HttpTools.httpPost(params, PublicValue.BASEURL + "postComment.do", true, "utf-8");
			return json != null && new JSONObject(json).getInt("ret") == 1;
		} catch (Exception e) {
			Tools.log(e.getMessage());
			return false;
		}
	}

	/**
	 * A page of the news item's comments, newest first (startid: the last comment's id, 0 the
	 * first page), each "nickname  time\ncontent"; null when the request failed.
	 */
	public List<String> getComments(int newsId, int startid, int count) {
		String json = Tools.executeHttpGet(PublicValue.BASEURL + "getComments.do?newsid=" + newsId + "&startid="
				+ startid + "&count=" + count);
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getInt("ret") != 1)
				return null;
			JSONArray data = obj.getJSONArray("data");
			List<String> list = new ArrayList<String>(data.length());
			lastId = startid;
			for (int i = 0; i < data.length(); i++) {
				JSONObject c = data.getJSONObject(i);
				list.add(c.optString("nickname") + "  " + c.optString("createTime") + "\n" + c.optString("content"));
				lastId = c.getInt("id");
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}

	/** The id of the last comment getComments read (the startid of the next page). */
	public int lastId;
}
