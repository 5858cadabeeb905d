package com.garlevel.sjdb.liuyan;

import android.content.Context;

import com.garlevel.domain.Member;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.StringTools;
import com.garlevel.tools.Tools;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message-board (liu yan / tou su) requests. Lists answer {"ret":1,"data":[...]} and are
 * null when the request failed. The board is PublicValue.personType (1 to 3; -1: all boards).
 * A list's "queryCount" (how many messages its query matched) sets PublicValue's count labels.
 */
public class TouSuServer {
	private Context context;
	private int queryCount;

	/** The context whose logged-in member the "in my messages" search is for. */
	public void setContext(Context context) {
		this.context = context;
	}

	/** The reviewed messages of the current board, paged by the last message's id. */
	public List<TouSuBean> geTouSuBeans(int startid, int count) {
		List<TouSuBean> list = list("complaint/list.do?personType=" + PublicValue.personType + "&startId=" + startid + "&count="
				+ count, TouSuBean.class);
		PublicValue.queryCount = queryCount;
		return list;
	}

	/** The reviewed messages whose title or text has the key. */
	public List<TouSuBean> getKeyTouSu(String key) {
		return list("complaint/search.do?key=" + StringTools.URLEncoding(key, StringTools.UTF8), TouSuBean.class);
	}

	/** The logged-in member's messages whose title or text has the key. */
	public List<TouSuBean> getKeyTouSuInMy(String key) {
		Member member = Tools.getUserInfo(context);
		if (member == null)
			return null;
		return list("complaint/search.do?key=" + StringTools.URLEncoding(key, StringTools.UTF8) + "&memberId="
				+ member.getId(), TouSuBean.class);
	}

	/**
	 * Messages by the map's fields (key, memberId, device, "startId ", count, personType): with a
	 * memberId the member's own messages, reviewed or not; without, the reviewed ones.
	 */
	public List<TouSuBean> getMyTouSuBean(Map<String, Object> params) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet())
			query.append(query.length() == 0 ? "" : "&").append(StringTools.URLEncoding(e.getKey(), StringTools.UTF8))
					.append('=').append(StringTools.URLEncoding(String.valueOf(e.getValue()), StringTools.UTF8));
		List<TouSuBean> list = list("complaint/my.do?" + query, TouSuBean.class);
		PublicValue.myQueryCount = queryCount;
		return list;
	}

	/** A message in full: {"ret":1,"entity":{...}}; null when there is no answer. */
	public String getTouSuDetail(int id) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "complaint/detail.do?id=" + id);
	}

	/** The types a message can have. */
	public List<ComplaintType> getComplaintType() {
		return list("complaint/types.do", ComplaintType.class);
	}

	/**
	 * Submits a message (title, content, realName, phone, typeId, memberId, device, personType, and
	 * its pictures as myfiles, a list of local paths) as a multipart form: "成功" when it was stored,
	 * else the reason.
	 */
	public static String upLoadTousu(Map<String, Object> message) {
		Map<String, Object> form = new HashMap<String, Object>();
		for (Map.Entry<String, Object> e : message.entrySet())
			form.put(e.getKey(), e.getValue() instanceof List ? e.getValue() : String.valueOf(e.getValue()));
		try {
			String json = BaoLiaoServer.uploadImage(form, PublicValue.BASEURL + "complaint/submit.do");
			if (json == null)
				return "网络连接失败";
			JSONObject obj = new JSONObject(json);
			return obj.getInt("ret") == 1 ? "成功" : obj.optString("msg", "提交失败");
		} catch (Exception e) {
			return "网络连接失败";
		}
	}

	private <T> List<T> list(String path, Class<T> cls) {
		String json = Tools.executeHttpGet(PublicValue.BASEURL + path);
		if (json == null)
			return null;
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getInt("ret") != 1)
				return null;
			JSONArray data = obj.getJSONArray("data");
			queryCount = obj.optInt("queryCount");
			Gson gson = new Gson();
			List<T> list = new ArrayList<T>(data.length());
			for (int i = 0; i < data.length(); i++)
				list.add(gson.fromJson(data.getJSONObject(i).toString(), cls));
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
