/*
 * Fetches and posts data for exposure items against the server at PublicValue.BASEURL. The list
 * and search methods read a JSON envelope whose integer "ret" must equal 1 before the "data" array
 * is turned, item by item, into BaoLiaoBean objects with Gson. Detail and comment reads return the
 * server text unparsed, while postComment and getKeyBaoLiao send form maps through
 * HttpTools.httpPost and uploadImage builds its own multipart request. The only shared state is
 * the static APPKEY query fragment; each call is independent and blocks on the network until the
 * reply arrives.
 */
package com.garlevel.sjdb.liuyan;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.gson.Gson;
import com.garlevel.tools.HttpTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoLiaoServer {
	/**
	 * Ready-made "name=value" fragment placed straight after "?" in the GET URLs; the POST methods
	 * put the same key in as a separate "appkey" map entry instead.
	 */
	public static String APPKEY = "appkey=zhb";

	/**
	 * Returns an empty list when the request yields null or ret is not 1, the parsed beans when
	 * ret is 1, and null when the reply is not valid JSON or lacks "ret" or "data"; startId and
	 * count go into the query for paging.
	 */
	public List<BaoLiaoBean> getBaoLiaoBean(int startId, int count) {
		String url = PublicValue.BASEURL + "getnexposurelist.do?" + APPKEY + "&startid=" + startId + "&count=" + count;
		Tools.debugLog(url);
		String result = Tools.executeHttpGet(url);
		List<BaoLiaoBean> list = new ArrayList<BaoLiaoBean>();
		if (result != null)
			try {
				JSONObject jsonObject = new JSONObject(result);
				int ret = jsonObject.getInt("ret");
				if (ret == 1) {
					// 訪問成功
					JSONArray jarray = jsonObject.getJSONArray("data");
					BaoLiaoBean bean = new BaoLiaoBean();
					Gson gson = new Gson();
					for (int i = 0; i < jarray.length(); i++) {
						// Each array element is read back as its JSON text so Gson can map it onto
						// the bean's fields.
						String itemjStr = jarray.getString(i);
						bean = gson.fromJson(itemjStr, BaoLiaoBean.class);
						if (bean != null && !bean.equals("{}") && !bean.equals(""))
							list.add(bean);
					}
				}

			} catch (JSONException e) {
				// Null rather than an empty list lets callers tell a malformed reply apart from an
				// empty page.
				list = null;
			}
		return list;
	}
	/**
	 * Same request, parsing and return rules as getBaoLiaoBean, but against the per-user endpoint
	 * with userId added, e.g. startId 0, count 10, userId 5 gives
	 * "...&startid=0&count=10&userid=5".
	 */
	public List<BaoLiaoBean> getMyBaoLiaoBean(int startId, int count, int userId) {
		String url = PublicValue.BASEURL + "getnexposuremylist.do?" + APPKEY + "&startid=" + startId
				+ "&count=" + count + "&userid=" + userId;
		Tools.debugLog(url);
		String result = Tools.executeHttpGet(url);
		List<BaoLiaoBean> list = new ArrayList<BaoLiaoBean>();
		if (result != null)
			try {
				JSONObject jsonObject = new JSONObject(result);
				int ret = jsonObject.getInt("ret");
				if (ret == 1) {
					// 訪問成功
					JSONArray jarray = jsonObject.getJSONArray("data");
					BaoLiaoBean bean = new BaoLiaoBean();
					Gson gson = new Gson();
					for (int i = 0; i < jarray.length(); i++) {
						String itemjStr = jarray.getString(i);
						bean = gson.fromJson(itemjStr, BaoLiaoBean.class);
						if (bean != null && !bean.equals("{}") && !bean.equals(""))
							list.add(bean);
					}
				}

			} catch (JSONException e) {
				list = null;
			}
		return list;
	}

	/**
	 * Returns the server's reply for the item identified by nid without checking "ret"; parsing is
	 * left to the caller.
	 */
	public String getBaoLiaoDetail(int nid) {
		String url = PublicValue.BASEURL + "getnexposureinfo.do?" + APPKEY + "&nid=" + nid;
		Tools.debugLog(url);
		String result = Tools.executeHttpGet(url);
		return result;
	}

	/**
	 * Returns the comment page for item nid as raw text, paged by startid and count like the list
	 * calls.
	 */
	public String getComment(int nid, int startid, int count) {
		String url = PublicValue.BASEURL + "getnexposurecomment.do?" + APPKEY + "&nid=" + nid + "&startid=" + startid
				+ "&count=" + count;
		return Tools.executeHttpGet(url);
	}

	/**
	 * Sends params as a multipart POST to url and returns the body only when the status is 200;
	 * any other status or any exception yields null.
	 */
	public static String uploadImage(Map<String, Object> params, String url) {
		BasicHttpContext httpContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(url);
		Set<String> set = params.keySet();
		MultipartEntity mpEntity = null;
		String responseStr = null;
		try {
			mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// The "myfiles" entry must hold a List of file paths, each added as its own part under
			// that same name; every other value must be a String and is sent as UTF-8 text, and a
			// value of the wrong type throws ClassCastException, which the catch turns into a null
			// result.
			for (String key : set) {
				if (key.equals("myfiles")) {
					List<String> list = (List<String>) params.get(key);
					for (String path : list) {
						File file = new File(path);
						FileBody fileBody = new FileBody(file);
						mpEntity.addPart(key, fileBody);
					}
				} else {
					String param = (String) params.get(key);
					StringBody stringBody = new StringBody(param, Charset.forName("utf-8"));
					mpEntity.addPart(key, stringBody);
				}
			}
			httpPost.setEntity(mpEntity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpPost, httpContext);
			if (response.getStatusLine().getStatusCode() == 200) {
				responseStr = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseStr;
	}
	/**
	 * Returns true only when the POST returns a reply, the reply is JSON and its "ret" equals 1; a
	 * failed request, an unparsable reply or any other ret gives false.
	 */
	public boolean postComment(String content, int nid, String userName, String uniqueCode, int userid) {
		String url = PublicValue.BASEURL + "addnexposurecomment.do";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appkey", "zhb");
		map.put("uniquecode", uniqueCode);
		map.put("userid", "" + userid);
		map.put("nid", "" + nid);
		map.put("content", content);
		map.put("username", userName);
		String responseStr = null;
		try {
			// Exceptions from the request are swallowed, leaving responseStr null so the check
			// below reports failure.
			responseStr = HttpTools.httpPost(map, url, true, "utf-8");
		} catch (Exception e) {

		}
		if (responseStr == null) {
			return false;
		}
		int ret;
		try {
			Tools.debugLog(responseStr);
			JSONObject jo = new JSONObject(responseStr);
			ret = jo.getInt("ret");
		} catch (JSONException e) {
			return false;
		}
		if (ret == 1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Searches items by key through a POST; returns an empty list for a null reply or a ret other
	 * than 1, null when the reply is not valid JSON, and otherwise the parsed beans, while any
	 * other exception is printed and the list is returned as filled so far.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public List<BaoLiaoBean> getKeyBaoLiao(String key) {
		String responseStr = null, url = PublicValue.BASEURL + "nexposure/search.do";
		List<BaoLiaoBean> baolist = new ArrayList<BaoLiaoBean>();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appkey", "zhb");
		// The search sends the fixed uniquecode "123", whereas postComment takes it from its
		// caller.
		params.put("uniquecode", "123");
		params.put("key", key);
		int ret;
		try {
			responseStr = HttpTools.httpPost(params, url, true, "utf-8");
			if (responseStr == null) {
				return baolist;
			}
			try {
				JSONObject jsonObject = new JSONObject(responseStr);
				ret = jsonObject.getInt("ret");
				if (ret == 1) {
					// 訪問成功
					JSONArray jarray = jsonObject.getJSONArray("data");
					BaoLiaoBean bean = new BaoLiaoBean();
					Gson gson = new Gson();
					for (int i = 0; i < jarray.length(); i++) {
						String itemjStr = jarray.getString(i);
						bean = gson.fromJson(itemjStr, BaoLiaoBean.class);
						if (bean != null && !bean.equals("{}") && !bean.equals(""))
							baolist.add(bean);
					}
				}

				return baolist;
			} catch (JSONException e) {

				return null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return baolist;
	}
}
