/*
 * Builds the user settings screen: it inflates the layout, binds the widgets, restores the
 * font-size and push choices from shared preferences, and shows the login header. Every tap goes
 * through one Click listener, which compares the tapped view with the fields and then opens an
 * activity, dims or restores brightness, toggles push, clears the cache or picks a font size. On
 * each resume the header is refreshed and, when PublicValue.USER is set, a PermissionUser thread
 * calls the validate endpoint. That thread posts the result to MyHandler on the main thread, which
 * shows or hides the manuscript entry. onCreateView must bind the views before the listeners and
 * initPage touch them, and it must create the handler before onResume starts the thread.
 */
package com.garlevel.sjdb.mianfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.garlevel.UI.FontTextView;
import com.garlevel.UI.TRSFrameLayout;
import com.garlevel.activity.FaceStoryActivity;
import com.garlevel.activity.Livelist_Activity;
import com.garlevel.activity.NewsSearchActivity;
import com.garlevel.activity.SubjectActivty;
import com.garlevel.activity.VoteListActivity;
import com.garlevel.domain.Member;
import com.garlevel.sjdb.AboutUsActivity;
import com.garlevel.sjdb.ConfigActivity;
import com.garlevel.sjdb.McollectActivity;
import com.garlevel.sjdb.R;
import com.garlevel.tools.DataCleanManager;
import com.garlevel.tools.HttpHelper;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.BrowserActivity;
import com.garlevel.zslj.user.DealActivity;
import com.garlevel.zslj.user.LoginActivity;
import com.garlevel.zslj.user.UpdateUserInfoActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragmnet extends Fragment{
	private View view;
	/**
	 * True while the dimmed night brightness is applied; starts false, so the night switch begins
	 * gray.
	 */
	private boolean blFlag = false;
	/**
	 * The window attributes captured once by getWindowAttributes; the night toggle changes
	 * screenBrightness on this object and reapplies it.
	 */
	private WindowManager.LayoutParams lp;
	ImageView	userLogin,hljrb_nightmode,hljrb_jpusmode;
	LinearLayout hljrb_collect,hljrb_apprecomm,clear_layout,seeting_font,hljrb_config,guide_layout,cover_layout,manuscript_layout,subject_layout,live_layout;
	LinearLayout hljrb_search;
	DisplayImageOptions options;
	FontTextView clean_tag,font_tag,version,pattern_text;
	FontTextView userName;
	ImageLoader loader;
	Handler handler;
	TRSFrameLayout trs_nightmode,trs_pushmode;
	EditText editSearch;
	FontTextView tvSearch;
	ImageView iv_search;
	String cacheSize,lastVersion,appPath="";
	/**
	 * Overwritten by initPage from the IS_PUSH preference, and by each tap on the push switch.
	 */
	boolean pushOpen=true;
	LinearLayout ll_gotodeal;

	DataCleanManager manager=new DataCleanManager();
	/**
	 * Built on the first call to alertSearchInput and kept for reuse, so later calls only show it
	 * again.
	 */
	Dialog searchInputDialog = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated first because every findViewById in initview reads from it.
		view=inflater.inflate(R.layout.myfragment_layout, container, false);
		// Reloads the stored member into PublicValue.USER so that Click and onResume see the
		// current login state.
		PublicValue.USER=Tools.getUserInfo(getActivity());
		initview();
		initImageLoadAndDisplayImageOptions();
		addOnClickListene();
		getWindowAttributes();
		initPage();
		// Created here, on the main thread, so it is ready before onResume can start
		// PermissionUser, which posts to it.
		handler = new MyHandler();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the header updates after returning from the login or profile
		// screens.
		checkUserIsLogin();
        if(PublicValue.USER!=null){
            // The validation request runs off the main thread; its result reaches the UI only
            // through the handler.
            new PermissionUser().start();
        }
	}

	private void initview() {
		userName=(FontTextView) view.findViewById(R.id.userName);
		userLogin=(ImageView) view.findViewById(R.id.loginButton);
		hljrb_collect=(LinearLayout)view.findViewById(R.id.hljrb_collect);
		ll_gotodeal=(LinearLayout)view.findViewById(R.id.ll_gotodeal);
		hljrb_apprecomm=(LinearLayout)view.findViewById(R.id.hljrb_apprecomm);
		hljrb_search= (LinearLayout) view.findViewById(R.id.hljrb_search);
		clear_layout=(LinearLayout) view.findViewById(R.id.clear_layout);
		seeting_font=(LinearLayout) view.findViewById(R.id.seeting_font);
		font_tag=(FontTextView) view.findViewById(R.id.font_tag);
		version=(FontTextView) view.findViewById(R.id.version);
		version.setText(Tools.getVision(getActivity()));

		guide_layout=(LinearLayout) view.findViewById(R.id.guide_layout);
		cover_layout=(LinearLayout) view.findViewById(R.id.cover_layout);
		subject_layout=(LinearLayout) view.findViewById(R.id.subject_layout);
		manuscript_layout=(LinearLayout) view.findViewById(R.id.manuscript_layout);
		live_layout=(LinearLayout) view.findViewById(R.id.live_layout);

		clean_tag=(FontTextView) view.findViewById(R.id.clean_tag);


		editSearch = (EditText)view.findViewById(R.id.edit_search_txt);
		tvSearch = (FontTextView)view.findViewById(R.id.tv_search);
		iv_search = (ImageView)view.findViewById(R.id.iv_search);


		// Measures the external cache directory; on any failure the trace is printed and the label
		// keeps its layout text.
		try {
			cacheSize = manager.getCacheSize(getActivity().getExternalCacheDir());
			clean_tag.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();	
		}		
		hljrb_config=(LinearLayout) view.findViewById(R.id.hljrb_config);
		hljrb_nightmode = (ImageView) view.findViewById(R.id.hljrb_nightmode);
		pattern_text=(FontTextView) view.findViewById(R.id.pattern_text);
		// The night switch starts in its off drawable to match blFlag being false.
		hljrb_nightmode.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_gray));

		hljrb_jpusmode = ( ImageView) view.findViewById(R.id.hljrb_jpusmode);
		// Paints the push switch as on for now; initPage repaints it once the stored preference is
		// read.
		decideColor(hljrb_jpusmode);
	}
	/**
	 * Picks the "on" drawable variant from PublicValue.isHeibai; both switches use it for their on
	 * state.
	 */
	private void decideColor(ImageView view){
		if(PublicValue.isHeibai==true){
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_selected_2));
		}else{
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_selected));
		}
	}
	/**
	 * Keeps a reference to the live attributes object; changes to it take effect only after
	 * setAttributes.
	 */
	private void getWindowAttributes(){
		lp =getActivity().getWindow().getAttributes();
	}
	/**
	 * Imageloader加载图片
	 */
	private void initImageLoadAndDisplayImageOptions() {
		// The avatar uses the login button drawable while empty, loading or failed, is cached on
		// disk, decoded as RGB_565 and fades in over 300 ms.
		loader=ImageLoader.getInstance();
		options=new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.user_login_btn)
		.showImageOnFail(R.drawable.user_login_btn)
		.showImageOnLoading(R.drawable.user_login_btn)
		.resetViewBeforeLoading(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))//淡入
		.build();
	}




	/**
	 * Each view gets its own Click instance; Click holds no state and dispatches on which view was
	 * tapped.
	 */
	private void addOnClickListene() {
		userLogin.setOnClickListener(new Click());
		hljrb_collect.setOnClickListener(new Click());
		hljrb_apprecomm.setOnClickListener(new Click());
		ll_gotodeal.setOnClickListener(new Click());
		hljrb_nightmode.setOnClickListener(new Click());
		seeting_font.setOnClickListener(new Click());
		clear_layout.setOnClickListener(new Click());
		hljrb_config.setOnClickListener(new Click());
		hljrb_jpusmode.setOnClickListener(new Click());

		guide_layout.setOnClickListener(new Click());
		cover_layout.setOnClickListener(new Click());
		subject_layout.setOnClickListener(new Click());
		manuscript_layout.setOnClickListener(new Click());
		live_layout.setOnClickListener(new Click());


		tvSearch.setOnClickListener(new Click());
		iv_search.setOnClickListener(new Click());

		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Action id 3 is EditorInfo.IME_ACTION_SEARCH; an empty query shows a toast and
				// consumes the event, while a non-empty one opens the search and returns false.
				if(actionId==3){
					String key = v.getText().toString();
					if(TextUtils.isEmpty(key)){
						Toast.makeText(getActivity(), "请输入查询关键词", Toast.LENGTH_SHORT).show();
						return true;
					}else{
						callNewsSearchActivity(key);
					}
				}
				return false;
			}
		});

	}

	/**
	 * With a stored member, shows the nickname and loads the photo URL into the avatar; otherwise
	 * shows the login prompt and the default icon.
	 */
	public void checkUserIsLogin() {
		Member userInfo = Tools.getUserInfo(getActivity());
		if(userInfo != null){
			userName.setText(userInfo.getNickname());
			Tools.log(userInfo.getPhoto());
			loader.displayImage(userInfo.getPhoto(), userLogin, options);
		}else{
			userName.setText("登录/注册");
			userLogin.setImageResource(R.drawable.user_login_btn);
		}
	}

	class Click implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Opens login when no member is held, otherwise the profile editor.
			if(v==userLogin){
				if(PublicValue.USER==null){
					Intent intent=new Intent(getActivity(),LoginActivity.class);
					startActivity(intent);
				}
				else{
					Intent intent=new Intent(getActivity(),UpdateUserInfoActivity.class);
					startActivity(intent);
				}
			}

			else if(v==hljrb_collect){
				Intent intent=new Intent(getActivity(),McollectActivity.class);
				startActivity(intent);
			} 
			else if(v==hljrb_nightmode){
				// Dims only this activity's window to 0.05 brightness, and the next tap restores
				// 1.0; the label names the mode that the next tap switches to.
				if(blFlag==false){
					lp.screenBrightness = 0.05F;
					getActivity().getWindow().setAttributes(lp);
					pattern_text.setText("日间模式");
					decideColor(hljrb_nightmode);
					blFlag=true;
				}else{
					lp.screenBrightness = 1.0F;
					getActivity().getWindow().setAttributes(lp);
					pattern_text.setText("夜间模式");
					hljrb_nightmode.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_gray));
					blFlag=false;
				}
			}else if(v==hljrb_jpusmode){
				// Stops or resumes JPush and flips the switch drawable, then stores the state as
				// the string "true" or "false" under IS_PUSH, which initPage reads back.
				if(pushOpen==true){
					hljrb_jpusmode.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_gray));
					JPushInterface.stopPush(getActivity());
					pushOpen = false;
				}else{
					decideColor(hljrb_jpusmode);
					JPushInterface.resumePush(getActivity());
					pushOpen=true;
				}
				SharedPreferencesTools.setValue(getActivity(),"IS_PUSH",pushOpen ? "true" :"false","IS_PUSH");
			}	
			else if(v==hljrb_apprecomm){
				Intent intent=new Intent(getActivity(),AboutUsActivity.class);
				startActivity(intent);
			}
			else if(v==ll_gotodeal){
				Intent intent=new Intent(getActivity(),DealActivity.class);
				startActivity(intent);
			}
			else if (v == hljrb_config) {//设置列表的点击事件
				Intent intent=new Intent(getActivity(),ConfigActivity.class);
				startActivity(intent);
			}
			else if (v == clear_layout) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("清理缓存");
				builder.setMessage("确定清除缓存吗?");
				// Confirming deletes the files and both caches; the size label is set to "0.0 KB"
				// directly rather than measured again.
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						manager.cleanFiles(getActivity());
						clean_tag.setText("0.0 KB");
						Toast.makeText(getActivity(), "缓存清理成功", Toast.LENGTH_SHORT).show();
						manager.cleanInternalCache(getActivity());
						manager.cleanExternalCache(getActivity());
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.create().show();
			}
			else if (v == seeting_font) {
				setFontSize();
			}
			else if(v==guide_layout){
				Intent intent=new Intent(getActivity(),VoteListActivity.class);
				startActivity(intent);
			}
			else if(v==cover_layout){
				showAdImageActivity();
			}
			else if(v==subject_layout){
				Intent intent=new Intent(getActivity(),SubjectActivty.class);
				startActivity(intent);
			}
			else if(v==manuscript_layout){
				Intent intent=new Intent(getActivity(),BrowserActivity.class);
				// The editor URL carries the member code and the device MAC address as query
				// parameters.
				intent.putExtra("url", PublicValue.BASEURL+"news/editor.do?username="+ PublicValue.USER.getMemcode() 
						+"&device="+Tools.getMac(getActivity()));
				intent.putExtra("wbName", "稿件编辑界面");
				startActivity(intent);
			}else if(v==live_layout){
				startActivity(new Intent(getActivity(),Livelist_Activity.class));
			}
			else if(v==tvSearch || v==iv_search){
				String searchKey = editSearch.getText().toString();
				if(TextUtils.isEmpty(searchKey)){
					Toast.makeText(getActivity(), "请输入查询关键词", Toast.LENGTH_SHORT).show();
				}else{						
					callNewsSearchActivity(searchKey);
				}
			}
		
		}
	}



	/**
	 * A missing "ad" preference, bad JSON or a missing or empty field all end in the catch and
	 * show the "no cover" toast instead of opening the story screen.
	 */
	private void showAdImageActivity() {
		try {
			String imgUrl = getFaceImageUrl(getAdInfo());
			callFaceStoryActivity(imgUrl);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "暂无封面", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Returns null when the cached "ad" JSON is absent or empty, and getFaceImageUrl turns that
	 * null into an exception.
	 */
	private JSONObject getAdInfo() throws JSONException{
		String cacheJson = (String) SharedPreferencesTools.getValue(getActivity(), "ad").get("ad");
		if(cacheJson == null || "".equals(cacheJson)){
			return null;
		}
		return new JSONObject(cacheJson);
	}
	private void callFaceStoryActivity(String imgUrl) {
		Intent intent = new Intent(getActivity(),FaceStoryActivity.class);
		intent.putExtra("url", imgUrl);
		startActivity(intent);
	}
	/**
	 * getString throws when a key is absent, so the checks below only catch values that are
	 * present but empty; for example, filepath "a/b" and fileName "c.jpg" give "a/b/M_c.jpg".
	 */
	private String getFaceImageUrl(JSONObject json) throws Exception {
		if(json == null){
			throw new Exception("json is null");
		}
		String imgBasePath;
		String imgName;
		imgBasePath = json.getString("filepath");
		imgName = json.getString("fileName");
		if(imgBasePath == null || "".equals(imgBasePath)){
			throw new Exception("image url base path is null");
		}
		if(imgName == null || "".equals(imgName)){
			throw new Exception("image name is null");
		}
		return imgBasePath + "/M_" +imgName;
	}
	
	/**
     * 搜索框输入弹出
     */
    private void alertSearchInput(){
    	// The first call creates the dialog, shows it and wires its buttons; the buttons call hide
    	// rather than dismiss, so the same instance can be shown again later.
    	if(searchInputDialog==null){
	    	searchInputDialog = new Dialog(getActivity());
	    	searchInputDialog.show();
			// 设置透明背景
	    	Window window = searchInputDialog.getWindow();
	    	window.setContentView(R.layout.news_search_dialog_layout);
			// A ColorDrawable of 0 is fully transparent, so only the custom layout is visible.
			window.setBackgroundDrawable(new ColorDrawable(0));
			final EditText editText = (EditText)window.findViewById(R.id.edit);
			ImageView cancel = (ImageView)window.findViewById(R.id.cancel);
			ImageView search = (ImageView)window.findViewById(R.id.search);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchInputDialog.hide();
				}
			});
			search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String keyValue = editText.getText().toString();
					if(keyValue == null || "".equals(keyValue)){
						Toast.makeText(getActivity(), "请输入查询关键词", Toast.LENGTH_SHORT).show();
					}else{
						callNewsSearchActivity(keyValue);
						searchInputDialog.hide();
					}
				}
			});	
    	}else{    		
    		searchInputDialog.show();
    	}
    }
	/**
     * 调用新闻搜索页面
     * @param keyValue
     */
    private void callNewsSearchActivity(String keyValue) {
		Intent intent = new Intent(getActivity(),NewsSearchActivity.class);
		intent.putExtra("keyValue", keyValue);
		startActivity(intent);
	}
	//初始化状态
	private void initPage() {
		// Restores the font label from the FONT_SIZE map; if the stored name is not a String, the
		// cast fails and the label falls back to 中.
		Map<Object, Object> fontmap=SharedPreferencesTools.getValue(getActivity(),"FONT_SIZE");
		if(fontmap!=null){
			try {
				font_tag.setText((String)fontmap.get("name"));
			} catch (Exception e) {
				font_tag.setText("中");
			}
		}

        // A missing or empty value means push is on; any stored value other than exactly "true"
        // means off.
        String sharePush = SharedPreferencesTools.getValue(getActivity(),"IS_PUSH","IS_PUSH");
        if(sharePush == null || "".equals(sharePush)){
            pushOpen = true;
        }else{
            pushOpen = "true".equals(sharePush) ? true : false;
        }
        if(pushOpen==true)
            decideColor(hljrb_jpusmode);
        else
            hljrb_jpusmode.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_gray));
    }


	/**
	 * List index 0, 1 and 2 map to 大, 中 and 小 and update the shared static fields, which are then
	 * saved; for example, picking the second item stores name 中 and size "1". Any other index
	 * saves the previous static values unchanged.
	 */
	public void setFontSize(){
		String[] items= this.getResources().getStringArray(R.array.font_size);
		new AlertDialog.Builder(getActivity()).setTitle("正文字体").setItems(items,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
				case 0:
					font_tag.setText("大");
					SharedPreferencesTools.NORMALSIZE=0;
					SharedPreferencesTools.SIZENAME="大";
					break;
				case 1:
					font_tag.setText("中");
					SharedPreferencesTools.NORMALSIZE=1;
					SharedPreferencesTools.SIZENAME="中";
					break;
				case 2:
					font_tag.setText("小");
					SharedPreferencesTools.NORMALSIZE=2;
					SharedPreferencesTools.SIZENAME="小";
					break;
				}
				Map<Object, Object> map=new HashMap<Object, Object>();
				map.put("name", SharedPreferencesTools.SIZENAME);
				map.put("size", SharedPreferencesTools.NORMALSIZE+"");
				SharedPreferencesTools.setValue(getActivity(), map, "FONT_SIZE");
			}
		}).show();
	}

    /**
     * Builds the validate URL from the URL-encoded member code, or from demo_user when no member
     * is held, and performs a blocking GET. It always posts a message with what set to 1.
     */
    class PermissionUser extends Thread{
        public void run(){
            String url = null;
            if(PublicValue.USER != null){
                try {
                    url = PublicValue.BASEURL+"news/validate.do?username="+URLEncoder.encode(PublicValue.USER.getMemcode(),"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                url = PublicValue.BASEURL+"news/validate.do?username=demo_user";
            }

            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            String str = HttpHelper.executeHttpGet(url);
            // A null response stores ret 0. A JSON failure stores nothing, and Bundle.getInt then
            // returns its default of 0, so in both cases the handler hides the entry.
            if(str != null){
                try{
                    Log.i("info",str);
                    JSONObject obj = new JSONObject(str);
                    // Both branches copy the server's ret value unchanged into the bundle.
                    if(obj.getInt("ret") == 1){
                        bundle.putInt("ret", 1);
                    }else{
                        bundle.putInt("ret",obj.getInt("ret"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                bundle.putInt("ret",0);
            }
            msg.what = 1;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

	/**
	 * The Handler is bound to the main looper because it is constructed in onCreateView. Only ret
	 * equal to 1 shows the manuscript entry and reattaches its listener; every other value hides
	 * it.
	 */
	class MyHandler extends Handler{
		public void handleMessage(Message msg){
			Bundle bundle = msg.getData();
			if(msg.what == 1) {
				if (bundle.getInt("ret") == 1) {
					manuscript_layout.setVisibility(View.VISIBLE);
					manuscript_layout.setOnClickListener(new Click());
				} else {
					manuscript_layout.setVisibility(View.GONE);
				}
			}
		}
	}


}
