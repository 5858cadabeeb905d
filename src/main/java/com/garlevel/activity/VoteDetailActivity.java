/*
 * Shows one vote inside a WebView that loads a bundled HTML page, fetches the vote's JSON in the
 * background, and passes it with the base URL and the current member's JSON to the page's
 * renderVote function. The page calls back through the "jsObj" bridge to submit a vote or open a
 * larger image. Votes are posted on a worker thread, and MHandler shows the result as a toast.
 * Voting without a logged-in user opens the login screen, and any return from it re-renders the
 * page with fresh member JSON. voteJson and memberjson are shared by the loader, onActivityResult
 * and the bridge.
 */
package com.garlevel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.MyDialog;
import com.garlevel.dataserver.VoteServer;
import com.garlevel.domain.Member;
import com.garlevel.magnum.$;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.zslj.other.BrowserActivity;
import com.garlevel.zslj.user.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class VoteDetailActivity extends Activity{
	/**
	 * Taken from saved state when the activity is recreated, otherwise from the intent extras,
	 * with 0 if the extra is absent.
	 */
	private int voteid;
	private WebView webView;
	private String memberjson;
	/**
	 * Set by LoadData and reused by onActivityResult to re-render; stays null if the response did
	 * not parse as JSON.
	 */
	private String voteJson;
	private Button backBtn;
	private VoteServer voteServer=new VoteServer();
	private MHandler mHandler=new MHandler();
	Dialog loadDialog=null;
	private final int ACTION_POST_COMMENT=1;//发表评论
	/**
	 * Message.what values that MHandler switches on.
	 */
	private final int ACTION_POST_VOTE=2;//发表投票
	private final int ACTION_SHOW_BIG_PIC=3;//显示大图
	
	/**
	 * 初期化控件
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			voteid=savedInstanceState.getInt("voteid");
		}else{
			Bundle b=this.getIntent().getExtras();
			voteid=b.getInt("voteid",0);
		}
		setContentView(R.layout.vote_detail_layout);
		backBtn=(Button)findViewById(R.id.back);
		webView=(WebView)findViewById(R.id.webView);
		// Computed before loading starts so it is ready when renderVote is called.
		memberjson=this.getUserInfo();
		this.initWebView();
		// Loading starts right away, and the page is rendered only when LoadData succeeds, which
		// takes at least its two-second sleep.
		new LoadData().execute();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("voteid", voteid);
	}
	 /**
     * 获取个人信息
     * @return
     */
    private String getUserInfo(){
        Member user= PublicValue.USER;
        Gson gson=new Gson();
        // With no logged-in user, a placeholder Member with only memcode set is serialized, so the
        // page always receives an object.
        if(user==null){
            user=new Member();
            user.setMemcode("hljrb");
            return gson.toJson(user);
        }else{
            return gson.toJson(user);
        }
    }
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView(){
		try{
	 	 	webView.getSettings().setJavaScriptEnabled(true); 
			webView.loadUrl("file:///android_asset/detail/vote.html"); 			
		    // The page reaches JSInterface through the global name jsObj.
		    webView.addJavascriptInterface(new JSInterface(), "jsObj");
		    webView.setWebViewClient(new xWebViewClientent());
		    webView.setWebChromeClient(new xWebChromeClient());
		}catch(Exception e){}
	}
	private void callLoginActivity(){
		Intent intent = new Intent(VoteDetailActivity.this,LoginActivity.class);
        // onActivityResult re-renders whatever request code or result comes back.
        startActivityForResult(intent,0);
	}
	 /**
     * 点击事件处理
     * @param v
     */
    public void clickEvent(View v){
        if(v==backBtn){
        	finish();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	memberjson=this.getUserInfo();
    	// Builds renderVote(<vote JSON>,'<base URL>',<member JSON>): both JSON strings are
    	// embedded as object literals and only the base URL is quoted.
    	webView.loadUrl("javascript:renderVote("+this.voteJson+",'"+PublicValue.BASEURL+"',"+memberjson+")"); 
    }
    
    private class LoadData extends AsyncTask<Object, Object, Integer>{
    	@Override
    	protected void onPreExecute() {
    		// The dialog is created once and reused; onPostExecute only hides it.
    		if(loadDialog==null){
        		loadDialog=MyDialog.createLoadingDialog(VoteDetailActivity.this, "新闻加载中……");
        	}
        	loadDialog.show();
    	}
    	@Override
    	protected Integer doInBackground(Object... params) {
    		// -1 is sent when nobody is logged in.
    		int memberid=-1;
    		if(PublicValue.USER!=null){
    			memberid=PublicValue.USER.getId();
    		}
    		String uuid=SharedPreferencesTools.getValue(VoteDetailActivity.this, "UUID", "UUID");
    		String detailJson=voteServer.detail(voteid, memberid, uuid);
    		voteJson=null;
    		try {
    			Thread.sleep(2000);
				JSONObject jobj=new JSONObject(detailJson);
				voteJson=jobj.toString().replace("%", "\\u0025");
				// Only ret == 1 counts as success; any other value, or a body that fails to parse,
				// returns 0.
				if(jobj.getInt("ret")==1){
					return 1;
				}else{
					return 0;
				}
			} catch (Exception e) {
				return 0;
			}
    	}
    	@Override
    	protected void onPostExecute(Integer result) {
    		loadDialog.hide();
    		switch(result){
			case 0:Toast.makeText(getApplicationContext(),R.string.getDataFial, Toast.LENGTH_SHORT).show();break;
    		case 1:
    			try{
    				Log.i("info", memberjson);
    				webView.loadUrl("javascript:renderVote("+voteJson+",'"+PublicValue.BASEURL+"',"+memberjson+")"); 					
    			}catch(Exception e){
    				Toast.makeText(getApplicationContext(),R.string.getDataFial, Toast.LENGTH_SHORT).show();
    			}
    			break;
    		}
    	}
    }
    //Handler类，为当前类私有，接收其它工作线程传来的消息
    @SuppressLint("HandlerLeak")
	private class MHandler extends Handler{
    	@Override
    	public void handleMessage(Message msg) {
    		Bundle b=msg.getData();
    		switch(msg.what){
    		case ACTION_POST_VOTE:
    			// Shows the server's message, or the fixed failure text set by PostVoteThread.
    			Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();;
    			break;
    		case ACTION_SHOW_BIG_PIC:
    			String imgSrc=b.getString("imgSrc");
    			Intent intent=new Intent(VoteDetailActivity.this,ShowImageActivity.class);
    			// Swaps every "S_" for "M_" in the path, e.g. "p/S_a.jpg" becomes "p/M_a.jpg",
    			// before opening ShowImageActivity.
    			intent.putExtra("imgSrc", imgSrc.replace("S_", "M_"));
    			startActivity(intent);
    			break;
    		}
    	}
    }
    /**
     * Runs the vote request off the UI thread and reports back through mHandler.
     */
    class PostVoteThread extends Thread{
    	private String voteItemIds;
    	private String code;
    	public PostVoteThread(String voteItemIds,String code){
    		this.voteItemIds=voteItemIds;
    		this.code=code;
    	}
		@Override
		public void run() {
			VoteServer server=new VoteServer();
			int userId=-1;
			if(PublicValue.USER!=null){
				userId=PublicValue.USER.getId();
			}
			// userSurvey starts this thread only after checking that PublicValue.USER is non-null.
			String xm=PublicValue.USER.getMemcode();
			String username=null;
	     	try {
	     		// If UTF-8 encoding throws, username stays null and is passed on as null.
	     		username=URLEncoder.encode(xm, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String resultJson=server.postItem(voteItemIds, PublicValue.HARDID, userId, code, username);
			Message msg=new Message();
			msg.what=ACTION_POST_VOTE;
			Bundle d=new Bundle();
			msg.setData(d);
			try{
				JSONObject jobj=new JSONObject(resultJson);
				d.putInt("ret", jobj.getInt("ret"));
				d.putString("msg", jobj.getString("msg"));
			}catch(Exception e){
				// Any unparseable reply is reported as ret 3 with a fixed failure message.
				d.putInt("ret", 3);
				d.putString("msg", "投票失败");
			}
			// mHandler was created with the activity, so handleMessage runs on the main thread.
			mHandler.sendMessage(msg);
		}
    }
    /**
     * JavascriptInterface methods are called from a WebView background thread; showBigPic
     * therefore starts its activity through mHandler.
     */
    private class JSInterface{
		/**
		 * 提交投票
		 * @param itemIds
		 * @param code
		 */
        @JavascriptInterface
		public void userSurvey(String itemIds,String code){
			// An empty code is ignored silently.
			if($.isEmpty(code)){return;}
    		if(PublicValue.USER==null){
    			callLoginActivity();
    		}else{
    			if(itemIds!=null&&itemIds.length()>0){
    				// The page joins item ids with "##"; for example "3##7" is sent as "3,7".
    				itemIds=itemIds.replace("##", ",");
    				PostVoteThread thread=new PostVoteThread(itemIds,code);
    				thread.start();
    			}else{
    				Toast.makeText(getApplicationContext(),"请选择选项" , Toast.LENGTH_SHORT).show();
    			}
    		}
    	}
        /**
         * 点击大图预览图片
         * @param imgSrc
         */
        @JavascriptInterface
        public void showBigPic(String imgSrc){
        	if($.isEmpty(imgSrc)){return;}
			Message msg=new Message();
			msg.what=ACTION_SHOW_BIG_PIC;
			Bundle b=new Bundle();
			msg.setData(b);
			b.putString("imgSrc", imgSrc);
			mHandler.sendMessage(msg);
			return;
		}
        @JavascriptInterface
        public String userinfo(){
        	// Returns the same JSON that renderVote receives.
        	return getUserInfo();
        }
    }
    // Android端接管JavaScript弹出框
    public class xWebChromeClient extends WebChromeClient{ 
    	//弹出对话框
    	@Override
    	public boolean onJsAlert(WebView view, String url, String message,JsResult result) { 
    		Toast.makeText(VoteDetailActivity.this, message, Toast.LENGTH_SHORT).show();
    		// Cancelling the JsResult ends the alert, so the page does not wait for a dialog.
    		result.cancel(); 
    		return true;
    	} 
    } 
    //Android端接管超链接url
    public class xWebViewClientent extends WebViewClient {
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    		Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
    		//在新的 BrowserActivity 中打开链接。
    		Intent intent=new Intent(VoteDetailActivity.this,BrowserActivity.class);
    		intent.putExtra("url", url);
    		startActivity(intent);
    		return true;
    	}
    }
}
