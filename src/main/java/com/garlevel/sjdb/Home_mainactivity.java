/*
 * Runs the app's main screen: a header, a bottom tab bar with home, paper and "my" tabs, and a
 * left drawer whose parent and child category lists choose which content fragment fills the
 * show_layout container. onCreate loads the category tree from shared preferences into the shared
 * PublicValue.CATEGORYS list before the drawer adapters read it. A parallel list of child lists,
 * indexed by parent position, feeds the child adapter. Each switch creates a fragment once through
 * addFragment and then calls showFragment, which hides every known fragment and shows one. A timer
 * posts message 1 to a main-thread handler to end the split-image intro, and most navigation stops
 * any playing JCVideoPlayer video.
 */
package com.garlevel.sjdb;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.garlevel.UI.FontTextView;
import com.garlevel.activity.SubjectActivty;
import com.garlevel.adapter.FatherlistviewAdapter;
import com.garlevel.adapter.PopupwindAdapter;
import com.garlevel.adapter.SonlistviewAdapter;
import com.garlevel.domain.Category;
import com.garlevel.domain.ImagePiece;
import com.garlevel.sjdb.liuyan.ChooseLiuyanActivity;
import com.garlevel.sjdb.mianfragment.HomePageFragment;
import com.garlevel.sjdb.mianfragment.MyFragmnet;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.Fragment.action.ActionFragmentItem;
import com.garlevel.zslj.Fragment.epaper.PaperFragmentItem;
import com.garlevel.zslj.Fragment.imageItem.ImageFragmentItem;
import com.garlevel.zslj.Fragment.indexItem.IndexFragmentItem;
import com.garlevel.zslj.Fragment.indexItem.LeaderFragmentItem;
import com.garlevel.zslj.Fragment.indexItem.LivecolumnFragmentItem;
import com.garlevel.zslj.Fragment.location.LocationFragmentItem;
import com.garlevel.zslj.Fragment.video.VideoFragmentItem;
import com.garlevel.zslj.Fragment.voice.VoiceFragmentItem;
import com.garlevel.zslj.init.MyApplication;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also acts as the parent adapter's add-click listener: onItemListView receives parent-category
 * taps that the adapter reports, handled much like the list's own item click.
 */
