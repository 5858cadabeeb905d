/*
 * Loads one message-board complaint by the id in the launching Intent and shows it. onCreate binds
 * the views and shows a loading dialog, then creates the Handler before initData starts a worker
 * thread, because that thread posts its result to the handler. The thread fetches JSON through
 * TouSuServer, parses "entity" into the shared tousu field with Gson, and sends a Bundle whose
 * "state" makes the main-thread handler show an error toast or call showContent. The more button
 * opens the comment list for the same id; static helpers render HTML into a WebView and build
 * image paths.
 */
package com.garlevel.sjdb.liuyan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.MyDialog;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TouSuDetailActivity extends Activity {
	/** 论坛对应的界面组件 */
	TextView content, title, date, id, flag, aboutComment,tv_liuyanType;
	Button backBtn, moreBtn;
	ImageView sendBtn, sendCommentBtn;
	RelativeLayout writeComment;
	LinearLayout imageLayout, commentLayout;
	Handler handler = null;
	DisplayImageOptions options;
	ImageLoader imageLoader = null;
	Dialog dialog = null;
	TouSuDetailBean tousu;
	List<TouSuComment> touSuComment = new ArrayList<TouSuComment>();
	LayoutInflater layoutInflater;

	List<TextView> imgStates = new ArrayList<TextView>();
	Typeface typeface;

	/**
	 * Shared across image loads so the fade-in runs only the first time each URI is shown.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/** 新闻ID */
	int newID;
	WebView web_content;
	String typeStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baoliao_detail);
		initView();
		// Created on the main thread, so handleMessage runs there and may touch views; it must
		// exist before initData starts the thread that sends to it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The loading dialog opened in initView is closed and the hidden fields are
				// revealed whatever the outcome.
				dialog.cancel();
				content.setVisibility(View.VISIBLE);
				title.setVisibility(View.VISIBLE);
				id.setVisibility(View.VISIBLE);
				// 0 is a network error, 1 a fetch failure (ret other than 1 or bad JSON), 2
				// success; tousu is filled only in the success case, which showContent depends on.
				switch (msg.getData().getInt("state")) {
				case 0:
					Toast.makeText(getApplicationContext(), "网络异常",
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "获取留言失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					showContent();
					break;
				}
			}
		};
		initData();
		initListener();
	}

	/** 初始化界面组件 */
	public void initView() {
		 content=(TextView) findViewById(R.id.content);
		 // Content, id and title stay invisible until the handler reveals them, so empty
		 // placeholders are not seen while loading.
		 content.setVisibility(View.INVISIBLE);
		backBtn = (Button) findViewById(R.id.back);
		moreBtn = (Button) findViewById(R.id.moreComment);
		sendBtn = (ImageView) findViewById(R.id.sendComment);
		sendCommentBtn = (ImageView) findViewById(R.id.sendCommentButton);
		date = (TextView) findViewById(R.id.baoliao_date);
		id = (TextView) findViewById(R.id.baoliao_id);
		id.setVisibility(View.INVISIBLE);
		title = (TextView) findViewById(R.id.baoliao_title);
		title.setVisibility(View.INVISIBLE);
		flag = (TextView) findViewById(R.id.baoliao_flag);	
		tv_liuyanType = (TextView) findViewById(R.id.tv_liuyanType);
		tv_liuyanType.setVisibility(View.GONE);
		aboutComment = (TextView) findViewById(R.id.aboutComment);
		imageLayout = (LinearLayout) findViewById(R.id.image_layout);
		commentLayout = (LinearLayout) findViewById(R.id.commentList);
		writeComment = (RelativeLayout) findViewById(R.id.writerComment);

		layoutInflater = LayoutInflater.from(getApplicationContext());
		 web_content = (WebView) findViewById(R.id.web_content);

		// One placeholder for loading, empty and failed URIs; images are cached in memory and on
		// disk, and RoundedBitmapDisplayer(0) gives a corner radius of zero.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_start_error)
				.showImageForEmptyUri(R.drawable.image_start_error)
				.showImageOnFail(R.drawable.image_start_error)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
		imageLoader = ImageLoader.getInstance();

		dialog = MyDialog.createLoadingDialog(TouSuDetailActivity.this,
				"数据加载中...");

		dialog.show();
	}

	/** 初始化相应论坛的数据 */
	public void initData() {
		// Falls back to 0 when the extra is absent, and that value is sent to the server as is.
		newID = getIntent().getIntExtra("newID", 0);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				TouSuServer server = new TouSuServer();	
				// The network call runs off the main thread; a null result is treated as no
				// response.
				String object = server.getTouSuDetail(newID);
				Message msg = new Message();
				Bundle bundle = new Bundle();				
                if (object == null){
                	bundle.putInt("start", 0);
                }else {
                	try {
						System.out.println("留言详情返回值:"+object);
						JSONObject obj = new JSONObject(object);
						// Only ret == 1 counts as success; the entity object is turned back into a
						// string so Gson can map it onto TouSuDetailBean.
						if (obj.getInt("ret") == 1) {
							Gson gson = new Gson();
							System.out.println("toString:"+obj.getJSONObject("entity").toString());
							// Written on the worker thread and read by showContent only after the
							// handler receives this message.
							tousu = gson.fromJson(obj.getJSONObject("entity").toString(),TouSuDetailBean.class);
							bundle.putInt("state", 2);
						}else {
							bundle.putInt("state",1);
						}
					} catch (JSONException e) {
						// Missing keys or malformed JSON report the same failure as a ret other
						// than 1.
						bundle.putInt("state",1);
					}
                }
                msg.setData(bundle);

				handler.sendMessage(msg);
			}
		});
		thread.start();
	}

	/** 显示界面内容 */
	@SuppressLint("NewApi")
	public void showContent() {
		title.setText(tousu.getTitle());
		// getComplaintType must be non-null here or this line throws; the label stays GONE, as set
		// in initView.
		tv_liuyanType.setText("[" + tousu.getComplaintType().getTypeName() +"]");
		tv_liuyanType.setLetterSpacing(0.1f);
		content.setText(tousu.getContent());
		content.setLetterSpacing(0.1f);
		writeComment.setVisibility(View.GONE);

		// An isAudit of 1 shows the audited tag; any other value shows unaudited.
		flag.setText(tousu.getIsAudit() == 1 ? "[已审核]" : "[未审核]");
		id.setText("[" + tousu.getId() + "]");
		id.setLetterSpacing(0.1f);
	}

	  private void initWebView() {  
	        try {  
	        	 web_content.getSettings().setJavaScriptEnabled(true);  
			 String html = tousu.getContent().toString();
			web_content.setWebChromeClient(new WebChromeClient() {   
				@Override  
			    public void onShowCustomView(View view,CustomViewCallback callback) {
			    }   
			});  
	        	if(!html.equals("")){
	        		web_content.loadDataWithBaseURL("null",  
				            html, "text/html", "utf-8", html);  
	                web_content.setVisibility(View.VISIBLE);
	        	}
	
	        } catch (Exception exception) {  
	        }  
	    }  

	/** 对界面组件初始化监听 */
	public void initListener() {
		OnClick onClick = new OnClick();
		backBtn.setOnClickListener(onClick);
		moreBtn.setOnClickListener(onClick);
	}

	/**
	 * 显示网页信息
	 */
	public static void initWebView(WebView web_content,String content) {  
        try {  
            web_content.getSettings().setJavaScriptEnabled(true);  
            web_content.getSettings().setTextSize(WebSettings.TextSize.LARGER);
            web_content.setWebChromeClient(new WebChromeClient() {   
				@Override  
			    public void onShowCustomView(View view,CustomViewCallback callback) {	     
			    }   
			});  
            if(!content.equals("")){
            	web_content.loadDataWithBaseURL("null",  
            			content, "text/html", "utf-8", content);  
                web_content.setVisibility(View.VISIBLE);
            }

        } catch (Exception exception) {  
        }  
    }  
	
	class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == backBtn) {
				TouSuDetailActivity.this.finish();
			}

			if (v == moreBtn) {
				Intent intent = new Intent();
				intent.setClass(TouSuDetailActivity.this,
						BaoLiaoCommentActivity.class);
				// The extra key here is "newsID", unlike the "newID" key this screen reads.
				intent.putExtra("newsID", newID);
				startActivity(intent);
			}
		}
	}

	/**
	 * Sizes each loaded image to the screen width minus 20dp through Tools.getLayoutParams, and
	 * fades it in for 500 ms only on its first display.
	 */
	private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * A synchronized list that grows by one entry per new URI and is never cleared here.
		 */
		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			if (loadedImage != null) {
				LinearLayout.LayoutParams layoutParams = Tools.getLayoutParams(
						loadedImage,
						PublicValue.WIDTH
								- Tools.dip2px(TouSuDetailActivity.this, 20));
				ImageView imageView = (ImageView) view;
				view.setLayoutParams(layoutParams);
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * 处理图片的path链接
	 */
	public static String getPicSrc(String picSrc) {
		StringBuilder result = new StringBuilder(picSrc);
		if (!(TextUtils.isEmpty(result.toString()))
				&& !(result.toString().equals("null"))) {
			result = result.replace(picSrc.lastIndexOf("/"),
					picSrc.lastIndexOf("/") + 1, "/M_");
		}
		return result.toString();
	}

}
