/*
 * Shows a newspaper issue in two ways: a vertical pager of page-image fragments and a table of
 * contents in a WebView, with sliding animations between them. onCreate restores cached issue JSON
 * for the category, and the first onResume binds the views and starts LoadData. LoadData fetches
 * the issue for paperName and dateTime, rebuilds the page list and adapter, and passes the JSON to
 * the page's initHtml script. Choosing a date in the history popup calls selected, which sets
 * dateTime and reloads. The download button saves the current page's image on a background thread,
 * and the script bridge opens article details.
 */
package com.garlevel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.EpaperHistoryPopWindow;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.MyToast;
import com.garlevel.android.view.verticalviewpager.VerticalViewPager;
import com.garlevel.dataserver.PaperServer;
import com.garlevel.sjdb.R;
import com.garlevel.szb.BitmapUtil;
import com.garlevel.szb.DZBPicFragment;
import com.garlevel.szb.FileUtils;
import com.garlevel.szb.PaperPage;
import com.garlevel.tools.MD5;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class PaperActiviy extends FragmentActivity implements View.OnClickListener,EpaperHistoryPopWindow.EpaperDateSelected
{
	int sType;
	int index;
	int startid=-1;
	final int count=10;
	long fulshTime=0;
	boolean isFrist=true;
	
	
	final private  String cate="cate_";
	int cid=0;
	String cname=null;
	boolean isFrsit=true; 
	Dialog dialog=null;
	

	VerticalViewPager pager;
	WebView paperListWebview;
	ImageView page_back;

	private DisplayImageOptions options;
	private ImageLoader loader;
	
	/**
	 * Replaced by a fresh adapter after every load that yields at least one page, so the pager
	 * rebuilds all of its fragments.
	 */
	Adapter mAdapter=null;
	
	
	/**
	 * Sent to the server, to each page fragment and to the article detail screen.
	 */
	String paperName="hljrb";
	/**
	 * Stays empty until a date is picked in the history popup, and successful loads are cached
	 * only while it is empty.
	 */
	String dateTime="";
	
	/**
	 * Set by setUserVisibleHint, and LoadData shows its loading dialog only while this is true.
	 */
	private boolean isShowing=false;
	
	/**
	 * Shared by the adapter, the download button and LoadData. It is mutated only on the UI thread
	 * in onPostExecute, and then a new adapter is set.
	 */
	private List<PaperPage> pages=new ArrayList<PaperPage>();
		
	private Button download_button;
	private Bitmap bitmap;
	private String imgpath;
	
	public void setCategory(int cid, int sType, int index,String cname)
	{
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname=cname;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.activity_paper_item);
		if(savedInstanceState!=null)
		{
			this.cid=savedInstanceState.getInt("cid");
			this.sType=savedInstanceState.getInt("sType");
			this.index=savedInstanceState.getInt("index");
			this.cname=savedInstanceState.getString("cname");
		}
		// These run after the bundle restore, so the intent's cid and cname take effect. A missing
		// cid extra gives 0.
		cid =this.getIntent().getIntExtra("cid", 0);
		cname=this.getIntent().getStringExtra("cname");
		
		loader = ImageLoader.getInstance();
		// 图片opthins加载和设置
		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.user_login_btn)
			.showImageOnFail(R.drawable.user_login_btn)
			.showImageOnLoading(R.drawable.user_login_btn).resetViewBeforeLoading(true)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300)).build();
		
		// This activity is both the popup's context and its date-selected listener.
		popWindow=new EpaperHistoryPopWindow(this,this);
		
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_edit_dialog_background));
		
		// Cached JSON from the last load with no date, stored under "cate_" plus cid. If the
		// network returns nothing, LoadData parses this instead.
		jsonData=SharedPreferencesTools.getValue(this, "cate_"+cid, "cacheData");
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("cid", this.cid);
		outState.putInt("sType", this.sType);
		outState.putInt("index", this.index);
		outState.putString("cname", cname);
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
		// onResume runs on every return to the activity, but this flag limits view binding and the
		// first load to one run per instance.
		if(isFrist)
		{
			isFrist=false;
			View rootView = getView(this);
			
			radioBtnDircatory=(TextView) rootView.findViewById(R.id.dircatory);
			radioBtnDircatory.setOnClickListener(this);
			radioBtnHistory=(TextView) rootView.findViewById(R.id.history);
			radioBtnHistory.setOnClickListener(this);
			radioBtnPage=(TextView) rootView.findViewById(R.id.page);
			radioBtnPage.setOnClickListener(this);
			page_back=(ImageView) findViewById(R.id.page_back);
			page_back.setOnClickListener(this);
			pager=(VerticalViewPager) rootView.findViewById(R.id.pager);
			pager.setOffscreenPageLimit(0);
			if(this.mAdapter==null)
			{
				this.mAdapter=new Adapter(getSupportFragmentManager());
				this.pager.setAdapter(mAdapter);
			}
		
			paperListWebview=(WebView) rootView.findViewById(R.id.paper_list_webview);
			download_button=(Button) rootView.findViewById(R.id.download_button);
			download_button.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					int position=pager.getCurrentItem();
					// Guards an empty list and a pager position past the page list. In that case
					// nothing is downloaded.
					if(position<0||position>=pages.size())return;
					String faceImageSmall=pages.get(position).getFaceImg();
					// Turns every uppercase S in the image URL into M, so a path ending in S.jpg
					// ends in M.jpg.
					imgpath=faceImageSmall.replace('S', 'M');
					new saveImagviewThread().start();
				}
			});
			// The WebView is set up before the load starts because onPostExecute calls the page's
			// initHtml on it.
			this.initWebView();
			new LoadData().execute();
			
			setAnimation();
		}
	}
	
	/**
	 * Returns the root of the inflated layout, which is the first child of the window's content
	 * frame.
	 */
	private View getView(Activity activity){  
		ViewGroup view = (ViewGroup) activity.findViewById(android.R.id.content);  
		return view.getChildAt(0);  
	}
	
	private TextView radioBtnPage;
	private TextView radioBtnDircatory;
	private TextView radioBtnHistory;
	
	Animation slide_left_in;
	Animation slide_left_out;
	Animation slide_right_in;
	Animation slide_right_out;
	
	private void setAnimation(){
		slide_left_in=AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slide_left_out=AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slide_right_out=AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		slide_right_in=AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
	}		
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@SuppressWarnings("deprecation")
	private void initWebView(){  
			try{
			paperListWebview.getSettings().setJavaScriptEnabled(true);
			paperListWebview.loadUrl("file:///android_asset/detail/paper_list.html");  
			paperListWebview.addJavascriptInterface(new JSInterface(),"jsObj");
			paperListWebview.setWebViewClient(new xWebViewClientent());
			
		}catch(Exception e){}
	}
	
	/**
	 * Returning false lets the WebView load every navigation itself instead of handing it to
	 * another app.
	 */
	public class xWebViewClientent extends WebViewClient { 
	     @Override 
	     public boolean shouldOverrideUrlLoading(WebView view, String url) { 
	    	 Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
	    	 
	        return false; 
	     } 
	} 
	
	private class JSInterface{
		public JSInterface(){}
		
		
		@JavascriptInterface
		public void article(String aid,String tid){
			if(aid!=null&&!"".equals(aid)){
				int articleId=Integer.parseInt(aid);
				Intent intent=new Intent(PaperActiviy.this,EpaperArticleDetailActivity.class);
				intent.putExtra("aid", articleId);
				intent.putExtra("paperName", paperName);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onClick(View view)
	{
		// webviewState 0 means the pager is visible and 1 means the list is visible. Animations
		// run only when the state actually changes, so repeated taps on the same tab do nothing.
		if(view==this.radioBtnPage)
		{
			
			radioBtnPage.setSelected(true);
			radioBtnDircatory.setSelected(false);
			if(this.webviewState!=0)
			{
				this.webviewState=0;
				pager.setVisibility(View.VISIBLE);
				paperListWebview.setVisibility(View.GONE);
				pager.startAnimation(slide_right_in);
				paperListWebview.startAnimation(slide_right_out);
				
			}
			
		}else if(view==radioBtnDircatory){
			radioBtnPage.setSelected(false);
			radioBtnDircatory.setSelected(true);
			if(this.webviewState==0)
			{
				this.webviewState=1;
				pager.setVisibility(View.GONE);
				paperListWebview.setVisibility(View.VISIBLE);
				pager.startAnimation(slide_left_out);
				paperListWebview.startAnimation(slide_left_in);
			}	
		}else if(view==radioBtnHistory){
			popWindow.setFocusable(true);
			// Anchored at the bottom of the frame and lifted 50 dp, converted to pixels for the
			// device density.
			popWindow.showAtLocation((View) getView(this).findViewById(R.id.epaper_frame), Gravity.BOTTOM, 0,Tools.dip2px(this, 50.0F));
		}else if(view==page_back){
			finish();
		}
	}
	
	EpaperHistoryPopWindow popWindow;
	
	@Override
	public void selected(String dateTime) {
		this.dateTime=dateTime;
		new LoadData().execute();
	}
	
	/**
	 * 0 means pages are shown and 1 means the contents list is shown. Only onClick changes it.
	 */
	int webviewState=0;
	

	/**
	 * 加载数据
	 *
	 */
	private class LoadData extends AsyncTask<Object, Object, Integer> {

		@Override
		protected void onPreExecute()
		{
			try{
				dialog=MyDialog.createLoadingDialog(PaperActiviy.this, getString(R.string.get_paper_data));
				if(isShowing)dialog.show();
			}catch(Exception e){e.printStackTrace();}
		}

		@Override
		protected Integer doInBackground(Object... params) {
			try {
				
				// Waits one second before each request, which delays every load, including date
				// changes.
				Thread.sleep(1000L);
				String paperJson=new PaperServer().getPagesJson(paperName,dateTime);
				// A null or empty response keeps the previous jsonData, usually the cache, so that
				// data is parsed instead.
				if(paperJson!=null&&!"".equals(paperJson))
				{
					jsonData=paperJson;
				}
				JSONObject dataObject=new JSONObject(jsonData);
				// Result 1 covers any ret value other than 0. An exception, including one from
				// parsing null jsonData, gives 0.
				if(dataObject.getInt("ret")==0)return 0;
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			try{
				if(dialog!=null)dialog.cancel();
				if(result==1){
					JSONObject dataObject=new JSONObject(jsonData);
					if(dataObject.getInt("ret")==1)
					{
						Gson gson=new Gson();
						JSONArray pagesObjects=dataObject.getJSONArray("pages");
						List<PaperPage> temps=new ArrayList<PaperPage>();
						for(int i=0;i<pagesObjects.length();i++)
						{
							String pageStr=pagesObjects.getString(i);
							PaperPage page=gson.fromJson(pageStr, PaperPage.class);
							if(page!=null)
								temps.add(page);
						}
						// The page list is replaced only when at least one page parsed, so a
						// response with no pages leaves the current pages shown.
						if(temps.size()>0){
							pages.clear(); 
							pages.addAll(temps);
							mAdapter=new Adapter(getSupportFragmentManager());
							pager.setAdapter(mAdapter);
						}
					}
					// Runs for any result of 1, even when ret was not 1 and no pages were parsed.
					paperListWebview.loadUrl("javascript:initHtml("+toScriptLiteral(dataObject)+")");
					if(dateTime==null||"".equals(dateTime))
					{
						SharedPreferencesTools.setValue(PaperActiviy.this, "cate_"+cid, jsonData, "cacheData");
					}
				}else{
					MyToast.showToast(PaperActiviy.this, R.string.not_paper, 3);
				}

			}catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Makes the JSON usable inside a javascript: URL. U+2028 and U+2029 are line terminators to
	 * JavaScript, so they become escapes. A percent sign becomes %25 so URL decoding turns it back
	 * into a literal percent.
	 */
	private static String toScriptLiteral(JSONObject object) {
		return object.toString()
				.replace(String.valueOf((char) 0x2028), "\\u2028")
				.replace(String.valueOf((char) 0x2029), "\\u2029")
				.replace("%", "%25");
	}
	
	private class Adapter extends FragmentStatePagerAdapter {
		private int count = 0;
		
		public Adapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Builds each fragment on demand from the shared pages list, so the position must be
			// within pages.size().
			DZBPicFragment fragment=new DZBPicFragment();
			fragment.setData(pages.get(position),paperName);
			return fragment;
		}

		@Override
		public int getCount()
		{
			return pages==null?0:pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
			Log.i("INFO", "Destroy Item...");
		}

		@Override
		public int getItemPosition(Object object) {
			// After notifyDataSetChanged, the next count calls return POSITION_NONE, so the
			// existing fragments are dropped and rebuilt. With 4 pages, four calls return NONE and
			// the fifth uses the default.
			if (count > 0) {
				count--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void notifyDataSetChanged() {
			count = getCount();
			super.notifyDataSetChanged();
		}
	}
	
	String jsonData;
	
	/**
	 * Shows the loading dialog only when the activity is visible and no JSON exists yet, and
	 * cancels it in every other case.
	 */
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		this.isShowing=isVisibleToUser;
		if(isVisibleToUser&&(jsonData==null||"".equals(jsonData)))
		{
			if(dialog!=null)
			{
				dialog.show();
			}
		}else{
			if(dialog!=null)dialog.cancel();
		}
	}
	
	/**
	 * Reads imgpath, which the download button sets just before starting this thread.
	 */
	class saveImagviewThread extends Thread{

		@Override
		public void run()
		{
			FileUtils fileUtils=new FileUtils(PaperActiviy.this); 
			// The image cache file is named by the MD5 of the URL. The image is downloaded and
			// saved to the gallery only when no cached bitmap is found.
			String fileName=MD5.md5(imgpath);
			bitmap=fileUtils.getBitmap(fileName);
			if(bitmap==null){
				try { 
					bitmap=BitmapUtil.returnBitMap(imgpath);  
					FileUtils.saveImageToGallery(PaperActiviy.this, bitmap);
					// The Toast must be created on the UI thread, so it is posted from this worker
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(PaperActiviy.this, "\ufffd\ufffd\ufffd\u0635\ufffdBoohee\u013f\u00bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", 5).show();
						}
					});
					
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}

			Log.i("imgpath", imgpath);
		}
	}
}
