/*
 * Records app and content events, such as launch, close, column and article clicks, shares,
 * searches, recommendation displays, reading time and media playback. Each event is either posted
 * at once or buffered in a local database, depending on the static timespan. In immediate mode a
 * method builds name-value pairs, passes them with the event name and time through
 * SetParamsList.paramListset, and sends them with appid and the shared OkHttpClient through
 * Start.starttimeapp, returning its reply. In buffered mode the event becomes a DBAdapter row,
 * while appinitDateAnaly schedules periodic AlarmReceiver.onReceive calls and appcloseDateAnaly
 * stops them. The recommendation, keyword and history requests always go straight to the network.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The static settings are shared by every instance and must be assigned before the first
 * constructor call; db, okHttpClient and service belong to each instance separately.
 */
public class DataAnalySdkInit {
	/**
	 * 数据分析SDK主类
	 */
	public static boolean debuggable = false;
	private static final String TAG = "REC";
	/**
	 * The constructor hands this context to DBAdapter, and every request and parameter helper
	 * reads it, so it must be assigned before any instance is created.
	 */
	public static Context DataAnalyctx;
	/**
	 * Also the mode switch: an empty, null or "0" value means each event is sent immediately, any
	 * other value means events are written to the database. A non-zero value must parse with
	 * Integer.valueOf, for example "30000" gives a 30 second interval.
	 */
	public static String timespan;//定时上报间隔(毫秒)
	public static String hostURL;//数据分析host
	/**
	 * Passed to Start.starttimeapp by the event methods; keywords and historyRecs take a parameter
	 * with the same name that shadows this field.
	 */
	public static String appid;//appID
	/**
	 * Opened in the constructor, then reopened and closed again around each buffered insert.
	 */
	private DBAdapter db;
	/**
	 * One client is reused for every request this instance makes, including the timed calls made
	 * through runnable.
	 */
	private OkHttpClient okHttpClient;
	/**
	 * appinitDateAnaly always sends or stores this value as the main version.
	 */
	private static final String MAINVERSION = "5.0.0";//主版本号

