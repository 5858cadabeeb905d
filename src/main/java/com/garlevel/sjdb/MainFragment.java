/*
 * Runs the main news screen: a sliding left menu of actions and a ViewPager of category tabs with
 * a tab strip above it. onCreate runs its setup steps in a fixed order, because click listeners
 * need the menu and header views found first, and the pager adapter needs the category list
 * already built. That list lives in the static PublicValue.CATEGORYS. It is rebuilt from JSON
 * saved under the "selected_news_categorys" and "noselected_news_categorys" preference keys,
 * merged with the server list under "word_news_category", and falls back to assets/category.json.
 * It is reloaded whenever the channel management screen returns. Push setup runs on a background
 * thread, and leaving the app takes two back presses within waitTime.
 */
package com.garlevel.sjdb;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garlevel.UI.SupperPagerSlidingTabStrip;
import com.garlevel.activity.FaceStoryActivity;
import com.garlevel.activity.NewsSearchActivity;
import com.garlevel.activity.VoteListActivity;
import com.garlevel.domain.Category;
import com.garlevel.domain.Member;
import com.garlevel.tools.DisplayTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.topnewgrid.ChannelActivity;
import com.garlevel.zslj.Fragment.action.ActionFragmentItem;
import com.garlevel.zslj.Fragment.epaper.PaperFragmentItem;
import com.garlevel.zslj.Fragment.imageItem.ImageFragmentItem;
import com.garlevel.zslj.Fragment.indexItem.IndexFragmentItem;
import com.garlevel.zslj.Fragment.indexItem.LivecolumnFragmentItem;
import com.garlevel.zslj.Fragment.location.LocationFragmentItem;
import com.garlevel.zslj.Fragment.video.VideoFragmentItem;
import com.garlevel.zslj.Fragment.voice.VoiceFragmentItem;
import com.garlevel.zslj.user.LoginActivity;
import com.garlevel.zslj.user.UpdateUserInfoActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends FragmentActivity {
	/**
	 * Request code passed to startActivityForResult for the channel screen; onActivityResult
	 * reloads the tabs when it sees this code.
	 */
	public static  final  int CHANNELREQUEST=1;
    public static  final  int CHANNELRESULT=10;

	/**分类页面适配器*/
	FragmentViewPageAdapter adapter;
	LayoutInflater infalter;
	SupperPagerSlidingTabStrip category;//指示器
	ViewPager pager;
	ImageLoader loader;
	DisplayImageOptions options;
	AnimateFirstDisplayListener displayListenter = new AnimateFirstDisplayListener();
	/**
	 * True while night mode is active, meaning the window brightness has been dimmed; the
	 * night-mode click flips it.
	 */
	private boolean blFlag = false;
	/**
	 * Window attributes are captured once; night mode changes screenBrightness on this object and
	 * writes it back with setAttributes.
	 */
	private WindowManager.LayoutParams lp;
	/**
	 * Order matters here. initLeftMenu and initViews must assign the views before addEvent
	 * registers them. initCategory must fill PublicValue.CATEGORYS and setViewPageId must give the
	 * pager its ID before relationCategoryAndViewPage attaches the adapter. loader and options
	 * must exist before onResume calls checkUserIsLogin.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("断点2");
		setContentView(R.layout.main);
		infalter = LayoutInflater.from(this);
		initJpush();
		initLeftMenu(); // 初始化左侧滑动菜单
		setDriveWidthAndHeight4StaticValue();// 初始化屏幕宽高参数
		getWindowAttributes();//获取屏幕亮度
		initImageLoadAndDisplayImageOptions(); // 初始化图片加载配置
		initViews();//初始化视图，找到ID
		addEvent(); // 添加事件
		setUser4StaticValue();//初始化用户，判断是否登录
		setUUID4StaticValue();//初始化UUID，是手机唯一标示
		initCategory(); // 初始化分类
		setViewPageId();////viewPage设置ID
		setCategoryTextColor();//设置选中文字颜色
		relationCategoryAndViewPage(); // 关联导航栏（指示器）与ViewPager
	}

	/**
	 * Push setup runs off the UI thread; onCreate continues without waiting for it.
	 */
	private void initJpush() {
		new Thread(new InitSysoutConfig()).start();
	}

	private void setDriveWidthAndHeight4StaticValue() {
		Tools.getScreenWidth(this);
	}

	private void getWindowAttributes() {
		lp = getWindow().getAttributes();
	}

	/**
	 * Called after the channel management screen returns, to rebuild the tabs from the saved
	 * selection.
	 */
	private void setChangelView() {
		initColumnData();
	}
	/** 初始化栏目数据 设置根据SharedPreference来设置 **/
	private void initColumnData() {
		// Any JSON error leaves PublicValue.CATEGORYS cleared, and the views are still notified,
		// so the pager ends up with zero tabs.
		String json = (String)SharedPreferencesTools.getValue(MainFragment.this,"selected_news_categorys").get("selected_news_categorys");
		Gson gson = new Gson();
		PublicValue.CATEGORYS.clear();
		try {
			JSONArray jsonArr = new JSONArray(json);
			if (json != null || "".equals(json)) {
				for (int i = 0; i < jsonArr.length(); i++) {
					String cur_json = jsonArr.getString(i);
					Category category = gson.fromJson(cur_json, Category.class);
					if (category != null) {
						PublicValue.CATEGORYS.add(category);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Notifies both the pager adapter and the tab strip so the new list is read. Setting the
		// adapter again afterwards makes the pager rebuild its pages and return to the first tab.
		adapter.notifyDataSetChanged();
		category.notifyDataSetChanged();
		setPagerSelectedDefaultCategory();


		}

	/** 设置某个分类被选中 **/
	private void setPagerSelectedDefaultCategory() {
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);

		}

	/** 初始化图片加载配置 **/
	private void initImageLoadAndDisplayImageOptions() {
		// Used for the avatar in checkUserIsLogin. The user_login_btn drawable is shown while
		// loading, for an empty URI and on failure, and images fade in over 300 ms as RGB_565
		// bitmaps.
		loader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.user_login_btn).showImageOnFail(R.drawable.user_login_btn)
				.showImageOnLoading(R.drawable.user_login_btn).resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
	}
	/*顶部标题*/
	ImageButton vip, home;
	/** 初始化一些其它View **/
	private void initViews() {
		 // vip opens the finance screen and home toggles the left menu; Click tells them apart by
		 // reference.
		 vip = (ImageButton) findViewById(R.id.more);
		home = (ImageButton) findViewById(R.id.headMoreButton);
		PublicValue.toHeibai(home);
		//滑动切换ViewPager
		pager = (ViewPager) findViewById(R.id.pager);
		//指示器
		category = (SupperPagerSlidingTabStrip) findViewById(R.id.category);

	}

	private void setUser4StaticValue() {
		// Click reads this to choose between the login screen (null) and the profile screen.
		// checkUserIsLogin reads the user again on resume but does not update this field.
		PublicValue.USER = Tools.getUserInfo(this);
	}

	private void setUUID4StaticValue() {
		PublicValue.HARDID = SharedPreferencesTools.getValue(this, "UUID","UUID");
	}
	/**Activity重建，viewPage控件，分配一个新的ID*/
	private void setViewPageId() {
		// Uses the current static counter and then increments it. For example, a counter of 5
		// gives this pager ID 5 and leaves 6 for the next instance. FragmentStatePagerAdapter adds
		// its fragments to the container by that ID, so the ID is set before the adapter is
		// attached.
		pager.setId(PublicValue.VIWEPAGERID++);
	}

	private void setCategoryTextColor() {
		// Opaque red in ARGB.
		category.setTabTextSelectColor(0xffee3333);
	}

	private void relationCategoryAndViewPage() {
		// Keeps one page on each side of the current tab alive. setViewPager makes the strip
		// follow the pager and take its titles from the adapter.
		adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
		adapter.setCategory(PublicValue.CATEGORYS);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(1);
		category.setViewPager(pager);


	}
	/**
	 * Mirrors the boolean "key" in the preference file "key"; it is false until the first launch
	 * has saved a category split.
	 */
	private boolean categoryInitialized = false;
	/** 初始化分类，空检查、补丁、空处理 **/
	int cid = 0;
	int startid = -1;
	/**
	 * There are two paths. On first launch, the server list, or the assets copy, is split into
	 * fixed categories (tabs) and the rest (unselected), and both are saved. On later launches,
	 * the saved selection is merged with the current server list in setEnableCateogrys.
	 */
	private void initCategory() {
		SharedPreferences sp = getSharedPreferences("key", 0);//获取key文件    sp("key",boolean)是否是第一次开启应用程序
		 categoryInitialized = sp.getBoolean("key", false);
		Gson gson = new Gson();
		List<Category> noCateorys=new ArrayList<Category>();
		if (!categoryInitialized) {
			String json=(String)SharedPreferencesTools.getValue(MainFragment.this, "word_news_category").get("word_news_category");//通过"word_news_category"取数据 生成json
			// A missing or empty server list falls back to the bundled assets/category.json.
			if (json==null||json.equals("")) {
				json = Tools.getFromAssets("category.json",MainFragment.this);//没取到，读取assets文件下的category.json恢复内容
			}
			try {
				JSONArray jsonArr = new JSONArray(json);
				Map<String, String> JSONOBJ = new HashMap<String, String>();
				JSONOBJ.put("selected_news_categorys", jsonArr.toString());
				Log.i("tostring", jsonArr.toString());
				// The whole array is saved as the selection first; setSaveCateogrys below
				// overwrites it with only the fixed entries.
				SharedPreferencesTools.setValue(MainFragment.this,JSONOBJ,"selected_news_categorys");
				
				Map<String, String> JSONOBJ2 = new HashMap<String, String>();
				JSONOBJ2.put("noselected_news_categorys",null);
				// A null value is stored for the unselected key; setEnableCateogrys reads a null
				// value as an empty array.
				SharedPreferencesTools.setValue(MainFragment.this, JSONOBJ2, "noselected_news_categorys");
				
				// The flag is committed before the array is split, so every later launch takes the
				// merge branch.
				SharedPreferences.Editor sharedata = sp.edit();
				sharedata.putBoolean("key", true);
				sharedata.commit();	
				//设置CATEGORYS
				PublicValue.CATEGORYS.clear();
				for (int i = 0; i < jsonArr.length(); i++) {
					String cur_json = jsonArr.getString(i);
					Category category = gson.fromJson(cur_json, Category.class);
					if (category != null) {
						// 将不是固定的分类数据存至未选中的分类
						if (category.getFixed() == 1) {
							PublicValue.CATEGORYS.add(category);
						}else{
							noCateorys.add(category);
						}
					}
					if (i == 0) {
						cid = category.getId();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Also runs after a JSONException, saving whatever the loop had collected by then.
			setSaveCateogrys(PublicValue.CATEGORYS,noCateorys);
		} else {
			String selectedjsonstr=(String)SharedPreferencesTools.getValue(MainFragment.this, "selected_news_categorys").get("selected_news_categorys");
			String SELECTEcatecories;
			// The saved selection falls back to the assets list when it is missing or empty.
			if(selectedjsonstr==null||selectedjsonstr.equals("")) {//没取到，读取assets文件下的category.json恢复内容
				SELECTEcatecories = Tools.getFromAssets("category.json", MainFragment.this);
			}else {
				SELECTEcatecories=selectedjsonstr;
			}
			// This may be null or empty; setEnableCateogrys then keeps the saved selection
			// unchanged.
			String word_news_category=(String)SharedPreferencesTools.getValue(MainFragment.this, "word_news_category").get("word_news_category");
			setEnableCateogrys(SELECTEcatecories,word_news_category);
		}
	}

	/**
	 * First, saved selected categories are kept in their saved order only if the server still
	 * lists them, and each match is removed from the server list. The remaining server entries are
	 * then matched against the saved unselected list, or placed directly if there is none. Any
	 * still left are placed last, and both lists are saved. Example: selected ids [1,2,3] and
	 * server [3,1,5] give tabs [1,3], with [5] left for the next steps. Any exception, including a
	 * bad sno number, shows the "data error" toast and leaves CATEGORYS as far as it got.
	 */
	private void setEnableCateogrys(String selectedjsonstr,String Serverjsonstr) {
		try {
			// 选中的json数组（包含默认固定的）
			JSONArray SelectJsonArray=new JSONArray(selectedjsonstr);
			// Server文档选中的
			JSONArray ServerJsonArray=(Serverjsonstr==null||Serverjsonstr.equals(""))?new JSONArray():new JSONArray(Serverjsonstr);
			// If the returned map is empty, no unselected list is loaded and noCateorys stays
			// empty.
			Map<String, ?> selectedNoCategorys = SharedPreferencesTools.getValue(MainFragment.this, "noselected_news_categorys");
			List<Category> noCateorys=new ArrayList<Category>();
			if(!(selectedNoCategorys.size()==0)){
				//获取未选中的
				String selctedjson=(String)selectedNoCategorys.get("noselected_news_categorys");
				 //判断Key不存在的情况
				if(selctedjson==null){
					selctedjson=new JSONArray().toString();
				}
				JSONArray selectArr=new JSONArray(selctedjson);
				noCateorys=getCategorys4Json(selectArr);
			}
			PublicValue.CATEGORYS.clear();
			List<Category> SelectCategory=getCategorys4Json(SelectJsonArray);
			List<Category> ServerCategory=getCategorys4Json(ServerJsonArray);
			if(ServerCategory!=null&&ServerCategory.size()>0){
				for(int i=0;i<SelectCategory.size();i++){
					Category category=SelectCategory.get(i);
					for(int j=0;j<ServerCategory.size();j++){
						Category newCategory=ServerCategory.get(j);
						if(category.getId()==newCategory.getId()){
							PublicValue.CATEGORYS.add(category);
							ServerCategory.remove(j);
							break;
						}
					}
				}
				// Example: unselected ids [7] and server remainder [5,7]. At j=0, entry 5 does not
				// match and is not last. At j=1, entry 7 matches and is removed, leaving [5] for
				// the final pass.
				if(noCateorys.size()!=0) {//补丁是没选中的数据
					for (int i=0; i<noCateorys.size();i++){
						Category category=noCateorys.get(i);
						for(int j=0;j<ServerCategory.size();j++){
							Category newCategory=ServerCategory.get(j);
							// A server entry that matches a saved unselected category is consumed
							// without changes; an unmatched one that is reached as the last
							// remaining entry is placed by its fixed flag, unless it is already
							// in the unselected list.
							if(j<=ServerCategory.size()-1&&category.getId()==newCategory.getId()) {
								ServerCategory.remove(j);
								break;
							}else if(j==ServerCategory.size()-1&&!containsCategory(noCateorys,newCategory)){//补丁缺失项
								if(newCategory.getFixed()==1) {
									// sno is the 1-based tab position. While it is below the
									// current size it maps to index sno-1, otherwise to index sno,
									// capped at the end. With 4 tabs, sno 2 goes to index 1, sno 4
									// is appended at index 4, sno 0 or below goes to the front,
									// and sno 6 is appended at the end.
									int sno=Integer.parseInt(newCategory.getSno());
									if(sno>0){
										if(sno<PublicValue.CATEGORYS.size()){
											PublicValue.CATEGORYS.add(sno-1,newCategory);
										}else{
											PublicValue.CATEGORYS.add(Math.min(sno,PublicValue.CATEGORYS.size()),newCategory);
										}
									}else{

										PublicValue.CATEGORYS.add(0,newCategory);
									}
								}else{
									noCateorys.add(newCategory);
								}
								// Takes the placed entry out of the server list so the final
								// ServerCategrydata pass does not place it a second time.
								ServerCategory.remove(newCategory);
							}
						}
					}
				}else{
					// With no saved unselected list, the remaining server entries are placed
					// directly (mode 0).
					ServerCategrydata(ServerCategory,noCateorys,0);
				}
				// Whatever the server list still holds was matched by neither saved list, so these
				// entries are treated as new.
				if(ServerCategory.size()>0){//补丁是新添加项目
					ServerCategrydata(ServerCategory,noCateorys,1);
				}
				setSaveCateogrys(PublicValue.CATEGORYS,noCateorys);
			}else{//服务器没有数据
				// With no server data, the saved selection is used as is and nothing is written
				// back.
				PublicValue.CATEGORYS.addAll(SelectCategory);
			}
		} catch (Exception e) {
             e.printStackTrace();
             Toast.makeText(getApplicationContext(),"数据异常！",Toast.LENGTH_LONG).show();
		}
		
	}
	/**
	 * Matches by id only, with a linear scan; an empty list gives false.
	 */
	private boolean containsCategory(List<Category> list,Category c){
		for(Category item:list){
			if(item.getId()==c.getId()){
				return true;
			}
		}
		return false;
	}
	/**
	 * Each entry is placed by its fixed flag: fixed entries go into the tabs by sno, using the
	 * same position mapping as in setEnableCateogrys, and the others join the unselected list.
	 * With i == 0 each entry is also removed from ServerCategory after it is placed; with i == 1
	 * the list is left as it is.
	 */
	private void ServerCategrydata(List<Category> ServerCategory,List<Category> noCateorys,int i){
		for(int j=0;j<ServerCategory.size();j++){
			Category newCategory=ServerCategory.get(j);
			if(ServerCategory.get(j).getFixed()==1) {
				// A non-numeric sno throws NumberFormatException, which setEnableCateogrys
				// catches.
				int sno=Integer.parseInt(newCategory.getSno());
				if(sno>0){
					if(sno<PublicValue.CATEGORYS.size()){
						PublicValue.CATEGORYS.add(sno-1,newCategory);
					}else{
						PublicValue.CATEGORYS.add(Math.min(sno,PublicValue.CATEGORYS.size()),newCategory);
					}
				}else{
					PublicValue.CATEGORYS.add(0,newCategory);
				}
			}else{
				noCateorys.add(newCategory);
			}
			if(i==0) {
				ServerCategory.remove(j);
			}
		}

	}
	/**
	 * Serializes both lists with Gson under the same keys that initColumnData, initCategory and
	 * setEnableCateogrys read back.
	 */
	private void setSaveCateogrys(List<Category> categorys,List<Category> noCateorys){
		Gson gson = new Gson();
		String getSelect=gson.toJson(categorys);
		//保存选中项目的数据
		Map<String, String> JSONOBJ = new HashMap<String, String>();
		JSONOBJ.put("selected_news_categorys", getSelect);
		SharedPreferencesTools.setValue(MainFragment.this,JSONOBJ,"selected_news_categorys");
		
		//保存未选中项目的数据
		String getNoselect=gson.toJson(noCateorys);
		Map<String, String> JSONOBJ2 = new HashMap<String, String>();
		JSONOBJ2.put("noselected_news_categorys",getNoselect);
		SharedPreferencesTools.setValue(MainFragment.this,JSONOBJ2,"noselected_news_categorys");
	}
	/**
	 * Each element's text is parsed by Gson; null results are skipped, and parse errors go to the
	 * caller. An empty array gives an empty list.
	 */
	private List<Category> getCategorys4Json(JSONArray jsonArr) throws JsonSyntaxException, JSONException {
		Gson gson = new Gson();
		List<Category> categoryItems = new ArrayList<Category>();
		for (int i = 0; i < jsonArr.length(); i++) {
			String cur_json = jsonArr.getString(i);
			Category category = gson.fromJson(cur_json, Category.class);
			if (category != null) {
				categoryItems.add(category);
			}
		}
		return categoryItems;
	}
	/** Attaches Click to the views it handles. */
	private void addEvent() {
		// One listener serves every view and tells them apart by reference; views still null are
		// skipped.
		Click click = new Click();
		for (View v : new View[] { userLogin, hljrb_collect, hljrb_nightmode, hljrb_vote, hljrb_apprecomm, hljrb_config,
				hljrb_search, hljrb_face_story, hljrb_account_take, vip, home })
			if (v != null)
				v.setOnClickListener(click);
	}

	class Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == userLogin) { // 用户
				if (PublicValue.USER == null) {
					Intent login = new Intent(MainFragment.this, LoginActivity.class);
					MainFragment.this.startActivity(login);
				} else {
					Intent userinfo = new Intent(MainFragment.this, UpdateUserInfoActivity.class);
					MainFragment.this.startActivity(userinfo);
				}
			} else if (v == hljrb_collect) { // 我的收藏
				Intent myCollection = new Intent(MainFragment.this, McollectActivity.class);
				MainFragment.this.startActivity(myCollection);
			}else if(v==hljrb_nightmode){//夜间模式
				// Brightness 0.05 dims only this window. The label then reads "day mode" and the
				// icons swap; the other branch restores full brightness (1).
				if (!blFlag) {
					lp.screenBrightness = (float) 0.05;
					getWindow().setAttributes(lp);
					textView.setText("日间模式");
					imageViewNight.setVisibility(View.INVISIBLE);
					imageViewDay.setVisibility(View.VISIBLE);
					blFlag = true;
				}else{
					lp.screenBrightness = 1;
					getWindow().setAttributes(lp);
					textView.setText("夜间模式");
					imageViewDay.setVisibility(View.INVISIBLE);
					imageViewNight.setVisibility(View.VISIBLE);
					blFlag = false;
				}
			} else if (v == hljrb_vote) { // 投票
				Intent weixin = new Intent(MainFragment.this, VoteListActivity.class);
				MainFragment.this.startActivity(weixin);
			} else if (v == hljrb_apprecomm) { // 关于我们
				Intent aboutUs = new Intent(MainFragment.this, AboutUsActivity.class);
				MainFragment.this.startActivity(aboutUs);
			} else if (v == hljrb_config) { // 系统设置
				Intent aboutUs = new Intent(MainFragment.this, ConfigActivity.class);
				MainFragment.this.startActivity(aboutUs);
			} else if (v == hljrb_search) {// 搜索
				alertSearchInput();
			} else if (v == hljrb_face_story) { // 封面故事
				showAdImageActivity();
			} else if (v == hljrb_account_take){
                //频道管理
                Intent i=new Intent(MainFragment.this, ChannelActivity.class);
                // Passes the current tab count as "size". onActivityResult reloads the tabs for
                // this request code whatever the result code is.
                i.putExtra("size",adapter.getCount());
                startActivityForResult(i,CHANNELREQUEST);
            }else if (v==vip){
                //进入金融界
                Intent intent=new Intent(MainFragment.this,FinanceActivity.class);
                startActivity(intent);
            }else if(v==home){
				// The home button toggles the left menu open and closed.
				if (leftMenu.isMenuShowing()) {
					leftMenu.showContent();
				} else {
					leftMenu.showMenu();
				}
			}
		}
	}

	/**
	 * Any failure, whether no saved ad, a missing field or bad JSON, ends in the "no cover" toast
	 * instead of opening the cover screen.
	 */
	private void showAdImageActivity() {
		try {
			String ad_image_url = getFaceImageUrl(getAdInfo());
			callFaceStoryActivity(ad_image_url);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "暂无封面", Toast.LENGTH_SHORT).show();
		}
	}

	private void callFaceStoryActivity(String ad_image_url) {
		Intent news = new Intent(MainFragment.this, FaceStoryActivity.class);
		news.putExtra("url", ad_image_url);
		MainFragment.this.startActivity(news);
	}

	/** 获取封面 URL **/
	private String getFaceImageUrl(JSONObject adObj) throws Exception {
		// getString throws JSONException for a missing field. For example, a filepath of "a/b" and
		// a fileName of "c.jpg" give "a/b/M_c.jpg".
		if (adObj == null) {
			throw new Exception("json is null");
		}
		String baseUrl = adObj.getString("filepath");
		String fileName = adObj.getString("fileName");
		if (baseUrl == null || "".equals(baseUrl)) {
			throw new Exception("image url base path is null");
		}
		if (fileName == null || "".equals(fileName)) {
			throw new Exception("image name is null");
		}
		return baseUrl + "/" + "M_" + fileName;
	}

	/** 获取 ad对象 **/
	private JSONObject getAdInfo() throws JSONException {
		// Returns null when nothing is stored under "ad"; malformed JSON throws.
		Map<String, ?> data= SharedPreferencesTools.getValue(MainFragment.this, "ad");
		String json=(String)data.get("ad");
		if(json==null||"".equals(json)){
			return null;
		}
		JSONObject adObj = new JSONObject(json);
		return adObj;
	}

	/**
	 * The menu views below are assigned in initLeftMenu, which must run before addEvent and
	 * checkUserIsLogin.
	 */
	ImageView userLogin;// 登录/我的
	TextView userName;
	SlidingMenu leftMenu; // 左侧
	SlidingMenu rightMenu;
	ImageView rightMenuBackBtn;
	WebView rightMenuWebView;
	boolean meunIsShowing = false;
	Button hljrb_collect, hljrb_account_take, hljrb_apprecomm, hljrb_config, hljrb_search, hljrb_vote, hljrb_face_story;
	RelativeLayout hljrb_nightmode;
	//夜间模式以及文字修改
	TextView textView;
	//夜间模式的ImageView
	ImageView imageViewNight;
	ImageView imageViewDay;
	/** 初始化左侧滑动栏 **/
	private void initLeftMenu() {
		// The menu slides in from the left and can be dragged only from the screen margin. The
		// menu width is the screen width minus the slidingmenu_width dimension; for example, 1080
		// and 200 give 880.
		leftMenu = new SlidingMenu(this);
		leftMenu.setMode(SlidingMenu.LEFT);
		leftMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		leftMenu.setShadowWidthRes(R.dimen.shadow_width);
		leftMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		leftMenu.setFadeDegree(0.35f);
		leftMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		leftMenu.setMenu(R.layout.left_menu);

		int width=DisplayTools.getScreenWidth(this);
		int offset=DisplayTools.getInt(this, R.dimen.slidingmenu_width);
		leftMenu.setBehindWidth((width-offset));

		userName = (TextView) leftMenu.findViewById(R.id.userName);
		userLogin = (ImageView) leftMenu.findViewById(R.id.loginButton);
		hljrb_collect = (Button) leftMenu.findViewById(R.id.hljrb_collect);
		hljrb_apprecomm = (Button) leftMenu.findViewById(R.id.hljrb_apprecomm);
		hljrb_search = (Button) leftMenu.findViewById(R.id.hljrb_search);
		hljrb_vote = (Button) leftMenu.findViewById(R.id.hljrb_vote);
		hljrb_config = (Button) leftMenu.findViewById(R.id.hljrb_config);
		hljrb_face_story = (Button) leftMenu.findViewById(R.id.face_story);
		hljrb_account_take=(Button) leftMenu.findViewById(R.id.account_take);
		hljrb_nightmode = (RelativeLayout) leftMenu.findViewById(R.id.hljrb_nightmode);
		imageViewNight= (ImageView) leftMenu.findViewById(R.id.img_nightmode_night);
		imageViewDay= (ImageView) leftMenu.findViewById(R.id.img_nightmode_day);
		textView = (TextView) leftMenu.findViewById(R.id.text_nightmode);
		ImageView bottom_logo= (ImageView) leftMenu.findViewById(R.id.bottom_logo);
	}

	/**
	 * The dialog is built once, on first use, and later calls only show it again. The cancel and
	 * search buttons hide it rather than dismiss it, so the same instance and its typed text are
	 * reused.
	 */
	@SuppressWarnings("deprecation")
	private void alertSearchInput() {
		if (searchInputDialog == null) {
			searchInputDialog = new Dialog(MainFragment.this);
			searchInputDialog.show();
			Window win = searchInputDialog.getWindow();
			win.setContentView(R.layout.news_search_dialog_layout);
			win.setBackgroundDrawable(new ColorDrawable(0));
			final EditText editText = (EditText) win.findViewById(R.id.edit);
			ImageView cancelView = (ImageView) win.findViewById(R.id.cancel);
			ImageView searchView = (ImageView) win.findViewById(R.id.search);

			cancelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					searchInputDialog.hide();
				}
			});

			searchView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String s_key = editText.getText().toString();
					// An empty keyword shows a toast and keeps the dialog open.
					if (s_key == null || "".equals(s_key)) {
						Toast.makeText(getApplicationContext(), "请输入查询关键词", Toast.LENGTH_SHORT).show();
					} else {
						callNewsSearchActivity(s_key);
						searchInputDialog.hide();
					}
				}
			});

		} else {
			searchInputDialog.show();
		}
	}

	/**
	 * Stays null until the first search request.
	 */
	Dialog searchInputDialog = null;

	private void callNewsSearchActivity(String s_key) {
		Intent intent = new Intent(MainFragment.this, NewsSearchActivity.class);
		intent.putExtra("keyValue", s_key);
		startActivity(intent);
	}


	final int count=10;
	/** 初始Jpush参数 **/
	private void initSysoutConfig() {
		// Push is initialized with an alias and then stopped. It is resumed unless IS_PUSH holds a
		// non-empty value other than "true", so a missing or empty value resumes it. Any exception
		// is swallowed.
		try {
			JPushInterface.setDebugMode(true);
			JPushInterface.init(MainFragment.this);
			JPushInterface.setAlias(MainFragment.this, "xiaoj", new TagAliasCallback() {

				@Override
				public void gotResult(int code, String alias, Set<String> tags) {
					Log.i("info", "Jpush的返回值" + code);
				}
			});
			JPushInterface.stopPush(MainFragment.this);
			String isPush = SharedPreferencesTools.getValue(MainFragment.this, "IS_PUSH", "IS_PUSH");
			boolean push = true;
			if (isPush != null && !"".equals(isPush)) {
				if ("true".equals(isPush)) {
					push = true;
				} else {
					push = false;
				}
			}
			if (push) {
				JPushInterface.resumePush(MainFragment.this);
			}
		} catch (Exception e) {

		}
	}

	private class InitSysoutConfig implements Runnable {

		@Override
		public void run() {
			initSysoutConfig();
		}
	}


	/**
	 * A result for CHANNELREQUEST reloads the tabs whatever resultCode is, including when the user
	 * cancels.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode:"+requestCode+"------resultCode:"+resultCode);
		if (requestCode == CHANNELREQUEST){
			setChangelView();
			Log.i("info", "调用了");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**再按一次返回键退出应用程序*/
	public boolean backKeyHaveClickOnce = false;
	/**
	 * Milliseconds the first back press stays armed.
	 */
	public int waitTime = 2000;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open menu. Otherwise the first press arms the flag and shows a
		// toast, and a thread clears the flag after waitTime. A second press in that window
		// broadcasts "sjdb_stop_playing" and finishes. Back never reaches super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(leftMenu.isMenuShowing()){
				leftMenu.showContent();
			}else{
				if (backKeyHaveClickOnce) {
					Intent intent = new Intent();
					intent.setAction("sjdb_stop_playing");
					sendBroadcast(intent);
					this.finish();
				} else {
					backKeyHaveClickOnce = true;
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(waitTime);
								backKeyHaveClickOnce = false;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Turns each category into a page fragment by its showType. Each fragment receives the
	 * category id, a type code, its position and its name. The list is PublicValue.CATEGORYS
	 * itself, so getCount follows that list's current size.
	 */
	private class FragmentViewPageAdapter extends FragmentStatePagerAdapter implements SupperPagerSlidingTabStrip.PagerSlidingTabStripAdapterInterface {
		private List<Category> categorys;

		public void setCategory(List<Category> categorys) {
			this.categorys = categorys;
		}

		public FragmentViewPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Example: showType 6 gives a VideoFragmentItem with type 6. A showType not listed
			// here, such as 9, falls through to an IndexFragmentItem with type 1.
			Category category = categorys.get(position);
			//图片
			if (category.getShowType().intValue() == 7) {
				ImageFragmentItem frag = new ImageFragmentItem();
				frag.setCategory(category.getId(), 7, position, category.getName());
				return frag;
			} else if (category.getShowType().intValue() == 3) {
				//音频电台
				VoiceFragmentItem frag = new VoiceFragmentItem();
				frag.setCategory(category.getId(),3,position,category.getName());
				return frag;
			} else if (category.getShowType().intValue() == 6) {
				//视频
				VideoFragmentItem frag = new VideoFragmentItem();
				frag.setCategory(category.getId(), 6, position, category.getName());
				return frag;
			} else if (category.getShowType().intValue() == 2) {
				//互动
				ActionFragmentItem frag = new ActionFragmentItem();
				frag.setCategory(category.getId(), 2, position, category.getName());
				return frag;
			} else if (category.getShowType().intValue() == 5) {
				// 同城
				LocationFragmentItem frag = new LocationFragmentItem();
				frag.setCategory(category.getId(), 5, position, category.getName());
				return frag;
			} else if (category.getShowType().intValue() == 4) {
				//电子报
				PaperFragmentItem frag = new PaperFragmentItem();
				frag.setCategory(category.getId(), 4, position, category.getName());
				return frag;
			} else if (category.getShowType().intValue() ==8){
				//专题
				LivecolumnFragmentItem frag =new LivecolumnFragmentItem();
				frag.setCategory(category.getId(), 8, position, category.getName());
				return frag;
			}else if (category.getShowType().intValue()==1){
				//图文详情
				IndexFragmentItem frag =new IndexFragmentItem();
				frag.setCategory(category.getId(), 1, position, category.getName());
				return frag;
			}else {
				//图文详情
				IndexFragmentItem frag = new IndexFragmentItem();
				frag.setCategory(category.getId(), 1, position, category.getName());
				return frag;
			}

		}


		@Override
		public int getCount() {
			return categorys.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categorys.get(position).getName();
		}

		@Override
		public CharSequence getPageSummary(int position) {
			return categorys.get(position).getSummary();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		checkUserIsLogin();
	}

	/**
	 * A logged-in user shows their nickname and their photo loaded with options; otherwise the
	 * "login/register" label and the default image are shown.
	 */
	public void checkUserIsLogin() {
		Member member = Tools.getUserInfo(MainFragment.this);
		if (member != null) {
			userName.setText(member.getNickname());
			Tools.log(member.getPhoto());
			loader.displayImage(member.getPhoto(), userLogin, options);

		} else {
			userName.setText("登录/注册");
			userLogin.setImageResource(R.drawable.user_login_btn);
		}
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading; URIs are
	 * remembered in a synchronized list.
	 */
	private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
