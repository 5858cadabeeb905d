/*
 * Drains the locally stored analytics events into one batch upload. onReceive opens a DBAdapter
 * and takes a single cursor over all events. For each AppEvents value it rescans that cursor. Each
 * matching row's non-empty columns go into a map, which SetParamsListSend.Listsetmap finishes, and
 * Gson turns the result into JSON. Each row is deleted as soon as it is read. The per-type JSON
 * arrays are joined into one object and posted through Task with the caller's OkHttpClient. Any
 * Throwable is rethrown unchecked through sneakyThrow.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class AlarmReceiver {
	
        /**
         * Log tag; every log call below is gated on DataAnalySdkInit.debuggable.
         */
        private static final String TAG = "REC";
	
	public static void onReceive(final Context context,final OkHttpClient mOkHttpClient) {
	    try {
		if (DataAnalySdkInit.debuggable) {
		    Log.i(TAG, "收到发送事件数据的广播");
		}
		// 从数据库读取信息
		DBAdapter db = new DBAdapter(context);
		db.open();
		Cursor c = null;
		// sendJson collects comma-joined "type":[...] fragments across all event types, and
		// countint counts matched rows across all of them.
		String sendJson = "";
		int countint = 0;
		try {
		    // One cursor is reused for every event type, so the scan costs one full pass per
		    // AppEvents value.
		    c = db.getAllEvents();
		    
		    String sendType;
		    // 遍历事件
		    for (AppEvents s : AppEvents.values()) {
		    	
		    	// The enum's string form must equal the urlsign column exactly, case included, for
		    	// a row to be picked up by this type.
		    	sendType = String.valueOf(s);
			String jsonAndType = "";// 当前事件类型和当前事件所发送的多条数据
			String jsonTemp = "";// 当前事件所发送的多条数据
	
			String urlsign = "";
			// Starts before the first row on each pass, which relies on the rewind after the loop.
			while (c.moveToNext()) {
			    urlsign = c.getString(c
				    .getColumnIndex("urlsign"));
			    if (sendType.equals(urlsign)) {
					
					String json = "";
					String id = "";
					String uid = "";
					String v = "";
					String mainVersion = "";
					String cname = "";
					String aid = "";
					String bid = "";
					String rt = "";
					String rule_view = "";
					String param_view = "";
					String row = "";
					String rtype = "";
					String rule = "";
					String attrs ="";
					String separator = "";
					String debug = "";
					String chtype = "";
					String word = "";
					String mediaName = "";
					String mediaUrl = "";
					String mediaType = "";
					String coverPic = "";
					String createTime = "";
					String eventType = "";
					String progress = "";
					String duration = "";

					String etime = "";
					Map<String, Object> map = new HashMap<String, Object>();
					Map<String, Object> maptemp;

					// The row's _id is kept only to delete that row once it has been serialised.
					id = c.getString(c.getColumnIndex("_id"));
					uid = c.getString(c.getColumnIndex("uid"));
					v = c.getString(c.getColumnIndex("v"));
					mainVersion = c.getString(c
							.getColumnIndex("mainVersion"));
					cname = c.getString(c
							.getColumnIndex("cname"));
					aid = c.getString(c.getColumnIndex("aid"));
					bid = c.getString(c.getColumnIndex("bid"));
					rt = c.getString(c.getColumnIndex("rt"));
					rule_view = c.getString(c
							.getColumnIndex("rule_view"));
					param_view = c.getString(c
							.getColumnIndex("param_view"));
					row = c.getString(c.getColumnIndex("row"));
					rtype = c.getString(c
							.getColumnIndex("rtype"));
					etime = c.getString(c
							.getColumnIndex("etime"));
					rule = c.getString(c
							.getColumnIndex("rule"));
					attrs = c
							.getString(c.getColumnIndex("attrs"));
					separator = c.getString(c
							.getColumnIndex("separator"));
					debug = c.getString(c
							.getColumnIndex("debug"));
					chtype = c.getString(c
							.getColumnIndex("chtype"));
					word = c.getString(c
							.getColumnIndex("word"));
					mediaName = c.getString(c
							.getColumnIndex("mediaName"));
					mediaUrl = c.getString(c
							.getColumnIndex("mediaUrl"));
					mediaType = c.getString(c
							.getColumnIndex("mediaType"));
					coverPic = c.getString(c
							.getColumnIndex("coverPic"));
					createTime = c.getString(c
							.getColumnIndex("createTime"));
					eventType = c.getString(c
							.getColumnIndex("eventType"));
					progress = c.getString(c
							.getColumnIndex("progress"));
					duration = c.getString(c
							.getColumnIndex("duration"));

					// A column holding exactly the empty string is left out of the payload rather
					// than sent as "".
					if (!"".equals(uid)) {
						map.put("uid", uid);
					}
					if (!"".equals(v)) {
						map.put("v", v);
					}
					if (!"".equals(mainVersion)) {
						map.put("mainVersion", mainVersion);
					}
					if (!"".equals(cname)) {
						map.put("cname", cname);
					}
					if (!"".equals(aid)) {
						map.put("aid", aid);
					}
					if (!"".equals(rt)) {
						map.put("rt", rt);
					}
					if (!"".equals(rule_view)) {
						map.put("rule_view", rule_view);
					}
					if (!"".equals(param_view)) {
						map.put("param_view", param_view);
					}
					if (!"".equals(row)) {
						// row is sent as a number. Non-numeric text throws, ends the whole scan in
						// the catch below, and leaves only what sendJson already held to be sent.
						map.put("row", Integer.parseInt(row));
					}
					if (!"".equals(rtype)) {
						map.put("rtype", rtype);
					}
					if (!"".equals(rule)) {
						map.put("rule", rule);
					}
					// For nofavArticle rows, attrs is parsed as a JSON object and sent under
					// "keywords" instead of "attrs". Malformed text ends the scan the same way.
					if(!"nofavArticle".equalsIgnoreCase(sendType)){
				    	if (!"".equals(attrs)) {
							map.put("attrs", attrs);
					    }
				    }else{
				    	if (!"".equals(attrs)) {
							JSONObject params = new JSONObject(attrs);
							map.put("keywords", params);
						}
					}
					if (!"".equals(separator)) {
						map.put("separator", separator);
					}
					if (!"".equals(debug)) {
						map.put("debug", debug);
					}
					if (!"".equals(chtype)) {
						map.put("chtype", chtype);
					}
					if (!"".equals(word)) {
						map.put("word", word);
					}
					if (!"".equals(mediaName)) {
						map.put("mediaName", mediaName);
					}
					if (!"".equals(mediaUrl)) {
						map.put("mediaUrl", mediaUrl);
					}
					if (!"".equals(mediaType)) {
						map.put("mediaType", mediaType);
					}
					if (!"".equals(coverPic)) {
						map.put("coverPic", coverPic);
					}
					if (!"".equals(createTime)) {
						map.put("createTime", createTime);
					}
					if (!"".equals(eventType)) {
						map.put("eventType", eventType);
					}
					if (!"".equals(progress)) {
						map.put("progress", progress);
					}
					if (!"".equals(duration)) {
						map.put("duration", duration);
					}
					
		    		Map<String,Object> map2 = new HashMap<String, Object>();
		    		SetParamsListSend setmap = new SetParamsListSend();
		    		// etime and bid are not put into the map here but handed to Listsetmap, and
		    		// its returned map is what gets serialised.
		    		maptemp = setmap.Listsetmap(context, sendType, etime, bid, map);

					// Counted per matched row, and this count is sent as the "count" parameter.
					countint++;
					// Rows are comma-joined without brackets. For example, {"a":1} then {"b":2}
					// gives {"a":1},{"b":2}.
					json = new Gson().toJson(maptemp);
					if (!"".equals(json)) {
					    if ("".equals(jsonTemp)) {
						jsonTemp = json;
					    } else {
						jsonTemp = jsonTemp + "," + json;
					    }
					}
					// 根据ID删除已读取的记录
					db.deleteEvent(Long.parseLong(id));
				    }
			}
			// Lower-case enum strings are mapped to the camelCase keys used in the payload.
			// nofavArticle is matched ignoring case so any spelling becomes that one key.
			if (!"".equals(jsonTemp)) {
			    if(sendType.equals("appinit")){
				sendType="appInit";
			    }
			    if(sendType.equals("appclose")){
				sendType="appClose";
			    }
			    if(sendType.equals("columnclick")){
				sendType="columnClick";
			    }
			    if(sendType.equals("articleclick")){
					sendType="articleClick";
			    }
			    if(sendType.equals("articleShow")){
					sendType="articleShow";
			    }
			    if(sendType.equals("articlecomment")){
				sendType="articleComment";
			    }
			    if(sendType.equals("articlefavorite")){
				sendType="articleFavorite";
			    }
			    if(sendType.equals("articlereturn")){
				sendType="articleReturn";
			    }
			    if(sendType.equals("recshow")){
				sendType="recShow";
			    }
			    if(sendType.equals("articleshare")){
				sendType="articleShare";
			    }
			    if(sendType.equals("articleview")){
				sendType="articleView";
			    }
				if(sendType.equalsIgnoreCase("nofavArticle")){
					sendType="nofavArticle";
				    }
			    if(sendType.equals("articlelike")){
				sendType="articleLike";
			    }
			    if(sendType.equals("articlesearch")){
				sendType="articleSearch";
			    }
			    if(sendType.equals("mediaplay")){
					sendType="mediaPlay";
				    }
			    // For example, two appinit rows yield "appInit":[{...},{...}].
			    jsonAndType = "\"" + sendType + "\":[" + jsonTemp + "]";
			}

			// When this type matched nothing, jsonAndType is "" and the previous text is restored.
			// Otherwise the new fragment is appended after a comma.
			String previousJson = sendJson;
			sendJson = jsonAndType;
			// 将游标重置到第一行之前，供下一个事件类型重新遍历
			c.moveToPosition(-1);
			if (!"".equals(sendJson)) {
			    if (!"".equals(previousJson)) {
				sendJson = previousJson + "," + sendJson;
			    }
			} else {
			    sendJson = previousJson;
			}

		    }
		    
		} catch(Exception e) {
			e.printStackTrace();
			if (DataAnalySdkInit.debuggable) {
			    Log.e(TAG, e.getMessage());
			}
		}finally {
		    // The cursor is closed whether or not the scan failed partway.
		    if (c != null)
			c.close();
		}
		db.close();
		if (DataAnalySdkInit.debuggable) {
		    Log.i(TAG, "当前事件数量：" + countint);
		}
		// 拼接请求所需要的参数
		List<NameValuePair> params;
		// No request is made when no row matched any event type.
		if (countint > 0) {
		    String appid = DataAnalySdkInit.appid;
		    // 生成毫秒时间戳
		    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		    // Millisecond epoch time as a decimal string.
		    String t = String.valueOf(curDate.getTime());
		    params = new ArrayList<NameValuePair>();
		    params.add(new BasicNameValuePair("appid", appid));
		    params.add(new BasicNameValuePair("dev", DeviceParam.newInstance(
			    context).devId));
		    params.add(new BasicNameValuePair("t", t));
		    params.add(new BasicNameValuePair("count", String.valueOf(countint)));
		    // Wraps the fragments into one JSON object, such as
		    // {"appInit":[...],"appClose":[...]}.
		    params.add(new BasicNameValuePair("data", "{" + sendJson + "}"));
		    if (DataAnalySdkInit.debuggable) {
			Log.i(TAG, "请求url：" + UrlContents.batchcommit);
			Log.i(TAG, "请求参数:" + params.toString());
		    }
		    // 连网发送数据
		    new Task(UrlContents.batchcommit, params,mOkHttpClient).call();
		}
	    } catch (Throwable e) {
		// 原样抛出，不做声明
		throw sneakyThrow(e);
	    }
	}

	/**
	 * The cast to T is erased at runtime, so any Throwable passes through unchanged. The method
	 * never returns, and its RuntimeException return type lets the caller write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	    throw (T) thrown;
	}
}
