package com.garlevel.dataserver;

import android.content.Context;

import com.garlevel.domain.NewsPub;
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
 * The news requests of the old backend. Lists are paged by startid, the id of the last item
 * shown (-1 or 0: the first page), and answer {"ret":1,"data":[news...]}; a list is null when
 * the request failed.
 */
public class NewsServer {

	/** The news of a category. */
	public List<NewsPub> getNewsList(int cid, int count, int startid) {
		return list("getNewsList.do?cid=" + cid + "&count=" + count + "&startid=" + startid);
	}

	/** The news of a local area. */
	public List<NewsPub> getNewsListByAreaId(int areaId, int count, int startid) {
		return list("getNewsListByArea.do?areaid=" + areaId + "&count=" + count + "&startid=" + startid);
	}

	/** The news of a leader. */
	public List<NewsPub> getNewsListByLeaderId(int leaderId, int count, int startid) {
		return list("getNewsListByLeader.do?leaderid=" + leaderId + "&count=" + count + "&startid=" + startid);
	}

	/** The news of a subject. */
	public List<NewsPub> getNewsListBySubjectId(int subjectId, int count, int startid) {
		return list("getNewsListBySubject.do?sid=" + subjectId + "&count=" + count + "&startid=" + startid);
	}

	/** The subjects (news of info type 2) of a subject category. */
	public List<NewsPub> getSubjectNewsList(int cid, int count, int startid) {
		return list("getSubjectList.do?cid=" + cid + "&count=" + count + "&startid=" + startid);
	}

	/** The lives; uid is the member's id (0: none), mac and version name the device. */
	public List<NewsPub> getLivenewsList(int count, int startid, int uid, String mac, String version) {
		return list("getLiveNewsList.do?count=" + count + "&startid=" + startid + "&uid=" + uid + "&mac="
				+ StringTools.URLEncoding(mac, StringTools.UTF8) + "&version="
				+ StringTools.URLEncoding(version, StringTools.UTF8));
	}

	/** The news whose title or digest has the key. */
	public List<NewsPub> newsSearch(String key, int startid, int count) {
		return list("newsSearch.do?key=" + StringTools.URLEncoding(key, StringTools.UTF8) + "&startid=" + startid
				+ "&count=" + count);
	}

	/** A news item in full: {"ret":1,"data":news,"supportCount":n}; null when there is no answer. */
	public String getNewsDetail(int newsId, int memberId, String hardId) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "getNewsDetail.do?newsid=" + newsId + "&memberid="
				+ memberId + "&hardid=" + StringTools.URLEncoding(hardId, StringTools.UTF8));
	}

	/** The latest read-aloud news (精读), in the form of getNewsDetail. */
	public String getLateReadPaper(int memberId, String hardId) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "getLateReadPaper.do?memberid=" + memberId + "&hardid="
				+ StringTools.URLEncoding(hardId, StringTools.UTF8));
	}

	/** Likes the news once for this device; true when the server counted it. */
	public boolean newsSupport(Context context, int newsId, String uuid) {
		String json = Tools.executeHttpGet(PublicValue.BASEURL + "newsSupport.do?newsid=" + newsId + "&uuid="
				+ StringTools.URLEncoding(uuid, StringTools.UTF8));
		try {
			return json != null && new JSONObject(json).getInt("ret") == 1;
		} catch (JSONException e) {
			return false;
		}
	}

	private static List<NewsPub> list(String path) {
		String json = Tools.executeHttpGet(PublicValue.BASEURL + path);
		if (json == null)
			return null;
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getInt("ret") != 1)
				return null;
			JSONArray data = obj.getJSONArray("data");
			Gson gson = new Gson();
			List<NewsPub> list = new ArrayList<NewsPub>(data.length());
			for (int i = 0; i < data.length(); i++)
				list.add(gson.fromJson(data.getJSONObject(i).toString(), NewsPub.class));
			return list;
		} catch (JSONException e) {
			Tools.log(e.getMessage());
			return null;
		}
	}
}