public class Home_mainactivity extends FragmentActivity implements View.OnClickListener, FatherlistviewAdapter.OnAddClickListener {
	/**
	 * One field per content fragment, each null until first used; showFragment hides every
	 * non-null one, so a new fragment type needs both a field here and a hide call there.
	 */
	HomePageFragment homePageFragment;
	PaperFragmentItem paperFragmentItem;
	MyFragmnet myFragmnet;
	IndexFragmentItem indexFragmentItem;
	ActionFragmentItem actionFragmentItem;
	VideoFragmentItem videoFragmentItem;
	ImageFragmentItem imageFragmentItem;
	VoiceFragmentItem voiceFragmentItem;
	LeaderFragmentItem leaderFragmentItem;
	LocationFragmentItem locationFragmentItem;
	LivecolumnFragmentItem livecolumnFragmentItem;
	private DrawerLayout leftdrawerLayout;
	private PopupWindow popupWindow;
	/**
	 * Four tab icons are looked up, but only positions 0 to 2 are ever swapped between select_on
	 * and select_off; position 3 is only found and passed to PublicValue.toHeibai in initview.
	 */
	private ImageView[] bt_menu = new ImageView[4];
	private ArrayList<TextView> listtext = new ArrayList<TextView>();
	private int[] bt_menu_id = { R.id.iv_menu_0, R.id.iv_menu_1, R.id.iv_menu_2, R.id.iv_menu_3 };
	/**
	 * Indexed by tab position 0 to 2 (home, paper, my), matching select_on and the order of
	 * listtext.
	 */
	private int[] select_off = { R.drawable.bt_menu_0_select, R.drawable.bt_menu_1_select, R.drawable.bt_menu_2_select };
	/**
	 * Filled in initview, so any icon swap must happen after initview has run.
	 */
	private int[] select_on;
	RelativeLayout head_layout;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
	 * the first press always show the toast.
	 */
	private long exitTime = 0;
	FontTextView column_title;
	RelativeLayout fist_layout;
	private RelativeLayout rl_menu;
	private ListView popuplistView;
	private PopupwindAdapter popAdapter;
	ListView left_father_listview;
	ListView left_son_listview;
	ListView left_listview;
	FatherlistviewAdapter left_father_adapter;
	SonlistviewAdapter left_son_adapter;
	/**
	 * Position of the last tapped parent category; the child list click uses it to choose which
	 * child list in sonlistdate to index, and both adapters start from it.
	 */
	private int selectIndex = 0;
	LinearLayout linearLayout_layout;
	LinearLayout linearLayout_my;
	FontTextView tv_totop;
	LinearLayout linearLayout_tousu;
	LinearLayout linearLayouthomepage;
	LinearLayout linearLayout_return_top;
	LinearLayout lineraLayout_head;		
	private ImageView iv_returntop;
	ImageView bl_add;
	ImageView top_imageview;
	ImageView headMoreButton;//头部更多按钮
	FontTextView homepage_tv;
	FontTextView my_tv;
	FontTextView campaign_tv;
	/**
	 * One child list per CATEGORYS entry, in the same order, built by getSonlistdate after
	 * initleftData.
	 */
	private List<List<Category>> sonlistdate = null;
	/**
	 * Pieces of the bitmap that AnimationDetail splits for the intro slide-out.
	 */
	private List<ImagePiece> pieces = new ArrayList<ImagePiece>();
	private ImageView img1;
	private ImageView img2;
	SensorManager sensorManager;
	JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
	/**
	 * Created anew on each AnimationDetail call and cancelled by the handler when message 1
	 * arrives.
	 */
	Timer timer;
	Handler mHandler;
	private int currentItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_activity);
		// JPush setup runs on its own thread, so the rest of onCreate does not wait for it.
		initJpush();
		// Must run before getSonlistdate and initLeftDrawer, which both read
		// PublicValue.CATEGORYS.
		initleftData();
		initHandler();
		// Sets up the views and the home fragment; the drawer lists are wired later in
		// initLeftDrawer.
		initview();
		// Assigned before initLeftDrawer because the child adapter is constructed with this list.
		sonlistdate = getSonlistdate();
		initLeftDrawer();

		Log.i("info", getHandSetInfo());
		// The auto-fullscreen listener is created here, registered in onResume and unregistered in
		// onPause.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
		System.out.println("HMA所得"+getIntent().getIntExtra("infotype",-1));
		// A launch intent with infotype 5 opens ChooseLiuyanActivity at once; when the extra is
		// absent, the default of -1 leaves startup unchanged.
		if(getIntent().getIntExtra("infotype",-1)==5){
			startActivity(new Intent(this,ChooseLiuyanActivity.class));
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();// 获取屏幕宽度
		// Calls Tools.getScreenWidth on each restart; the returned width is not stored here.
		Tools.getScreenWidth(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean isfist = SharedPreferencesTools.getValue(this, "readPrivilage", "readPrivilage").equals("");
		// Publishes this activity through MyApplication.activity on every resume.
		MyApplication.activity=this;  
		//获取屏幕宽度
		int screenWidth = Tools.getScreenWidth(this);
		// fist_layout is made visible again on each resume; AnimationDetail is what hides it.
		fist_layout.setVisibility(View.VISIBLE);
		Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Accelerometer readings drive the video library's auto-fullscreen listener only while the
		// activity is in the foreground, paired with the unregister in onPause.
		sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Inflates dialog_dealview into an AlertDialog under a fixed title and shows the dialog
	 * created from the builder.
	 */
	private void showPrivilageDialog() {
		View dialogView = LayoutInflater.from(Home_mainactivity.this).inflate(R.layout.dialog_dealview, null);
		TextView txt_cancle =(TextView)dialogView.findViewById(R.id.confirm);
		TextView txt_content =(TextView) dialogView.findViewById(R.id.tv_content);
		final AlertDialog.Builder layoutDialog= new AlertDialog.Builder(Home_mainactivity.this);
		layoutDialog.setTitle("用户协议和隐私政策");
		layoutDialog.setView(dialogView);
		txt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() { //取消dialog回调  
					@Override
					public void onDismiss(DialogInterface dialog) {
						dialog.dismiss();
					}
				});
			}
		});
		layoutDialog.create().show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Undoes onResume's sensor registration and releases all players, so no video keeps
		// playing once the screen is left.
		sensorManager.unregisterListener(sensorEventListener);
		JCVideoPlayer.releaseAllVideos();
		Uri uri = Uri.parse("http://dldir1.qq.com/dlomg/weishi/weishi_guanwang.apk");
		DownloadManager.Request r = new DownloadManager.Request(uri);
	}

	/**
	 * Looks up the header, tab-bar and drawer views, stretches the drawer to the display width,
	 * routes every clickable view to onClick and shows the home fragment as the first tab.
	 */
	@SuppressLint("NewApi")
	private void initview() {
		// select_on is set here rather than at the field, and the icon swap at the end of this
		// method already depends on it.
		select_on = new int[] { R.drawable.guide_home_on, R.drawable.guide_activity_select, R.drawable.guide_account_on };
		leftdrawerLayout = (android.support.v4.widget.DrawerLayout) findViewById(R.id.drawer_layout);
		// A scrim colour of 0 is fully transparent, so content behind the open drawer is not
		// dimmed.
		leftdrawerLayout.setScrimColor(0);
		rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		fist_layout = (RelativeLayout) findViewById(R.id.fist_layout);
		
		// Both the drawer layout and its panel rl_menu get the display width in pixels; on a
		// 1080-pixel-wide screen both become 1080 wide, so the open menu covers the whole screen.
		Display display = getWindowManager().getDefaultDisplay();  
        Point mPoint = new Point();  
        display.getSize(mPoint);  
        ViewGroup.LayoutParams layoutParams = leftdrawerLayout.getLayoutParams();
        layoutParams.width =mPoint.x;
        leftdrawerLayout.setLayoutParams(layoutParams);
        
        ViewGroup.LayoutParams layoutParams2 = rl_menu.getLayoutParams();
        layoutParams2.width =mPoint.x;
        rl_menu.setLayoutParams(layoutParams2);
		
		column_title = (FontTextView) findViewById(R.id.column_title);
		tv_totop=(FontTextView)findViewById(R.id.tv_totop);
		top_imageview = (ImageView) findViewById(R.id.top_imageview);
		PublicValue.toHeibai(top_imageview);
		bl_add = (ImageView) findViewById(R.id.bl_add);
		PublicValue.toHeibai(bl_add);
		head_layout = (RelativeLayout) findViewById(R.id.head_layout);
		lineraLayout_head = (LinearLayout) findViewById(R.id.lineraLayout_head);
		headMoreButton = (ImageView) findViewById(R.id.headMoreButton);
		PublicValue.toHeibai(headMoreButton);
		// Each of the four tab icons is looked up by the id at the same index in bt_menu_id and
		// passed to PublicValue.toHeibai.
		for (int i = 0; i < bt_menu.length; i++) {
			bt_menu[i] = (ImageView) findViewById(bt_menu_id[i]);// 查找ID
			PublicValue.toHeibai(bt_menu[i]);
		}
		homepage_tv=(FontTextView) findViewById(R.id.text_0);
		campaign_tv=(FontTextView) findViewById(R.id.text_1);
		my_tv=(FontTextView) findViewById(R.id.text_2);
		// The order home, campaign, my must match the indices 0, 1 and 2 that onClick passes to
		// SelectTextviewcolor.
		listtext.add(homepage_tv);
		listtext.add(campaign_tv);
		listtext.add(my_tv);
		linearLayout_return_top = (LinearLayout) findViewById(R.id.linearLayout_return_top);
		linearLayouthomepage = (LinearLayout) findViewById(R.id.linearLayout_homepage);
		linearLayout_layout = (LinearLayout) findViewById(R.id.linearLayout_layout);
		linearLayout_my = (LinearLayout) findViewById(R.id.linearLayout_my);
		linearLayout_tousu = (LinearLayout) findViewById(R.id.linearLayout_tousu);
		iv_returntop = (ImageView) findViewById(R.id.iv_returntop);
		// When PublicValue.isHeibai is set, the return-to-top icon and its label also get the
		// heibai image treatment and colour.
		if(PublicValue.isHeibai){
			PublicValue.toHeibai(iv_returntop);
			tv_totop.setTextColor(getResources().getColor(R.color.Selectfont_heibai));
		}

		// 添加监听事件
		top_imageview.setOnClickListener(this);
		linearLayout_return_top.setOnClickListener(this);
		linearLayouthomepage.setOnClickListener(this);
		linearLayout_layout.setOnClickListener(this);
		linearLayout_my.setOnClickListener(this);
		linearLayout_tousu.setOnClickListener(this);
		lineraLayout_head.setOnClickListener(this);
		headMoreButton.setOnClickListener(this);
		bl_add.setOnClickListener(this);
		// On first creation the home fragment gets setCategory(1, 1, 0, "新"), the same values the
		// home tab reapplies in onClick.
		if (homePageFragment == null) {
			homePageFragment = new HomePageFragment();
			homePageFragment.setCategory(1, 1, 0, "新");
			addFragment(homePageFragment);
			showFragment(homePageFragment);
		} else {
			showFragment(homePageFragment);
		}
        // The home tab starts out highlighted, in both icon and label colour.
        bt_menu[0].setImageResource(select_on[0]);
        setColor(homepage_tv);
	}

	/**
	 * Picks the selected-label colour, using the heibai variant when PublicValue.isHeibai is set.
	 */
	private void setColor(TextView textView){
		 if(PublicValue.isHeibai){
			 textView.setTextColor(getResources().getColor(R.color.Selectfont_heibai));
	        }else {
	        	 textView.setTextColor(getResources().getColor(R.color.Selectfont));
			}
	}
	
	
	private void initJpush() {
		// The Runnable wrapper only forwards to initSysoutConfig, so that work runs on the new
		// thread.
		new Thread(new InitSysoutConfig()).start();
	}
	
	/**
	 * 初始化极光推送
	 */
	private void initSysoutConfig() {
		try{
			// Push is initialised and stopped first, then resumed only if the stored preference
			// allows it, so a disabled setting never leaves push running after init.
			JPushInterface.setDebugMode(true);
			JPushInterface.init(this);
			JPushInterface.stopPush(Home_mainactivity.this);
			// A null or empty IS_PUSH value counts as enabled; any other value enables push only
			// if it equals "true". For example, a stored "false" leaves push stopped.
			String IS_PUSH=SharedPreferencesTools.getValue(this, "IS_PUSH", "IS_PUSH");
			boolean ispush=true;
			if(IS_PUSH!=null&&!"".equals(IS_PUSH)){
				ispush="true".equals(IS_PUSH);
			}
			if(ispush){
				JPushInterface.resumePush(this);
			}
		}catch(Exception e){
		}
	}
	

	/**
	 * Dispatches by comparing the clicked view with the stored views. Each tab branch creates and
	 * adds its fragment on first use or shows the existing one, then updates icons, label colours,
	 * header mode and the drawer lock.
	 */
	@Override
	public void onClick(View v) {
		// The home tab reapplies the home category even when the fragment already exists, and
		// resets both drawer lists to item 0.
		if (v == linearLayouthomepage) {
			if (homePageFragment == null) {
				homePageFragment = new HomePageFragment();

				homePageFragment.setCategory(1, 1, 0, "新");
				addFragment(homePageFragment);
				showFragment(homePageFragment);
			} else {
				homePageFragment.setCategory(1, 1, 0, "新");
				showFragment(homePageFragment);
			}
			bt_menu[0].setImageResource(select_on[0]);
			bt_menu[1].setImageResource(select_off[1]);
			bt_menu[2].setImageResource(select_off[2]);
			SelectTextviewcolor(0);
			topchangedata("", 0);
			head_layout.setVisibility(View.VISIBLE);
			// Moves the highlight in both adapters back to item 0; notifyDataSetInvalidated makes
			// the lists redraw with that selection.
			left_father_adapter.setSelectItem(0);
			left_father_adapter.notifyDataSetInvalidated();
			left_son_adapter.setSelectItem(0);
			left_son_adapter.notifyDataSetInvalidated();
			// Only the home tab unlocks the drawer; the paper and "my" tabs lock it closed.
			leftdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			JCVideoPlayer.releaseAllVideos();
		} else if (v == linearLayout_return_top || v == top_imageview) {
			if (homePageFragment != null) {
				homePageFragment.retunTop();
			}
		} else if (v == linearLayout_layout) {
			// Leaving home puts the normal home button back in place of the return-to-top bar,
			// undoing changeReturnTop(true).
			linearLayout_return_top.setVisibility(View.GONE);
			linearLayouthomepage.setVisibility(View.VISIBLE);

			if (paperFragmentItem == null) {
				paperFragmentItem = new PaperFragmentItem();

				addFragment(paperFragmentItem);
				showFragment(paperFragmentItem);
			} else {
				showFragment(paperFragmentItem);
			}
			bt_menu[0].setImageResource(select_off[0]);
			bt_menu[1].setImageResource(select_on[1]);
			bt_menu[2].setImageResource(select_off[2]);
			SelectTextviewcolor(1);
			// The paper tab hides the head bar and switches the header to title-only mode with the
			// paper label.
			head_layout.setVisibility(View.GONE);
			topchangedata("电子报", 2);
			// Locked closed, the category drawer cannot be swiped open while the paper tab shows.
			leftdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else if (v == linearLayout_my) {

			linearLayout_return_top.setVisibility(View.GONE);
			linearLayouthomepage.setVisibility(View.VISIBLE);
			if (myFragmnet == null) {
				myFragmnet = new MyFragmnet();

				addFragment(myFragmnet);
				showFragment(myFragmnet);
			} else {
				showFragment(myFragmnet);
			}
			bt_menu[0].setImageResource(select_off[0]);
			bt_menu[1].setImageResource(select_off[1]);
			bt_menu[2].setImageResource(select_on[2]);
			SelectTextviewcolor(2);
			head_layout.setVisibility(View.GONE);
			leftdrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} 
		else if(v==linearLayout_tousu){
			startActivity(new Intent(this,ChooseLiuyanActivity.class));
		}
		else if (v == lineraLayout_head) {
			// Opens the drawer panel only if it is not open already.
			if (!leftdrawerLayout.isDrawerOpen(rl_menu)) {
				leftdrawerLayout.openDrawer(rl_menu);
			}
		} else if(v==headMoreButton){
			// The more button opens the drawer and, if the home fragment is hidden, switches back
			// to the home tab, highlighting the parent at selectIndex instead of item 0.
			linearLayout_return_top.setVisibility(View.GONE);
			linearLayouthomepage.setVisibility(View.VISIBLE);
			if (!leftdrawerLayout.isDrawerOpen(rl_menu)) {
				leftdrawerLayout.openDrawer(rl_menu);
				leftdrawerLayout.setScrimColor(0);
				if(homePageFragment.isHidden()){
					if (homePageFragment == null) {
						homePageFragment = new HomePageFragment();
						homePageFragment.setCategory(1, 1, 0, "新");
						addFragment(homePageFragment);
						showFragment(homePageFragment);
					} else {
						homePageFragment.setCategory(1, 1, 0, "新");
						showFragment(homePageFragment);
					}
					bt_menu[0].setImageResource(select_on[0]);
					bt_menu[1].setImageResource(select_off[1]);
					bt_menu[2].setImageResource(select_off[2]);
					SelectTextviewcolor(0);
					topchangedata("", 0);
					head_layout.setVisibility(View.VISIBLE);
					left_father_adapter.setSelectItem(selectIndex);
					left_father_adapter.notifyDataSetInvalidated();
				}
			}
		}
		else if(v==bl_add){
			// The add button in the home header opens FinanceActivity.
			Intent intent =new Intent();
			intent.setClass(this, FinanceActivity.class);
			startActivity(intent);
		}
		
		
	}

	/**
	 * Adds the fragment to show_layout with commit(), which only schedules it; the showFragment
	 * transaction that callers issue next is queued after it. Callers check the field for null
	 * first, so each fragment is added once.
	 */
	public void addFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.show_layout, fragment);
		transaction.commit();
	}

	public void showFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hides every non-null fragment field and shows the chosen one in one animated
		// transaction; the target is hidden too, but the later show() in the same transaction
		// leaves it visible.
		transaction.setCustomAnimations(R.anim.cu_push_right_in, R.anim.cu_push_left_out);
		if (homePageFragment != null) {
			transaction.hide(homePageFragment);
		}
		if (paperFragmentItem != null) {
			transaction.hide(paperFragmentItem);
		}
		if (myFragmnet != null) {
			transaction.hide(myFragmnet);
		}
		if (indexFragmentItem != null) {
			transaction.hide(indexFragmentItem);
		}
		if (actionFragmentItem != null) {
			transaction.hide(actionFragmentItem);
		}
		if (videoFragmentItem != null) {
			transaction.hide(videoFragmentItem);
		}
		if (imageFragmentItem != null) {
			transaction.hide(imageFragmentItem);
		}
		if (voiceFragmentItem != null) {
			transaction.hide(voiceFragmentItem);
		}
		if (locationFragmentItem != null) {
			transaction.hide(locationFragmentItem);
		}
		if (livecolumnFragmentItem != null) {
			transaction.hide(livecolumnFragmentItem);
		}
		if(leaderFragmentItem!=null){
			transaction.hide(leaderFragmentItem);
		}
		transaction.show(fragment); // 显示被选中的Fragment
		// commitAllowingStateLoss lets a tab switch go through even after the state has been
		// saved, though that switch may not be restored later.
		transaction.commitAllowingStateLoss();
	}

	private void initLeftMenu() {
	}

	private void LeftListOnclick() {
		bt_menu[0].setImageResource(select_on[0]);
		bt_menu[1].setImageResource(select_off[1]);
		bt_menu[2].setImageResource(select_off[2]);
		
	}
	

	  /**
	   * Colours the label at num as selected (heibai or normal) and every other label as
	   * unselected; a num outside 0 to 2 leaves all three unselected.
	   */
	  private void SelectTextviewcolor(int num){
		  for (int i = 0; i < listtext.size(); i++) {
			   if(i==num){
				   if(PublicValue.isHeibai){
					   listtext.get(num).setTextColor(getResources().getColor(R.color.Selectfont_heibai));
			        }else {
			        	listtext.get(num).setTextColor(getResources().getColor(R.color.Selectfont));
					}
			   }else{
				   listtext.get(i).setTextColor(getResources().getColor(R.color.noSelectfont));
			   }
		  }
	  }

	// 按两次退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the drawer and stops video; other keys go to the default handling through
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leftdrawerLayout.closeDrawers();
			JCVideoPlayer.releaseAllVideos();
			// A hidden home fragment means another tab or category is in front, so back returns to
			// home and restores its header and tab state instead of counting toward exit.
			if(homePageFragment.isHidden()){
				topchangedata("", 0);
				head_layout.setVisibility(View.VISIBLE);
				showFragment(homePageFragment);
				StatelessHome();
			}else {
				exit();
			}
			JCVideoPlayer.clearSavedProgress(Home_mainactivity.this, "");
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 双击退出函数
	 */
	public void exit() {
		// Two back presses within 2000 ms end the process. With presses at t=10000 and t=11500 the
		// gap is 1500, so the second calls System.exit(0); at t=13000 the gap would be 3000 and
		// the toast would show again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			System.exit(0);
		}
		// Reached only on presses that show the toast, because System.exit does not return; each
		// such press cancels the notification with id 0.
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(0);
	}

	/**
	 * Restores the home-tab icons, label colours and head bar without touching fragments;
	 * onKeyDown shows the home fragment itself before calling this.
	 */
	public void StatelessHome() {
		bt_menu[0].setImageResource(select_on[0]);
		bt_menu[1].setImageResource(select_off[1]);
		bt_menu[2].setImageResource(select_off[2]);
		SelectTextviewcolor(0);
		head_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Binds the parent list to PublicValue.CATEGORYS and the child list to sonlistdate, both
	 * starting at selectIndex. A parent tap opens a fragment only when it has no children; a child
	 * tap picks a fragment by show type.
	 */
	private void initLeftDrawer() {
		left_father_listview = (ListView) findViewById(R.id.father_listview);
		left_son_listview = (ListView) findViewById(R.id.son_listview);
		left_father_adapter = new FatherlistviewAdapter(this, PublicValue.CATEGORYS, selectIndex);
		left_father_adapter.setOnItemAddClick(this);
		left_son_adapter = new SonlistviewAdapter(this, sonlistdate, selectIndex);// 初始化
																					// 二级adapter
		left_father_listview.setAdapter(left_father_adapter);
		left_son_listview.setAdapter(left_son_adapter);

		left_father_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
				JCVideoPlayer.releaseAllVideos();
				// Stored so that a later child tap indexes the child list of this parent.
				selectIndex = item;
				left_father_adapter.setSelectItem(item);
				left_father_adapter.notifyDataSetInvalidated();
				// 如果子栏目为0,直接进加载二级菜单页面
				if (PublicValue.CATEGORYS.get(item).getChildren().size() == 0) {
					Category category = PublicValue.CATEGORYS.get(item);
					// A childless parent with show type 8 goes to the live-column fragment; any
					// other show type goes to the index fragment at position 0.
					if (category.getShowType() == 8) {
						if (livecolumnFragmentItem == null) {
							livecolumnFragmentItem = new LivecolumnFragmentItem();
							livecolumnFragmentItem.setCategory(category.getId(), 8, item, category.getName());
							addFragment(livecolumnFragmentItem);
							showFragment(livecolumnFragmentItem);
						} else {
							livecolumnFragmentItem.setCategory(category.getId(), 1, item, category.getName());
							livecolumnFragmentItem.onRefresh();
							showFragment(livecolumnFragmentItem);
						}
					} else {
						if (indexFragmentItem == null) {
							indexFragmentItem = new IndexFragmentItem();
							indexFragmentItem.setCategory(category.getId(), 1, 0, category.getName());
							addFragment(indexFragmentItem);
							showFragment(indexFragmentItem);
						} else {
							indexFragmentItem.setCategory(category.getId(), 1, 0, category.getName());
							indexFragmentItem.onRefresh();
							showFragment(indexFragmentItem);
						}
					}
					// Scrolls the tapped parent to the top of its list and reattaches the child
					// adapter, which the next line then repeats, so the child list redraws for
					// this parent.
					left_father_listview.smoothScrollToPositionFromTop(item, 0);
					left_son_adapter.setSelectItem(item);
					left_son_listview.setAdapter(left_son_adapter);
					leftdrawerLayout.closeDrawers();
				} else {
					// A parent with children only refreshes the child list and keeps the drawer
					// open for a second choice.
					left_father_listview.smoothScrollToPositionFromTop(item, 0);
					left_son_adapter.setSelectItem(item);
					left_son_listview.setAdapter(left_son_adapter);
				}
				// In both cases the bottom bar returns to the home-tab look.
				SelectTextviewcolor(0);
				LeftListOnclick();
			}

		});
		left_son_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("ShowToast") 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
				JCVideoPlayer.releaseAllVideos();
				// The child position is looked up in the child list of the last tapped parent, so
				// the child list and selectIndex must refer to the same parent.
				Category category = sonlistdate.get(selectIndex).get(item);
				Log.i("info", category.getName());
				// Show type 1 is split by name: the category named "领导动态" gets the leader
				// fragment, and every other type-1 category gets the index fragment.
				if (category.getShowType() == 1&&!category.getName().equals("领导动态")) {
					if (indexFragmentItem == null) {
						indexFragmentItem = new IndexFragmentItem();
						indexFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						addFragment(indexFragmentItem);
						showFragment(indexFragmentItem);
					} else {
						indexFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						indexFragmentItem.onRefresh();
						showFragment(indexFragmentItem);
					}

				} else if(category.getShowType() == 1&&category.getName().equals("领导动态")){
					if (leaderFragmentItem == null) {
						leaderFragmentItem = new LeaderFragmentItem();
						leaderFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						addFragment(leaderFragmentItem);
						showFragment(leaderFragmentItem);
					} else {
						leaderFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						leaderFragmentItem.onRefresh();
						showFragment(leaderFragmentItem);
					}
				} else if (category.getShowType() == 2) {
					if (actionFragmentItem == null) {
						actionFragmentItem = new ActionFragmentItem();
						actionFragmentItem.setCategory(category.getId(), 2, item, category.getName());
						addFragment(actionFragmentItem);
						showFragment(actionFragmentItem);
					} else {
						actionFragmentItem.setCategory(category.getId(), 2, item, category.getName());
						actionFragmentItem.onRefresh();
						showFragment(actionFragmentItem);
					}
				}  else if (category.getShowType() == 3) {

					if (voiceFragmentItem == null) {
						voiceFragmentItem = new VoiceFragmentItem();
						voiceFragmentItem.setCategory(category.getId(), 2, item, category.getName());
						addFragment(voiceFragmentItem);
						showFragment(voiceFragmentItem);
					} else {
						voiceFragmentItem.setCategory(category.getId(), 2, item, category.getName());
						voiceFragmentItem.onRefresh();
						showFragment(voiceFragmentItem);
					}

				} else if (category.getShowType() == 5) {

					if (locationFragmentItem == null) {
						locationFragmentItem = new LocationFragmentItem();
						locationFragmentItem.setCategory(category.getId(), 5, item, category.getName());
						addFragment(locationFragmentItem);
						showFragment(locationFragmentItem);
					} else {
						locationFragmentItem.setCategory(category.getId(), 5, item, category.getName());
						locationFragmentItem.onRefresh();
						showFragment(locationFragmentItem);
					}

				} else if (category.getShowType() == 6) {

					if (videoFragmentItem == null) {
						videoFragmentItem = new VideoFragmentItem();
						videoFragmentItem.setCategory(category.getId(), 5, item, category.getName());
						addFragment(videoFragmentItem);
						showFragment(videoFragmentItem);
					} else {
						videoFragmentItem.setCategory(category.getId(), 5, item, category.getName());
						videoFragmentItem.onRefresh();
						showFragment(videoFragmentItem);
					}

				} else if (category.getShowType() == 8) {
					// 直播栏目
					if (livecolumnFragmentItem == null) {
						livecolumnFragmentItem = new LivecolumnFragmentItem();
						livecolumnFragmentItem.setCategory(category.getId(), 8, item, category.getName());
						addFragment(livecolumnFragmentItem);
						showFragment(livecolumnFragmentItem);
					} else {
						livecolumnFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						livecolumnFragmentItem.onRefresh();
						showFragment(livecolumnFragmentItem);
					}
				} else {

					if (indexFragmentItem == null) {
						indexFragmentItem = new IndexFragmentItem();
						indexFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						addFragment(indexFragmentItem);
						showFragment(indexFragmentItem);
					} else {
						indexFragmentItem.setCategory(category.getId(), 1, item, category.getName());
						indexFragmentItem.onRefresh();
						showFragment(indexFragmentItem);
					}
				}

				// The header switches to column mode with the child's name as title, and the
				// drawer closes.
				topchangedata(category.getName(), 1);
				leftdrawerLayout.closeDrawers();
				SelectTextviewcolor(0);
				LeftListOnclick();

			}
		});

		left_son_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int scrollState;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				this.scrollState = scrollState;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					return;
				}
			}
		});
	}

	private void initleftData() {
		// Rebuilds PublicValue.CATEGORYS from the JSON array string stored under
		// word_news_categoryy; each element is read back as a string and parsed by Gson into a
		// Category, and null results are skipped.
		String json = (String) SharedPreferencesTools.getValue(this, "word_news_categoryy").get("word_news_categoryy");
		Gson gson = new Gson();
		// Cleared first, so a missing or empty value leaves the list empty, and a JSONException
		// keeps only the entries parsed before it.
		PublicValue.CATEGORYS.clear();
		if (json != null && !json.equals("")) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); ++i) {
					Category category = gson.fromJson(array.getString(i), Category.class);
					if (category != null) {
						PublicValue.CATEGORYS.add(category);
					}
				}
				// After a successful parse, one extra entry with show type 10 is appended last;
				// onItemListView opens SubjectActivty for it.
				Category category =new Category();
				category.setName("专题");
				category.setShowType(10);
				PublicValue.CATEGORYS.add(category);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns one list per parent in CATEGORYS order, so index j holds the child list of parent j.
	 * A parent with null or empty children gets a fresh empty list, which keeps the indices
	 * aligned; for parents A (3 children) and B (none), the result is A's 3 children followed by
	 * an empty list.
	 */
	private List<List<Category>> getSonlistdate() {
		List<Category> fCategories = PublicValue.CATEGORYS;
		List<List<Category>> list_son_date = new ArrayList<List<Category>>();
		for (int j = 0; j < fCategories.size(); j++) {
			List<Category> categories_son = new ArrayList<Category>();
			if (fCategories.get(j).getChildren() != null && fCategories.get(j).getChildren().size() != 0) {
				categories_son = fCategories.get(j).getChildren();
				list_son_date.add(categories_son);
			} else {
				list_son_date.add(categories_son);
			}
		}
		return list_son_date;
	}

	/**
	 * 改变头部布局常显元素
	 */
	private void topchangedata( String title,int type) {
		//栏目
		if(type==1){
			// Three header modes keyed by type: 1 shows the more button and the title, 2 shows
			// only the title, and any other value (home passes 0) hides the title, ignores its
			// text and shows the more button, header image and add button.
			headMoreButton.setVisibility(View.VISIBLE);
			top_imageview.setVisibility(View.GONE);
			bl_add.setVisibility(View.GONE);
			column_title.setVisibility(View.VISIBLE);
			column_title.setText(title);
		}
		else if(type==2){//电子报
			headMoreButton.setVisibility(View.GONE);
			top_imageview.setVisibility(View.GONE);
			bl_add.setVisibility(View.GONE);
			column_title.setVisibility(View.VISIBLE);
			column_title.setText(title);		}
		else {//首页
			headMoreButton.setVisibility(View.VISIBLE);
			top_imageview.setVisibility(View.VISIBLE);
			bl_add.setVisibility(View.VISIBLE);
			column_title.setVisibility(View.GONE);
		}
	}

	/**
	 * 返回手机信息
	 * 
	 * @return
	 */
	private String getHandSetInfo() {
		// Combines model, SDK level and release version from android.os.Build into one line, which
		// onCreate logs.
		String handSetInfo = "手机型号:" + android.os.Build.MODEL + ",SDK版本:" + android.os.Build.VERSION.SDK_INT + ",系统版本:" + android.os.Build.VERSION.RELEASE;

		return handSetInfo;
	}

	private class DataTask extends TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			mHandler.sendMessage(msg);

		}

	}

	private class InitSysoutConfig implements Runnable {
		@Override
		public void run() {
			// Lets initJpush run the JPush setup on a separate thread.
			initSysoutConfig();
		}
	}

	// 父布局Listview点击
	@Override
	public void onItemListView(int item) {
		// Follows the same path as the parent list's item click and also handles show type 10, the
		// entry appended in initleftData, which opens SubjectActivty instead of showing a
		// fragment.
		JCVideoPlayer.releaseAllVideos();
		selectIndex = item;
		left_father_adapter.setSelectItem(item);
		left_father_adapter.notifyDataSetInvalidated();
		// 如果子栏目为0,直接进加载二级菜单页面
		if (PublicValue.CATEGORYS.get(item).getChildren().size() == 0) {
			Category category = PublicValue.CATEGORYS.get(item);
			if (category.getShowType() == 8) {
				if (livecolumnFragmentItem == null) {
					livecolumnFragmentItem = new LivecolumnFragmentItem();
					livecolumnFragmentItem.setCategory(category.getId(), 8, item, category.getName());
					addFragment(livecolumnFragmentItem);
					showFragment(livecolumnFragmentItem);
				} else {
					livecolumnFragmentItem.setCategory(category.getId(), 1, item, category.getName());
					livecolumnFragmentItem.onRefresh();
					showFragment(livecolumnFragmentItem);
				}
			}else if(category.getShowType()==10){
				startActivity(new Intent(this, SubjectActivty.class));
				
			}else {
				if (indexFragmentItem == null) {
					indexFragmentItem = new IndexFragmentItem();
					indexFragmentItem.setCategory(category.getId(), 1, 0, category.getName());
					addFragment(indexFragmentItem);
					showFragment(indexFragmentItem);
				} else {
					indexFragmentItem.setCategory(category.getId(), 1, 0, category.getName());
					indexFragmentItem.onRefresh();
					showFragment(indexFragmentItem);
				}
			}
			left_father_listview.smoothScrollToPositionFromTop(item, 0);
			left_son_adapter.setSelectItem(item);
			left_son_listview.setAdapter(left_son_adapter);
			leftdrawerLayout.closeDrawers();
		} else {
			left_father_listview.smoothScrollToPositionFromTop(item, 0);
			left_son_adapter.setSelectItem(item);
			left_son_listview.setAdapter(left_son_adapter);
		}
		SelectTextviewcolor(0);
		LeftListOnclick();

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		//如果页面存在视频功能 加上这一句
		if (JCVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}
	public void changeReturnTop(boolean change) {
		// True shows the return-to-top bar in place of the home button, and false restores the
		// home button; the paper tab, the "my" tab and the more button also reset it to the false
		// layout.
		if (change) {
			linearLayout_return_top.setVisibility(View.VISIBLE);
			linearLayouthomepage.setVisibility(View.GONE);
		} else {
			linearLayout_return_top.setVisibility(View.GONE);
			linearLayouthomepage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击首页加载完成后的动态效果
	 * 
	 * @param actionBitmap
	 */
	public void AnimationDetail(Bitmap actionBitmap) {
		// The timer posts message 1 after 300 ms and then every 3000 ms until the handler cancels
		// it on the first message. The bitmap is split by Tools.split with arguments 1 and 2, and
		// pieces 0 and 1 go to img1 and img2.
		timer = new Timer();
		timer.schedule(new DataTask(), 300, 3000);
		pieces = Tools.split(actionBitmap, 1, 2);
		if (pieces != null && pieces.size() > 0) {
			img1.setImageBitmap(pieces.get(0).getBieBitmap());
			img2.setImageBitmap(pieces.get(1).getBieBitmap());
		}

		// fist_layout is hidden while the two images slide out to the top and the bottom; onResume
		// makes it visible again.
		fist_layout.setVisibility(View.GONE);
		img1.setVisibility(View.VISIBLE);
		img2.setVisibility(View.VISIBLE);
		img1.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top_img));
		img2.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom_img));
	}
	

	
	/**
	 *初始化 Handler
	 */
	private void initHandler() {
		// The handler is created on the main thread during onCreate, so handleMessage runs there.
		// Message 1 opens the home fragment's detail, hides the split images and cancels the timer
		// that AnimationDetail started.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					homePageFragment.intoDetail();
					HideImg();
					timer.cancel();

					break;

				default:
					break;
				}

			}

		};

	}
	public void HideImg() {
		img1.setVisibility(View.GONE);
		img2.setVisibility(View.GONE);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // A non-default font scale triggers getResources, whose override resets the configuration
	    // before the super call.
	    if (newConfig.fontScale != 1)//非默认值
	        getResources();
	    super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
	    // Forces default configuration values whenever the font scale is not 1, so the user's
	    // system font-size setting does not change text size here. With fontScale 1.3,
	    // updateConfiguration applies defaults with fontScale 1.0, and later calls skip the reset.
	    Resources res = super.getResources();
	    if (res.getConfiguration().fontScale != 1) {//非默认值
	        Configuration newConfig = new Configuration();
	        newConfig.setToDefaults();//设置默认
	        res.updateConfiguration(newConfig, res.getDisplayMetrics());
	    }
	    return res;
	}



}
