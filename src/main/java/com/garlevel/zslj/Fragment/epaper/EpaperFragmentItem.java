/*
 * Shows one day's edition of a newspaper in two WebViews that load local HTML assets: one renders
 * the page view and the other the directory, and only one is visible at a time. On resume, if no
 * JSON has been loaded yet, the fragment wires its three tab buttons, sets up both WebViews and
 * starts LoadData. LoadData fetches the pages JSON for paperName and dateTime off the main thread
 * and passes it to each page's initHtml script function. Picking a date in the history popup
 * stores it in dateTime and runs LoadData again, and article taps inside either page come back
 * through JSInterface to open the article detail screen.
 */
package com.garlevel.zslj.Fragment.epaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlevel.UI.EpaperHistoryPopWindow;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.MyToast;
import com.garlevel.activity.EpaperArticleDetailActivity;
import com.garlevel.dataserver.PaperServer;
import com.garlevel.domain.PaperPage;
import com.garlevel.sjdb.R;
import com.garlevel.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class EpaperFragmentItem extends Fragment implements View.OnClickListener,EpaperHistoryPopWindow.EpaperDateSelected{
	int index;
	int sType;
	WebView webview;
	WebView paperListWebview;
	int startid = -1;
	final int count = 10;
	Animation slide_left_in;
	Animation slide_left_out;
	Animation slide_right_out;
	Animation slide_right_in;
	long fulshTime = 0;
	boolean isFrist = true;
	int cid = 0;
	String cname = null;
	Dialog dialog = null;
	/** 版面列表*/
	List<PaperPage> list = new ArrayList<PaperPage>();
	/** 报纸的缩写名*/
	String paperName = "hljrb";
	/** 每天的报纸*/
	String dateTime = "";
	/** 弹出*/
	EpaperHistoryPopWindow popWindow ;	
	/**
	 * Mirrors the user-visible hint, so LoadData shows its loading dialog only while this fragment
	 * is the one on screen.
	 */
	private boolean isShowing = false;
	/** 0为page,1为dircatory*/
	int webviewState = 0;
	private TextView radioBtnDircatory;
	private TextView radioBtnHistory;
	private TextView radioBtnPage;
	
	/**
	 * Raw response of the last fetch, written on the background thread by LoadData; onResume and
	 * setUserVisibleHint treat null or empty as "not loaded yet".
	 */
	String jsonData;
	
	public EpaperFragmentItem(){
		
	}
	
	/**
	 * Call this before the fragment is shown; onSaveInstanceState keeps these values across
	 * recreation and onCreateView restores them.
	 */
	public void setCategory(int cid,int sType,int index,String cname){
		this.cid=cid;
		this.sType=sType;
		this.index=index;
		this.cname=cname;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After recreation the fields set by setCategory are gone, so they are read back from the
		// keys written in onSaveInstanceState.
		if(savedInstanceState!=null){
			this.cid=savedInstanceState.getInt("cid");
			this.sType = savedInstanceState.getInt("sType");
			this.index=savedInstanceState.getInt("index");
			this.cname = savedInstanceState.getString("cname");
		}
		// The popup gets this fragment as its date callback, so choosing a date there ends up in
		// selected.
		popWindow = new EpaperHistoryPopWindow(getActivity(),this);
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.comment_edit_dialog_background));
		
		View view = inflater.inflate(R.layout.epaper_fragment_layout, container,
				false);
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isShowing = isVisibleToUser;
		// Visibility can change while a load is running, so the shared loading dialog is shown
		// again only for a visible fragment whose data has not arrived, and is cancelled in every
		// other case.
		if(isVisibleToUser&&(this.jsonData==null||"".equals(jsonData))){
			if(dialog!=null){
				dialog.show();
			}
		}else{
			if(dialog!=null){
				dialog.cancel();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("cid", cid);
		outState.putInt("sType", sType);
		outState.putInt("index", index);
		outState.putString("cname", cname);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once data has arrived, coming back to the fragment neither rebuilds the WebViews nor
		// fetches again; a date change goes through selected instead.
		if(this.jsonData!=null&&!"".equals(jsonData)){
			return;
		}
		View view = this.getView();
		radioBtnDircatory = (TextView)view.findViewById(R.id.dircatory);
		radioBtnDircatory.setOnClickListener(this);
		radioBtnHistory = (TextView)view.findViewById(R.id.history);
		radioBtnHistory.setOnClickListener(this);
		radioBtnPage = (TextView)view.findViewById(R.id.page);
		radioBtnPage.setOnClickListener(this);
		
		webview= (WebView) view.findViewById(R.id.webview);
		paperListWebview=(WebView) view.findViewById(R.id.paper_list_webview);
		// The asset pages start loading here, before LoadData's result calls their initHtml
		// function.
		initWebView();
		new LoadData().execute();
		
		
		setAnimation();
	}

	private void setAnimation(){
		slide_left_in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
		slide_left_out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
		slide_right_out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
		slide_right_in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView(){
		try{
			WebSettings settings=webview.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setAppCacheEnabled(true);
			settings.setAppCachePath(getActivity().getApplicationContext().getDir("cache", 0).getPath());
			webview.loadUrl("file:///android_asset/detail/paper.html");
			// Each WebView gets its own JSInterface under the name jsObj, so scripts in either
			// page can call jsObj.article.
			webview.addJavascriptInterface(new JSInterface(), "jsObj");
			webview.setWebViewClient(new xWebViewClientent());
			
			paperListWebview.getSettings().setJavaScriptEnabled(true);
			paperListWebview.loadUrl("file:///android_asset/detail/paper_list.html");
			paperListWebview.addJavascriptInterface(new JSInterface(), "jsObj");
			paperListWebview.setWebViewClient(new xWebViewClientent());
		}catch(Exception e){
			
		}
	}
	
	public class xWebViewClientent extends WebViewClient {
		
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
			// Bundled asset pages load inside the WebView; any other URL, such as an http link,
			// goes to an ACTION_VIEW intent, and returning true stops the WebView from navigating
			// itself.
			if(url!=null&&url.startsWith("file:///android_asset/")){
				return false;
			}
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}catch(Exception e){
				e.printStackTrace();
			}
			return true;
		}
		
	}

	@Override
	public void onClick(View v) {
		if(v==radioBtnPage){
			radioBtnPage.setSelected(true);
			radioBtnDircatory.setSelected(false);
			// webviewState keeps a tap on the tab that is already selected from replaying the
			// animations; here the page view slides in from the right while the directory slides
			// out.
			if(webviewState!=0){
				webviewState = 0;
				webview.setVisibility(View.VISIBLE);
				paperListWebview.setVisibility(View.GONE);
				webview.startAnimation(slide_right_in);
				paperListWebview.startAnimation(slide_right_out);
			}
		}else if(v==radioBtnDircatory){
			radioBtnPage.setSelected(false);
			radioBtnDircatory.setSelected(true);
			if(webviewState==0){
				webviewState=1;
				webview.setVisibility(View.GONE);
				paperListWebview.setVisibility(View.VISIBLE);
				webview.startAnimation(slide_left_out);
				paperListWebview.startAnimation(slide_left_in);
			}
		}else if(v==radioBtnHistory){
			popWindow.setFocusable(true);
			// The popup is anchored to the bottom of epaper_frame and raised by 50dp, which is
			// converted to pixels for the current screen density.
			popWindow.showAtLocation((View) getView().findViewById(R.id.epaper_frame), Gravity.BOTTOM, 0, Tools.dip2px(getActivity(),50));
		}
		
	}

	@Override
	public void selected(String s) {
		// The chosen date replaces dateTime, and a fresh LoadData refetches; its result goes
		// through initHtml again in both WebViews.
		this.dateTime = s;
		new LoadData().execute();
	}
	
	private static String toScriptArgument(String json) throws JSONException {
		return new JSONObject(json).toString()
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
	
	/**
	 * Shows the loading dialog on the main thread, fetches and classifies the response off it,
	 * then on the main thread hides the dialog and either renders the paper or shows a toast.
	 */
	private class LoadData extends AsyncTask<Object, Object, Integer>{
		
		@Override
		protected void onPreExecute() {
			try{
				// Each run creates a new dialog and stores it in the shared field that
				// setUserVisibleHint also shows and cancels.
				dialog = MyDialog.createLoadingDialog(getActivity(), getActivity().getString(R.string.get_paper_data));
				if(isShowing){
					dialog.show();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		protected Integer doInBackground(Object... arg0) {
			try{
				Thread.sleep(1000);
				PaperServer server = new PaperServer();
				// jsonData is set before parsing, so a response that fails to parse still counts
				// as loaded for onResume.
				jsonData = server.getPagesJson(paperName,dateTime);
				JSONObject jsonObject = new JSONObject(jsonData);
				int ret = jsonObject.getInt("ret");
				// The server's ret 0 (no such paper) maps to result 0, the "not_paper" toast in
				// onPostExecute; any other ret (1 on success) maps to 1, which renders the paper.
				if(ret==0){
					return 0;
				}else{
					return 1;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// Any network or parse failure lands here and is treated the same as ret 0, so the
			// user gets the "not_paper" toast.
			return 0;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			try{
				if(dialog!=null){
					dialog.cancel();
				}
				// Only result 1 renders, and both WebViews receive the same escaped data.
				if(result == 1){		
					String data = toScriptArgument(jsonData);
					webview.loadUrl("javascript:initHtml("+data+")");
					paperListWebview.loadUrl("javascript:initHtml("+data+")");
				}else{
					MyToast.showToast(getActivity(), R.string.not_paper, 3);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	private class JSInterface {  
		@JavascriptInterface  
	    public void article(String aid, String tid) {
	        // aid arrives from the page as a string; a null or empty value is ignored, and a
	        // non-numeric one makes parseInt throw NumberFormatException.
	        if(aid!=null&&!"".equals(aid)){
	        	int id = Integer.parseInt(aid);
	        	Intent intent = new Intent(getActivity(),EpaperArticleDetailActivity.class);
				intent.putExtra("aid", id);
				intent.putExtra("paperName", paperName);
				startActivity(intent);
	        }
	    }  
	}
	
}
