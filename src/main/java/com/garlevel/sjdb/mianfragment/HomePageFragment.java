/*
 * Shows one news category as a pull-to-refresh, load-more list, filling it first from a JSON cache
 * in shared preferences and then from NewsServer through the LoadDateTask AsyncTask. The field
 * startid steers each task: zero or below replaces the list and rewrites the cache, while a
 * positive id fetches the page after that item. The flag loadComplete and the static
 * Magnum.isThisRequestDone keep a second load from starting while one runs. Scroll and click
 * listeners call back into the host Home_mainactivity to show or hide a return-to-top control and
 * to receive a window screenshot. intoDetail then picks a detail activity for the clicked item.
 */
package com.garlevel.sjdb.mianfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.UI.XListView.IXListViewListener;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.adapter.PublicNewsAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Image;
import com.garlevel.domain.NewsPub;
import com.garlevel.magnum.Magnum;
import com.garlevel.sjdb.Home_mainactivity;
import com.garlevel.sjdb.R;
import com.garlevel.tools.OKU.ToastUtils;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * getActivity() is cast to Home_mainactivity in the scroll listener, retunTop, ListItemClick and
 * intoDetail, so the fragment only works inside that activity; any other host throws
 * ClassCastException there.
 */
@SuppressLint("HandlerLeak")
public class HomePageFragment extends Fragment implements
		IXListViewListener {
	// 分类id
	int cid;
	/**
	 * sType and index are only set, saved and restored in this class; no other code here reads
	 * them.
	 */
	int sType;
	// 加载更多时的起始新闻id，<=0表示刷新
	int startid = 0;
	NewsPub runImageNews;
	/**
	 * The adapter is given this same list object, so every change must be followed by
	 * adapter.notifyDataSetChanged() on the main thread.
	 */
	List<NewsPub> newsList = new ArrayList<NewsPub>();
	PublicNewsAdapter adapter;
	XListView listView;
	/**
	 * intoDetail reads newsList at Click_position - 1, so list position 1 maps to the first news
	 * item; for example position 3 opens newsList.get(2).
	 */
	private int Click_position;

	Dialog dialog;
	Handler handler = null;
	boolean isFrist = true;
	int index = 0;
	boolean isLoading = false;
	/**
	 * Filled by doInBackground and consumed and nulled by onPostExecute, so it holds data only
	 * between those two steps.
	 */
	List<NewsPub> tempList = null;
	AudioManager mAudioManager;
	List<Image> runImages;

	/**
	 * Millisecond time of the last refresh; onRefresh turns the gap since then into the list's
	 * refresh-time label.
	 */
	private long flushTime = 0;

	/**
	 * Prefix of the cache key, so category 12 is stored under "cate_12" in the "cacheData"
	 * preferences.
	 */
	private final String cate = "cate_";

	String cname;

	LoadDateTask task;

	OnAudioFocusChangeListener mAudioFocusChangeListener;

	public HomePageFragment() {
		super();
	}

	/**
	 * Must be called before onStart, since the first start reads the cache and loads the server
	 * page using cid.
	 */
	public void setCategory(int cid, int sType, int index, String cname) {
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cname;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.cid = savedInstanceState.getInt("cid");
			this.sType = savedInstanceState.getInt("sType");
			this.index = savedInstanceState.getInt("index");
			this.cname = savedInstanceState.getString("cname");
		}
		View view = inflater.inflate(R.layout.news_fragment_listview, container,
				false);
		adapter = new PublicNewsAdapter(getActivity(), newsList);
		listView = (XListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ListItemClick());
		listView.setAdapter(adapter);
		System.out.println("listView.setOnScrollListener");

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					Log.e("HomePageVideoRelease", "SCROLL_STATE_IDLE_4");
					// changeFlag mirrors whether the return-top control is shown, so the host is
					// only called on a change; for example, going idle at first row 5 shows it,
					// and going idle at row 4 or above hides it.
					if (!changeFlag) {
						if (firstVisible > AUTO_PLAY) {
							// 为真显示或者为假不显示
							changeFlag = true;
							((Home_mainactivity) getActivity())
									.changeReturnTop(changeFlag);

						}
					} else {
						if (firstVisible <= AUTO_PLAY) {
							changeFlag = false;
							((Home_mainactivity) getActivity())
									.changeReturnTop(changeFlag);
						}
					}
					// Runs on every idle state, so a video scrolled partly off screen is stopped
					// once scrolling ends.
					autoPlayVideo(view);
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					Log.e("HomePageVideoRelease",
							"SCROLL_STATE_TOUCH_SCROLL_1");
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					Log.e("HomePageVideoRelease", "SCROLL_STATE_FLING_2");
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// onScroll fires many times per scroll; returning early means the visible and
				// total counts are only updated when the first visible row changes.
				if (firstVisible == firstVisibleItem) {
					return;
				}
				Magnum.enableAutoLoadMore(view, newsList, listView);
				firstVisible = firstVisibleItem;
				visibleCount = visibleItemCount;
				totalCount = totalItemCount;
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			this.cid = savedInstanceState.getInt("cid");
			this.sType = savedInstanceState.getInt("sType");
			this.index = savedInstanceState.getInt("index");
			this.cname = savedInstanceState.getString("cname");
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Only on the first start are cached items shown at once and a refresh begun. flushTime is
		// set just before, so the first refresh label measures an interval of about zero.
		if (isFrist) {
			getCacheData();
			flushTime = new Date().getTime();
			onRefresh();
			isFrist = false;
		}
		// Focus is requested on every start and abandoned in onPause, so the two calls stay paired
		// across resume cycles.
		requestTheAudioFocus();
	}

	@Override
	public void onStop() {
		super.onStop();
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onPause() {
		super.onPause();
		JCVideoPlayer.releaseAllVideos();
		releaseTheAudioFocus(mAudioFocusChangeListener);

	}

	@Override
	public void onRefresh() {
		// While a load is still running, the pull gesture is just ended; the running task delivers
		// its own result.
		if (!loadComplete) {
			stopLoadOrRefresh();
			return;
		}
		loadComplete = false;
		JCVideoPlayer.releaseAllVideos();
		// A negative startid tells LoadDateTask to replace the list rather than append.
		startid = -1;
		long time = new Date().getTime();
		String timeInterval = Tools.getTimeInterval(flushTime, time);
		listView.setRefreshTime(timeInterval);
		flushTime = time;
		task = new LoadDateTask();
		task.execute();
	}

	@Override
	public void onLoadMore() {
		if (!loadComplete) {
			stopLoadOrRefresh();
			return;
		}
		loadComplete = false;
		JCVideoPlayer.releaseAllVideos();
		// The last item's id becomes the paging cursor; with an empty list startid keeps its
		// previous value.
		if (newsList != null && newsList.size() > 0) {
			startid = newsList.get(newsList.size() - 1).getId();
		}
		task = new LoadDateTask();

		task.execute();
	}

	public void stopLoadOrRefresh() {
		JCVideoPlayer.releaseAllVideos();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("cid", this.cid);
		outState.putInt("sType", this.sType);
		outState.putInt("index", this.index);
		outState.putString("cname", this.cname);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Cancelling lets onCancelled reset loadComplete and the shared request flag.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		} catch (Exception ex) {
			Tools.debugLog(ex.getMessage());
		}
		JCVideoPlayer.releaseAllVideos();
	}

	// 上一次加载是否已完成
	private boolean loadComplete = true;

	/**
	 * 加载数据的异步类，由于下拉刷新或加载更多都是用这一个类<br>
	 * 所以执行任务的类型由startid决定
	 */
	private class LoadDateTask extends AsyncTask<Object, Integer, Integer> {
		/**
		 * Records whether this task took the shared Magnum.isThisRequestDone slot; onCancelled
		 * releases the slot only when it was taken.
		 */
		boolean done = true;

		@Override
		protected void onPreExecute() {
			// The flag is read through the class, so it is shared by every caller; if it is false,
			// this task will skip the network and return -2.
			if (!Magnum.isThisRequestDone) {
				done = false;
				return;
			}
			Magnum.isThisRequestDone = false;
			done = true;
			JCVideoPlayer.releaseAllVideos();
			listView.setEnabled(true);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			if (!done) {
				return -2;
			}
			listView.setEnabled(true);
			System.out.println("server.getNewsList(cid, 10, startid)");
			int result = -1;
			NewsServer server;
			try {
				server = new NewsServer();

				// Asks for 10 items of category cid, starting after startid, or the newest ones
				// when startid is zero or below.
				tempList = server.getNewsList(cid, 10, startid);

				if (tempList != null) {
					// Result codes: -2 not run, -1 null list or exception, 0 empty page, 1 items
					// received.
					result = tempList.size() <= 0 ? 0 : 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Ends the pull gesture for every result code, including errors.
			stopLoadOrRefresh();
			try {
				switch (result) {
				// 没有更多数据
				case 0:
					MyToast.showToast(getActivity(), R.string.noMoreData, 3);
					break;
				// 有数据并且没有出错
				case 1:
					// 判断是刷新还是加载更多，startid<=0为刷新
					if (startid <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
					}
					newsList.addAll(tempList);
					adapter.notifyDataSetChanged();
					tempList.clear();
					tempList = null;
					// 将最新的新闻(刷新状态)保存到本地
					Gson gson = new Gson();
					String data = null;
					// Only refresh results are cached, so the cache always stores the latest first
					// page and never the appended pages.
					if (startid <= 0) {
						data = gson.toJson(newsList);
						SharedPreferencesTools.setValue(getActivity(), cate
								+ cid, data, "cacheData");
					}
					// 用于加载更多
					startid = newsList.get(newsList.size() - 1).getId();

				default:
					break;
				}
				listView.setEnabled(true);
			} catch (Exception ex) {

			} finally {
				// Runs even after an exception or a -2 result, so both flags are always reset and
				// later loads can run.
				Magnum.isThisRequestDone = true;
				loadComplete = true;
				System.out.println("loadComplete=true;");
			}
		}

		@Override
		protected void onCancelled() {
			stopLoadOrRefresh();
			listView.setEnabled(true);
			// Only a task that took the shared slot hands it back, so a skipped task does not free
			// another task's request.
			if (done) {
				Magnum.isThisRequestDone = true;
			}
			loadComplete = true;
		}
	}

	/**
	 * 取获缓存的数据(最新新闻列表)<br>
	 */
	public void getCacheData() {
		String tempData = SharedPreferencesTools.getValue(getActivity(), cate
				+ cid, "cacheData");
		// A missing or empty cache leaves the list unchanged.
		if (tempData == null || "".equals(tempData)) {
			return;
		}
		try {
			Gson gson = new Gson();
			// Reads the array that gson.toJson(newsList) wrote in onPostExecute, converting each
			// element back with Gson and skipping nulls.
			JSONArray array = new JSONArray(tempData);
			for (int i = 0; i < array.length(); i++) {
				NewsPub news = gson.fromJson(array.getString(i), NewsPub.class);
				if (news != null) {
					newsList.add(news);
				}
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 申请一个提示音的焦点
	 */
	private int requestTheAudioFocus() {
		// Below API 8 nothing is requested and 0 is returned.
		if (Build.VERSION.SDK_INT < 8) {
			return 0;
		}

		if (mAudioManager == null) {
			mAudioManager = (AudioManager) getActivity().getSystemService(
					Context.AUDIO_SERVICE);
		}

		if (mAudioFocusChangeListener == null) {
			mAudioFocusChangeListener = new OnAudioFocusChangeListener() {

				@Override
				public void onAudioFocusChange(int focusChange) {
					switch (focusChange) {
					case AudioManager.AUDIOFOCUS_GAIN:

						break;
					case AudioManager.AUDIOFOCUS_LOSS:

						break;
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

						break;
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

						break;
					default:
						break;
					}
				}
			};
		}

		// Requests transient focus on the music stream; the listener above ignores every focus
		// change.
		return mAudioManager.requestAudioFocus(
				mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	/**
	 * 释放一个提示音的焦点
	 */
	private void releaseTheAudioFocus(
			OnAudioFocusChangeListener mAudioFocusChangeListener) {
		// Does nothing if onStart never created the manager and listener.
		if (mAudioManager != null && mAudioFocusChangeListener != null) {
			mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
		}
	}

	class ListItemClick implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// 释放视频资源
			JCVideoPlayer.releaseAllVideos();

			// Kept for intoDetail; this click itself opens nothing and only passes a screenshot of
			// the window to the host.
			Click_position = position;
			FragmentActivity activity = getActivity();// 获取当前的Activity
			// 使用一句话获取当前视图
			View cv = activity.getWindow().getDecorView();
			// 调用关键函数生成Bitmap
			cv.setDrawingCacheEnabled(true);
			cv.buildDrawingCache();
			Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());
			if (bmp != null) {
				((Home_mainactivity) getActivity()).AnimationDetail(bmp);
			}
		}

	}

	public int firstVisible = 0;

	public int visibleCount = 0;

	public int totalCount = 0;
	private static final int AUTO_PLAY = 4;
	private boolean changeFlag = false;

	public void autoPlayVideo(AbsListView view) {
		// A player counts as off screen unless its visible rect runs from 0 to its full height;
		// for example, height 300 with top 50 releases every video.
		for (int i = 0; i < visibleCount; i++) {
			if (view != null && view.getChildAt(i) != null
					&& view.getChildAt(i).findViewById(R.id.videocontroller1) != null) {
				JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.getChildAt(i).findViewById(R.id.videocontroller1);
				Rect r = new Rect();
				jcVideoPlayerStandard.getLocalVisibleRect(r);
				int videoheight = jcVideoPlayerStandard.getHeight();
				Log.e("HomePageVideoRelease", "i=" + i + "===videoheight3:" + videoheight + "===rect.top:" + r.top + "===rect.bottom:" + r.bottom);
				if (r.top != 0 || r.bottom != videoheight) {
					Log.e("HomePageVideoRelease", "======================releaseAllVideos=====================");
					JCVideoPlayer.releaseAllVideos();
				}

			}
		}

	}

	// 返回顶部
	public void retunTop() {
		// At the top only a toast is shown; otherwise the return-top control is hidden and the
		// list jumps to row 0.
		if (firstVisible == 0) {
			Toast.makeText(getActivity(), "已经在顶部了！", Toast.LENGTH_LONG).show();
			return;
		} else {
			changeFlag = false;
			((Home_mainactivity) getActivity()).changeReturnTop(changeFlag);
			listView.setSelection(0);
		}

	}

	public void intoDetail() {
		Intent intent = null;
		NewsPub item = newsList.get(Click_position - 1);
		try {
			// Chooses the target by infotype 2, 3 or 4 first; any other infotype is chosen by
			// type. For infotype 3, a non-empty URL opens with ACTION_VIEW.
			if (item.getNewsPubExt().getInfotype() == 2) {
				intent = new Intent(getActivity(), SubjectDetail4ListView.class);
				intent.putExtra("summary", item.getDigest());
				intent.putExtra("faceImage",
						item.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M
								+ item.getNewsPubExt().getFaceimgname());
			} else if (item.getNewsPubExt().getInfotype() == 3) {
				if (item.getNewsPubExt().getUrl() != null
						&& !item.getNewsPubExt().getUrl().equals("")) {
					intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(item.getNewsPubExt().getUrl());
					intent.setData(content_url);
				} else {
					intent = new Intent(getActivity(), NewsDetailActivity.class);
				}
			} else if (item.getNewsPubExt().getInfotype() == 4) {
				intent = new Intent(getActivity(), LiveDetileActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("liveid", item.getNewsPubExt().getLiveId());
				intent.putExtra("createtime", "");
			} else {
				switch (item.getNewsPubExt().getType()) {
				case 0:
					intent = new Intent(getActivity(), NewsDetailActivity.class);
					break;
				case 1:
					intent = new Intent(getActivity(),
							ImgNewsDetailActivity.class);
					break;
				case 3:
					intent = new Intent(getActivity(),
							VoiceNewsDetailActivity.class);
					break;
				case 6:
					intent = new Intent(getActivity(),
							VoiceNewsDetailActivity.class);
					break;
				case 7:
					intent = new Intent(getActivity(), XWebviewActivity.class);
					intent.putExtra("url", item.getNewsPubExt().getUrl());
					intent.putExtra("shareimg", 
							item.getNewsPubExt().getFaceimgpath() + 
							PublicValue.IMG_SIZE_M + item.getNewsPubExt().getFaceimgname());
					intent.putExtra("isshow", 1);
					break;
				default:
					intent = new Intent(getActivity(), NewsDetailActivity.class);
					break;
				}
			}
			// These extras go on every intent; for infotype 4 the same "title" key is overwritten
			// by the short title.
			intent.putExtra("newsId", item.getId());
			intent.putExtra("title", item.getShorttitle());
			JCVideoPlayer.releaseAllVideos();
			startActivity(intent);
			((Home_mainactivity) getActivity()).HideImg();
		} catch (Exception e) {
			// Any exception in building or starting the intent, such as a null extension object,
			// ends in this toast.
			ToastUtils.showText("服务器数据错误,请联系后台人员");
			e.printStackTrace();
		}
	}

}