	/**
	 * Created lazily by appinitDateAnaly and shut down by appcloseDateAnaly; it stays null until
	 * the first buffered-mode init.
	 */
	ScheduledExecutorService service;
	public DataAnalySdkInit() {
		if (db==null){
			db = new DBAdapter(DataAnalyctx);

		}
		db.open();
		// Connect and write timeouts are 60 seconds each; the read timeout is left at the OkHttp
		// default.
		okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS)
				.build();
	}
	/**
	 * 开始app请求记录时间入口函数
	 * @param sessionid
	 * @param appversion
	 * @return
     */
	public String appinitDateAnaly(String sessionid,String appversion,String mainversion) {
		// The caller's mainversion is overwritten here, so whatever is passed in, MAINVERSION is
		// what gets sent or stored.
		mainversion=MAINVERSION;
		// The empty-string test can come before the null test because "".equals(null) is false
		// rather than throwing, so a null timespan still reaches the second check.
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
		}else {
			// Throws NumberFormatException for text that is not a plain integer, such as "30s".
			int time=Integer.valueOf(timespan);
			if (time>0){
				// A shut-down executor rejects new tasks, so a fresh one is created after
				// appcloseDateAnaly has stopped the previous one.
				if (service == null || service.isShutdown()) {
					//创建线程池
					service =  Executors.newSingleThreadScheduledExecutor();
				}
				// The first run comes after one interval and then repeats every interval; with
				// "60000" runnable fires at 60 s, 120 s, and so on. Calling this method again
				// while the executor is live adds a second periodic task beside the first.
				service.scheduleAtFixedRate(runnable, time, time, TimeUnit.MILLISECONDS);
			}
		}
		String ress="";
		// Event time in epoch milliseconds as a decimal string, used both for the request and for
		// the buffered row.
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Only an exact empty string is skipped; a null argument passes this test because
			// "".equals(null) is false, so it is added with a null value. The same holds for every
			// such check below.
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(appversion)){
				params.add(new BasicNameValuePair("v" ,appversion));
			}
			if (!"".equals(mainversion)){
				params.add(new BasicNameValuePair("mainVersion" ,mainversion));
			}
			// paramListset receives the event name and time and returns the list that is actually
			// sent, which replaces params.
			params=parlist.paramListset(DataAnalyctx, "appinit", etime,params);
			Start ss=new Start();
			// The reply string from Start.starttimeapp becomes this method's result.
			ress=ss.starttimeapp(DataAnalyctx,params, UrlContents.appinit,appid,okHttpClient);
		}else {
			// Reopened because each buffered write ends with db.close().
			db.open();
			// insertEvent is positional. The event name comes first, the user id second, and
			// etime always sits in the thirteenth slot. Changing the argument order moves values
			// into other columns.
			long ib=db.insertEvent("appinit", sessionid, appversion, mainversion, "", "", "", "", "", "", "", "", etime,
					"", "", "", "", "", "", "", "", "", "", "", "", "", "");
			// In buffered mode the result is the row id from insertEvent, turned into a string.
			ress=String.valueOf(ib);
			db.close();
		}
		return ress;
	}

	/**
	 * app关闭记录事件
	 * @param view
	 * @return
     */

	public String appcloseDateAnaly(String view) {
		// In buffered mode this stays empty, because this method never assigns the row id from
		// insertEvent to it.
		String ress="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(view)){
				// The view argument is sent under the uid key.
				params.add(new BasicNameValuePair("uid" ,view));
			}
			params=parlist.paramListset(DataAnalyctx, "appclose", etime, params);
			Start ss=new Start();
			ress=ss.starttimeapp(DataAnalyctx,params, UrlContents.appclose,appid,okHttpClient);
		}else {
			db.open();
			long ib=db.insertEvent("appclose", view, "", "", "", "", "", "", "", "", "", "", etime,
					"", "", "", "", "", "", "", "", "", "", "", "", "", "");
			db.close();
		}
		// Shutting down cancels the periodic task from appinitDateAnaly; a later appinitDateAnaly
		// sees isShutdown and builds a new executor.
		if (service != null) {
			service.shutdown();
		}
		// Called on the caller's thread after every close in either mode, once more after the
		// schedule has been stopped, using this instance's client.
		AlarmReceiver.onReceive(DataAnalyctx, okHttpClient);
		return ress;
	}


	/**
	 * Scheduled by appinitDateAnaly; it reads DataAnalyctx and okHttpClient each time it runs
	 * rather than capturing them when scheduled.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			AlarmReceiver.onReceive(DataAnalyctx, okHttpClient);
		}
	};


	/**
	 * 栏目
	 * @param sessionid
	 * @param cname
     * @return
     */
	public String columnclickDateAnaly(String sessionid, String cname, String separator) {
			// Same two-way pattern as appinitDateAnaly: immediate send for an empty, null or "0"
			// timespan, otherwise a database row.
			String etime=(String.valueOf(System.currentTimeMillis()));
		String reslut="";
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "columnclick", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.columnclick,appid,okHttpClient);
		}else {
			db.open();
			// The uid goes to slot 2, cname to slot 5, etime to slot 13 and separator to slot 16.
			long ib=db.insertEvent("columnclick", sessionid, "", "", cname, "", "", "", "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
				return reslut;
	}

	/**
	 * 栏目文章列表
	 * @param sessionid
	 * @param cname
	 * @param shareid
	 * @param bid
	 * @return
     */
	public String articleclickDateAnaly(String sessionid, String cname,String shareid,String bid,
										String rt,String separator) {
			String etime=(String.valueOf(System.currentTimeMillis()));
		String reslut="";
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(shareid)){
				// shareid is sent under the aid key.
				params.add(new BasicNameValuePair("aid",shareid));
			}
			if (!"".equals(bid)){
				params.add(new BasicNameValuePair("bid",bid));
			}
			if (!"".equals(rt)){
				params.add(new BasicNameValuePair("rt",rt));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "articleclick", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articleclick,appid,okHttpClient);
		}else {
			db.open();
			// shareid fills the aid slot 6, and bid and rt follow in slots 7 and 8.
			long ib=db.insertEvent("articleclick", sessionid, "", "", cname, shareid, bid, rt, "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
				return reslut;
	}
	/**
	 * 点击文章
	 * @param sessionid
	 * @param aid
     */
	public String articleviewDateAnaly(String sessionid, String cname, String aid, String separator) {
		String etime=(String.valueOf(System.currentTimeMillis()));
		String reslut="";
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "articleview", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articleview,appid,okHttpClient);
		}else {
			db.open();
			// Same layout as columnclick with aid added in slot 6; comment, favourite, return and
			// like rows use this layout too.
			long ib=db.insertEvent("articleview", sessionid, "", "", cname, aid, "", "", "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}
	/**
	 * 文章评论
	 * @param sessionid
	 * @param cname
	 * @param aid
     */
	public String articlecommentDateAnaly(String sessionid, String cname, String aid, String separator) {
				String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "articlecomment", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articlecomment ,appid,okHttpClient);
		}else {
			db.open();
			long ib=db.insertEvent("articlecomment", sessionid, "", "", cname, aid, "", "", "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}

				return reslut;
	}
	
	/**
	 * 分享app 本地分享 + 站外分享
	 * @param sessionid
	 * @param aid
	 * @param chtype
	 * @return
     */
	public String shareDateAnaly(String sessionid, String cname, String aid, String separator, String chtype) {
				String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			if (!"".equals(chtype)){
				params.add(new BasicNameValuePair("chtype",chtype));
			}
			// Sent and stored under the event name articleshare.
			params=parlist.paramListset(DataAnalyctx, "articleshare", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articleshare,appid,okHttpClient);
		}else {
			db.open();
			// chtype lands in slot 18, two places after separator.
			long ib=db.insertEvent("articleshare", sessionid, "", "", cname, aid, "", "", "", "", "", "", etime, "", "", separator, "", chtype,
					"", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}
	/**
	 * 文章收藏
	 * @param sessionid
	 * @param aid
     */
	public String articlefavoriteDateAnaly(String sessionid, String cname, String aid, String separator) {
				String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "articlefavorite", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articlefavorite,appid,okHttpClient);
		}else {
			db.open();
			long ib=db.insertEvent("articlefavorite", sessionid, "", "", cname, aid, "", "", "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}
	/**
	 * 文章返回
	 * @param sessionid
	 * @param aid
     * @return
     */
	public String articlereturnDateAnaly(String sessionid, String cname, String aid, String separator) {
				String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "articlereturn", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articlereturn,appid,okHttpClient);
		}else {
			db.open();
			long ib=db.insertEvent("articlereturn", sessionid, "", "", cname, aid, "", "", "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;

	}
	/**
	 * 不喜欢文章
	 * @param sessionid
	 * @param aid
     * @return
     */
	public String nofavarticleDateAnaly(String sessionid, String aid, String bid, String keywords) {
				String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(bid)){
				params.add(new BasicNameValuePair("bid",bid));
			}
			if (!"".equals(keywords)){
				params.add(new BasicNameValuePair("keywords",keywords));
			}
			// The event name is nofavarticle, and no cname or separator is collected.
			params=parlist.paramListset(DataAnalyctx, "nofavarticle", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.nofavarticle,appid,okHttpClient);
		}else {
			db.open();
			// keywords fills slot 15, with aid and bid in slots 6 and 7.
			long ib=db.insertEvent("nofavarticle", sessionid, "", "", "", aid, bid, "", "", "", "", "", etime, "", keywords,
					"", "", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}

	/**
	 * 点赞文章
	 * @param sessionid
	 * @param aid
     * @return
     */
	public String articlelikeDateAnaly(String sessionid, String cname, String aid, String separator) {
		String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname",cname));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid",aid));
			}
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator",separator));
			}
			params=parlist.paramListset(DataAnalyctx, "articlelike", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articlelike,appid,okHttpClient);
		}else {
			db.open();
			long ib=db.insertEvent("articlelike", sessionid, "", "", cname, aid, "", "", "", "", "", "", etime, "", "", separator,
					"", "", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}
	/**
	 * 搜索
	 * @param sessionid
	 * @param word
     * @return
     */
	public String searchDateAnaly(String sessionid, String word) {
				String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(sessionid)){
				params.add(new BasicNameValuePair("uid" ,sessionid));
			}
			if (!"".equals(word)){
				params.add(new BasicNameValuePair("word",word));
			}
			// The search event is named articlesearch.
			params=parlist.paramListset(DataAnalyctx, "articlesearch", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.articlesearch,appid,okHttpClient);
		}else {
			db.open();
			// word fills slot 19, five empty slots after etime.
			long ib=db.insertEvent("articlesearch", sessionid, "", "", "", "", "", "", "", "", "", "", etime, "", "", "", "", "", word,
					"", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}

	/**
	 * 推荐
	 * @param uid
     * @param cname
     * @param aid
     * @param bid
     * @return
     */
	public String recDateAnaly(String uid, String cname, String aid, String bid, String rule_view, String param_view,
							   String row, String rule, String attrs, String separator, boolean debug) {
		// There is no timespan check here, so this request is always sent over the network and
		// never buffered.
		String reslut="";
		String eventType = "rec";
		String etime = (String.valueOf(System.currentTimeMillis()));
		long gtime = System.currentTimeMillis();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (!"".equals(uid)){
			params.add(new BasicNameValuePair("uid" ,uid));
		}
		if (!"".equals(aid)){
			params.add(new BasicNameValuePair("aid" ,aid));
		}
		if (!"".equals(bid)){
			params.add(new BasicNameValuePair("bid" ,bid));
		}
		if (!"".equals(cname)){
			params.add(new BasicNameValuePair("cname" ,cname));
		}
		if (!"".equals(rule)){
			params.add(new BasicNameValuePair("rule" ,rule));
		}

		// rule_view and param_view are always sent, and an empty value becomes "false"; for
		// example ("", "true") sends rule_view=false and param_view=true.
		if("".equals(rule_view)){rule_view="false";}
		params.add(new BasicNameValuePair("rule_view" ,rule_view));
		if("".equals(param_view)){ param_view="false";}
		params.add(new BasicNameValuePair("param_view" ,param_view));
		if (!"".equals(row)){
			params.add(new BasicNameValuePair("row" ,row));
		}
		if (!"".equals(attrs)){
			params.add(new BasicNameValuePair("attrs" ,attrs));
		}
		if (!"".equals(separator)){
			params.add(new BasicNameValuePair("separator",separator));
		}
		// debug is always present, as "true" or "false".
		params.add(new BasicNameValuePair("debug" ,String.valueOf(debug)));

		SetParamsList parlist=new SetParamsList();
		// The list returned by paramListset goes into params1, while params keeps the list built
		// here.
		List<NameValuePair> params1=parlist.paramListset(DataAnalyctx, eventType, etime, params);
		Start ss=new Start();
		reslut=ss.starttimeapp(DataAnalyctx, params1, UrlContents.rec,appid,okHttpClient);
		return reslut;
	}
	/**
	 * 获取关键字
	 * @param appid
	 * @param aid
	 * @param debug
     * @return
     */
	public String keywords(String appid,String aid,boolean debug) {

		long gtime=System.currentTimeMillis();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// appid here is the parameter, not the static field, so both this pair and the appid
		// handed to starttimeapp come from the caller.
		if (!"".equals(appid)){
			params.add(new BasicNameValuePair("appid" ,appid));
		}
		if (!"".equals(aid)){
			params.add(new BasicNameValuePair("aid" ,aid));
		}
		// The debug pair is added only when true; false leaves it out instead of sending "false".
		if (debug){
			params.add(new BasicNameValuePair("debug" ,String.valueOf(debug)));
		}
		// Without a paramListset call, this t pair is the only time value in the request.
		params.add(new BasicNameValuePair("t" ,String.valueOf(gtime)));
		Start ss=new Start();
		String reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.keywords,appid,okHttpClient);
		return reslut;
	}

	/**
	 * 获取历史推荐日志
	 * @param appid
	 * @param start
	 * @param count
     * @return
     */
	public String historyRecs(String appid,String start,String count) {

		long gtime=System.currentTimeMillis();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (!"".equals(appid)){
			params.add(new BasicNameValuePair("appid" ,appid));
		}
		if (!"".equals(start)){
			params.add(new BasicNameValuePair("start" ,start));
		}
		if (!"".equals(count)){
			params.add(new BasicNameValuePair("count" ,count));
		}
		// Adds the device id from DeviceParam under dev; unlike the event methods, no paramListset
		// call or time pair is added.
		DeviceParam param = DeviceParam.newInstance(DataAnalyctx);
		params.add(new BasicNameValuePair("dev",param.devId));
		Start ss=new Start();
		String reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.historyrecs,appid,okHttpClient);
		return reslut;
	}
	/**
	 * 推荐展示
	 * @param uid
     * @param cname
     * @param aid
     * @return
     */
	public String reczsDateAnaly(String uid, String cname, String aid, String bid, String row, String rtype,
								 String separator, String debug) {
		String reslut="";
		String eventType = "recshow";
		String etime=(String.valueOf(System.currentTimeMillis()));
		// Sent or stored under the event type recshow.
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(uid)){
				params.add(new BasicNameValuePair("uid" ,uid));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid" ,aid));
			}
			if (!"".equals(bid)){
				params.add(new BasicNameValuePair("bid" ,bid));
			}
			if (!"".equals(cname)){
				params.add(new BasicNameValuePair("cname" ,cname));
			}
			if (!"".equals(row)){
				params.add(new BasicNameValuePair("row" ,row));
			}
			// The "false" default for an empty debug applies only in this immediate branch; the
			// buffered branch stores the caller's debug exactly as given.
			if("".equals(debug)){ debug="false";}
			params.add(new BasicNameValuePair("debug" ,debug));
			// param_view is fixed at "false", and rtype is added even when it is empty.
			params.add(new BasicNameValuePair("param_view" ,"false"));
			params.add(new BasicNameValuePair("rtype" ,rtype));
			if (!"".equals(separator)){
				params.add(new BasicNameValuePair("separator" ,separator));
			}
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params1=parlist.paramListset(DataAnalyctx, eventType, etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx, params1, UrlContents.recshow,appid,okHttpClient);
		}else {
			db.open();
			// row and rtype fill slots 11 and 12 and debug fills slot 17, right after separator in
			// slot 16.
			long ib=db.insertEvent(eventType, uid, "", "", cname, aid, bid, "", "", "", row, rtype, etime, "", "", separator, debug,
					"", "", "", "", "", "", "", "", "", "");
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}


	/**
	 * 阅读时长
	 * @param aid
     * @param bid
     * @param etimeapp
     * @return
     */
	public String articleDateAnaly(String aid,String bid, String etimeapp) {
		String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The current time is sent as t, and the caller's reading time etimeapp goes under the
			// etime key; no uid is collected.
			params.add(new BasicNameValuePair("t" ,etime));
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid" ,aid));
			}
			if (!"".equals(bid)){
				params.add(new BasicNameValuePair("bid" ,bid));
			}
			if (!"".equals(etimeapp)){
				params.add(new BasicNameValuePair("etime" ,etimeapp));
			}
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params1=parlist.paramListset(DataAnalyctx, "article", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx, params1, UrlContents.article,appid,okHttpClient);
		}else {
			db.open();
			// The buffered row keeps aid, bid, the current time and the reading time etimeapp, which
			// the batch sends as "duration".
			long ib=db.insertEvent("article", "", "", "", "", aid, bid, "", "", "", "", "", etime,
					"", "", "", "", "", "", "", "", "", "", "", "", "", etimeapp);
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}

	/**
	 * 视频音频播放
	 * @param uid
	 * @param aid
	 * @param mediaName
	 * @param mediaUrl
	 * @param mediaType
	 * @param coverPic
	 * @param createTime
	 * @param eventType
	 * @param progress
	 * @param duration
	 * @return
     */
	public String mediaPlayDateAnaly(String uid, String aid, String mediaName, String mediaUrl, String mediaType,
									 String coverPic, String createTime, String eventType, String progress, String duration) {
		String reslut="";
		String etime=(String.valueOf(System.currentTimeMillis()));
		// Each of the ten media arguments is left out only when it is exactly empty.
		if("".equals(timespan)||timespan==null||"0".equals(timespan)){
			SetParamsList parlist=new SetParamsList();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (!"".equals(uid)){
				params.add(new BasicNameValuePair("uid" ,uid));
			}
			if (!"".equals(aid)){
				params.add(new BasicNameValuePair("aid", aid));
			}
			if (!"".equals(mediaName)){
				params.add(new BasicNameValuePair("mediaName",mediaName));
			}
			if (!"".equals(mediaUrl)){
				params.add(new BasicNameValuePair("mediaUrl",mediaUrl));
			}
			if (!"".equals(mediaType)){
				params.add(new BasicNameValuePair("mediaType",mediaType));
			}
			if (!"".equals(coverPic)){
				params.add(new BasicNameValuePair("coverPic",coverPic));
			}
			if (!"".equals(createTime)){
				params.add(new BasicNameValuePair("createTime",createTime));
			}
			if (!"".equals(eventType)){
				params.add(new BasicNameValuePair("eventType",eventType));
			}
			if (!"".equals(progress)){
				params.add(new BasicNameValuePair("progress",progress));
			}
			if (!"".equals(duration)){
				params.add(new BasicNameValuePair("duration",duration));
			}
			params=parlist.paramListset(DataAnalyctx, "mediaplay", etime, params);
			Start ss=new Start();
			reslut=ss.starttimeapp(DataAnalyctx,params, UrlContents.mediaplay,appid,okHttpClient);
		}else {
			db.open();
			// The media fields fill slots 20 to 27 in parameter order, from mediaName to duration,
			// with uid in slot 2 and aid in slot 6.
			long ib=db.insertEvent("mediaplay", uid, "", "", "", aid, "", "", "", "", "", "", etime, "", "", "", "", "", "",
					mediaName, mediaUrl, mediaType, coverPic, createTime, eventType, progress, duration);
			reslut=String.valueOf(ib);
			db.close();
		}
		return reslut;
	}

}
