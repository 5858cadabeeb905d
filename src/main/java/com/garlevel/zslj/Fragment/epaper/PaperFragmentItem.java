/*
 * Shows one issue of an e-paper as a vertical pager of page images, with a WebView table of
 * contents and a date picker for past issues. On the first resume it wires the views, loads a
 * local HTML page into the WebView and starts LoadData. LoadData fetches the page list JSON for
 * paperName and dateTime in the background, keeping the previous jsonData when the fetch comes
 * back empty. A usable result fills the shared pages list that Adapter turns into DZBPicFragment
 * items, and the same JSON is handed to the page's initHtml script. The page and directory buttons
 * switch between pager and WebView, a chosen history date reloads the data, and the download
 * button saves the current page's image on a worker thread.
 */
package com.garlevel.zslj.Fragment.epaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.EpaperHistoryPopWindow;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.MyToast;
import com.garlevel.activity.EpaperArticleDetailActivity;
import com.garlevel.android.view.verticalviewpager.VerticalViewPager;
import com.garlevel.dataserver.PaperServer;
import com.garlevel.magnum.$;
import com.garlevel.sjdb.R;
import com.garlevel.szb.BitmapUtil;
import com.garlevel.szb.DZBPicFragment;
import com.garlevel.szb.FileUtils;
import com.garlevel.szb.PaperPage;
import com.garlevel.tools.MD5;
import com.garlevel.tools.PublicValue;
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
public class PaperFragmentItem extends Fragment implements View.OnClickListener,
		EpaperHistoryPopWindow.EpaperDateSelected {
	VerticalViewPager pager;
	Animation slide_left_in;
	Animation slide_left_out;
	Animation slide_right_in;
	Animation slide_right_out;
	int index;
	final int count = 10;
	long fulshTime = 0;
	boolean isFrist = true;
	private WebView paperListWebview;
	private ImageLoader loader;
	private DisplayImageOptions options;

	private final String cate = "cate_";
	int cid = 0;
	int sType;
	String cname = null;
	boolean isFrsit = true;
	Dialog dialog = null;
	Adapter mAdapter = null;
	private TextView radioBtnPage;
	private TextView radioBtnDircatory;
	private TextView radioBtnHistory;
	private String paperName = "hljrb";
	String dateTime = "";
	LinearLayout ctrlBar;
	private Button download_button;
	ImageView show_below_layout;
	private Bitmap bitmap;
	private String imgpath;
	private boolean destroyed;
	EpaperHistoryPopWindow popWindow;
	ImageView show_below_layoutless;
	private boolean isShowing = false;
	String jsonData;
	/**
	 * Read by Adapter for its items, by the download button to find the current page and by
	 * LoadData, which replaces its contents only when a response holds at least one page.
	 */
	private List<PaperPage> pages = new ArrayList<PaperPage>();// 用与说有报纸数据
	private boolean isshow_below = false;
	int webviewState = 0;// webview当前状态 0代表显示的viewpager 1.代表显示的webview
	/**
	 * Passing fragment arguments through here instead of a Bundle means a recreated fragment gets
	 * them back only through onSaveInstanceState.
	 */
	int startid = -1;

	public PaperFragmentItem() {

	}

	public void setCategory(int id, int sType, int i, String name) {
		cid = id;
		this.sType = sType;
		index = i;
		cname = name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Restored values are read first, but cid and cname are then set to fixed values, so the
		// cache key built from cate + cid is always "cate_5".
		if (savedInstanceState != null) {
			cid = savedInstanceState.getInt("cid");
			sType = savedInstanceState.getInt("sType");
			index = savedInstanceState.getInt("index");
			cname = savedInstanceState.getString("cname");
		}
		cid = 5;
		cname = "日报";
		loader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.user_login_btn)
				.showImageOnFail(R.drawable.user_login_btn)
				.showImageOnLoading(R.drawable.user_login_btn)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		popWindow = new EpaperHistoryPopWindow(PaperFragmentItem.this
				.getActivity(), this);
		popWindow.setTouchable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.comment_edit_dialog_background));

		// Cached JSON from the last current-issue load; it decides whether the loading dialog is
		// shown on visibility and is the fallback when a fetch returns nothing.
		jsonData = SharedPreferencesTools.getValue(getActivity(), cate + cid,
				"cacheData");

		View root = inflater.inflate(R.layout.fragment_paper_item, container,
				false);
		return root;

	}

	// 当前的Fragment是否可见
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isShowing = isVisibleToUser;

		// The dialog is only created in LoadData.onPreExecute, so before the first load nothing is
		// shown here; any other case cancels it.
		if (isVisibleToUser
				&& (jsonData == null || "".equals(jsonData) || jsonData == null)) {
			if (dialog != null) {

				dialog.show();

			}
		} else {

			hideLoading();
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
		// onCreateView only inflates the layout, so view lookup and listeners are done once here,
		// when getView() is available.
		if (isFrist) {
			isFrist = false;
			View root = getView();

			radioBtnDircatory = (TextView) root
					.findViewById(R.id.dircatory);
			radioBtnDircatory.setOnClickListener(this);
			radioBtnHistory = (TextView) root.findViewById(R.id.history);
			radioBtnHistory.setOnClickListener(this);
			radioBtnPage = (TextView) root.findViewById(R.id.page);
			radioBtnPage.setOnClickListener(this);

			pager = (VerticalViewPager) root.findViewById(R.id.pager);
			pager.setOffscreenPageLimit(0);
			if (mAdapter == null) {
				mAdapter = new Adapter(getChildFragmentManager());
				pager.setAdapter(mAdapter);
			}

			// initWebView must run before loadData, because onPostExecute calls into
			// paperListWebview to pass it the JSON.
			paperListWebview = (WebView) root
					.findViewById(R.id.paper_list_webview);
			download_button = (Button) root.findViewById(R.id.download_button);
			download_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// pages is empty until a load succeeds, so the bounds check stops the click
					// from reading a page that isn't there.
					int page = pager.getCurrentItem();
					// 没有加载到版面时无可下载的图片
					if (page < 0 || page >= pages.size()) {
						return;
					}
					String face = pages.get(page).getFaceImg();
					// Every uppercase 'S' in the face URL is replaced, not just the first:
					// "A_S_S.jpg" becomes "A_M_M.jpg".
					imgpath = face.replace('S', 'M');
					new saveImagviewThread().start();

				}
			});
			ctrlBar = (LinearLayout) root.findViewById(R.id.ctrlBar);
			show_below_layout = (ImageView) root
					.findViewById(R.id.show_below_layout);
			show_below_layoutless = (ImageView) root
					.findViewById(R.id.show_below_layoutless);
			show_below_layout.setOnClickListener(this);
			show_below_layoutless.setOnClickListener(this);
			initWebView();
			loadData();
			setAnimation();
		}

	}

	private void loadData() {

		new LoadData().execute();

	}

	private void setAnimation() {
		slide_left_in = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_left_in);
		slide_left_out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_left_out);
		slide_right_out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_right_out);
		slide_right_in = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_right_in);

	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {
		try {
			paperListWebview.getSettings().setJavaScriptEnabled(true);
			paperListWebview.loadUrl("file:///android_asset/detail/paper_list.html");
			// The page's scripts reach JSInterface.article through the name "jsObj".
			paperListWebview.addJavascriptInterface(new JSInterface(), "jsObj");
			paperListWebview.setWebViewClient(new xWebViewClientent());
		} catch (Exception e) {

		}
	}

	private void hideLoading() {
		if (dialog != null) {

			dialog.cancel();
		}
	}

	public class xWebViewClientent extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("webviewtest", "shouldOverrideUrlLoading: " + url);
			return false;
		}
	}

	class saveImagviewThread extends Thread {
		@Override
		public void run() {
			final Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			FileUtils file = new FileUtils(activity);
			// The MD5 of the image URL is the key into FileUtils' local store.
			String ee = MD5.md5(imgpath);
			// This runs off the UI thread. The activity is captured once at the start, because
			// getActivity() may return null if the fragment is detached while the download is running.
			bitmap = file.getBitmap(ee);
			// An image already found in the local store is neither saved again nor reported with a
			// toast.
			if (bitmap == null) {
				try {
					// Both the download and the gallery save run on this worker thread; only the
					// toast is posted back to the UI thread.
					bitmap = BitmapUtil.returnBitMap(imgpath);
					FileUtils.saveImageToGallery(activity, bitmap);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "图片下载完成。。。", Toast.LENGTH_LONG)
									.show();
						}
					});

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Log.i("imgpath", imgpath);

		}
	}

	// 当被回收掉时 调整destroyed 为true
	@Override
	public void onDestroy() {
		// Checked by LoadData before it retries, so a failed load doesn't start another task after
		// the fragment is gone.
		destroyed = true;
		super.onDestroy();
	}

	/**
	 * Result codes: 2 when the JSON's "ret" is 0, 1 for any other "ret", and 0 when fetching or
	 * parsing throws.
	 */
	private class LoadData extends AsyncTask<Object, Object, Integer> {

		@Override
		protected void onPreExecute() {
			PublicValue.insertPoint();
			try {
				if (dialog == null) {
					dialog = MyDialog.createLoadingDialog(getActivity(),
							getActivity().getString(R.string.get_paper_data));
				}
				dialog.show();
			} catch (Exception e) {

				e.printStackTrace();

			}
		}

		@Override
		protected Integer doInBackground(Object... params) {

			try {
				String tempData = null;
				PaperServer paperServer = new PaperServer();
				tempData = paperServer.getPagesJson(paperName, dateTime);
				// An empty or null reply leaves jsonData as it was (the cache or the last load),
				// so an offline start can still show cached pages.
				if (tempData != null && !"".equals(tempData)) {
					jsonData = tempData; // 有效的JSON数据
				}

				JSONObject jsonobj = new JSONObject(jsonData);
				int retCode = jsonobj.getInt("ret");
				if (retCode == 0) {
					return 2;
				}
				return 1;

			} catch (Exception e) {

				e.printStackTrace();
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				if (result == 1) {

					hideLoading();
					PublicValue.calcTime("网络经过的时间:");
					PublicValue.insertPoint();
					// 得到json数据
					JSONObject jsonobj = new JSONObject(jsonData);
					int retCode = jsonobj.getInt("ret");
					switch (retCode) {
					case 1:// 返回正确内容
						Gson gson = new Gson();
						JSONArray pagesArray = jsonobj.getJSONArray("pages");
						List<PaperPage> data_source = new ArrayList<PaperPage>();
						// Each array entry is read back as a string and mapped by Gson onto
						// PaperPage; entries that map to null are dropped.
						for (int i = 0; i < pagesArray.length(); i++) {
							String paperString = pagesArray.getString(i);
							PaperPage paper = gson.fromJson(paperString,
									PaperPage.class);
							if (paper != null) {
								data_source.add(paper);
							}
						}
						if (data_source.size() > 0) {
							pages.clear();
							pages.addAll(data_source);
							// A new adapter, rather than notifyDataSetChanged, makes the pager
							// build every page fragment again from the new list.
							mAdapter = new Adapter(getChildFragmentManager());
							pager.setAdapter(mAdapter);
						}
						break;
					}
					// This runs for every "ret" other than 0, not only 1, so the WebView gets the
					// whole response either way.
					paperListWebview.loadUrl("javascript:initHtml("
							+ toScriptLiteral(jsonobj) + ")");

					// Only the current issue (empty dateTime) is cached; an issue picked from
					// history is never stored under the category key.
					if (dateTime == null || "".equals(dateTime)) {
						SharedPreferencesTools.setValue(getActivity(), cate
								+ cid, jsonData, "cacheData");
					}
				} else if (result == 2) {
					hideLoading();
					MyToast.showToast(getActivity(), R.string.not_paper, 3);
				}

				else {

					try {
						// The 100 ms pause runs on the UI thread; the loading dialog stays up and
						// the load repeats for as long as a connection is reported and the
						// fragment isn't destroyed.
						Thread.sleep(100);
						if ($.checkConnection(getActivity()) && !destroyed) {

							loadData();

						}
					} catch (Exception e) {

						hideLoading();
					}
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);

			}

		}
	}

	private static String toScriptLiteral(JSONObject obj) {
		return obj.toString().replace("%", "\\u0025")
				.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	private class Adapter extends FragmentStatePagerAdapter {
		/**
		 * The number of items that still have to be reported as changed after
		 * notifyDataSetChanged.
		 */
		private int count = 0;

		public Adapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			DZBPicFragment item = new DZBPicFragment();
			item.setData(pages.get(index), paperName);
			return item;
		}

		@Override
		public int getCount() {
			return pages == null ? 0 : pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			super.destroyItem(container, position, obj);
			Log.i("INFO", "Destroy Item...");
		}

		/**
		 * After notifyDataSetChanged sets count to the page total, the next count calls return
		 * POSITION_NONE so those fragments are rebuilt; later calls fall back to the default.
		 */
		@Override
		public int getItemPosition(Object object) {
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

	@Override
	public void onClick(View v) {
		// webviewState records which view is shown, so pressing the button for the view already
		// showing doesn't run the switch animation again.
		if (v == radioBtnPage) {
			radioBtnPage.setSelected(true);
			radioBtnDircatory.setSelected(false);
			switch (webviewState) {
			case 0:

				break;

			default:
				webviewState = 0;
				pager.setVisibility(View.VISIBLE);
				paperListWebview.setVisibility(View.GONE);
				pager.startAnimation(slide_right_in);
				paperListWebview.startAnimation(slide_right_out);
				break;

			}
			// Every button press, including page, directory and history, also toggles the lower
			// control bar.
			isShowbelowView();
		} else if (v == radioBtnDircatory) {
			radioBtnPage.setSelected(false);
			radioBtnDircatory.setSelected(true);
			switch (webviewState) {
			case 0:
				webviewState = 1;
				pager.setVisibility(View.GONE);
				paperListWebview.setVisibility(View.VISIBLE);
				pager.startAnimation(slide_left_out);
				paperListWebview.startAnimation(slide_left_in);
				break;

			case 1:

				break;

			}
			isShowbelowView();
		} else if (v == radioBtnHistory) {
			popWindow.setFocusable(true);
			// The popup sits at the bottom of epaper_frame, raised by 50 dp converted to pixels
			// for the screen density.
			popWindow.showAtLocation((View) getView().findViewById(R.id.epaper_frame),
					Gravity.BOTTOM, 0,
					Tools.dip2px(PaperFragmentItem.this.getActivity(), 50));

			isShowbelowView();
		} else if (v == show_below_layout || v == show_below_layoutless) {

			isShowbelowView();
		}

	}

	private void isShowbelowView() {
		RotateAnimation animation = new RotateAnimation(0, 180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(2000);
		// isshow_below tracks whether ctrlBar is shown, and the two arrow views are swapped so
		// only the one matching the next action is visible.
		if (isshow_below) {
			isshow_below = false;
			ctrlBar.setVisibility(View.GONE);
			show_below_layout.setVisibility(View.VISIBLE);
			show_below_layoutless.setVisibility(View.GONE);
		} else {
			isshow_below = true;
			ctrlBar.setVisibility(View.VISIBLE);
			show_below_layout.setVisibility(View.GONE);
			show_below_layoutless.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void selected(String dateTime) {
		this.dateTime = dateTime;
		loadData();

	}

	private class JSInterface {
		@JavascriptInterface
		public void article(String string, String value) {
			if (string != null && !"".equals(string)) {
				int id = Integer.parseInt(string);
				Intent intent = new Intent(PaperFragmentItem.this.getActivity(),
						EpaperArticleDetailActivity.class);
				intent.putExtra("aid", id);
				intent.putExtra("paperName", paperName);
				startActivity(intent);
			}
		}

	}

}
