/*
 * Shows one news category as a pull-to-refresh, paged list, with an optional leader row at the
 * top. On first start, cached rows and stored leaders are shown, then a refresh runs a
 * LoadDateTask that fetches pages of 10 by the last row's id. The task's result replaces or
 * extends newsList. A first-page result is also written back to SharedPreferences as the category
 * cache. Item clicks open a detail screen chosen by the entry's info type and type.
 */
package com.garlevel.zslj.Fragment.indexItem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.adapter.LeaderAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Image;
import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class LeaderFragmentItem extends Fragment implements XListView.IXListViewListener {
	
	XListView listView;
	LeaderAdapter adapter;
	Dialog dialog;
	int cid;
	int sType;
	/**
	 * Paging cursor: -1 asks for the first page, otherwise it holds the id of the last row shown.
	 */
	int startid = -1;
	/**
	 * Bumped by each refresh; tasks compare their copy against it so results from older loads are
	 * dropped.
	 */
	int loadGeneration;
	List<NewsPub> newsList = new ArrayList<NewsPub>();
	Handler handler = null;
	Thread loadDataThread;
	boolean isFrist = true;
	int index = 0;
	String cname;
	boolean isLoading = false;
	private final String cate = "cate_";
	/**
	 * Written on the background thread by doInBackground and read on the UI thread in
	 * onPostExecute, then cleared there.
	 */
	List<NewsPub> tempList = null;
	LoadDateTask task;
	List<Leader> listLeader = new ArrayList<Leader>();
	private long flushTime = 0;

	List<Image> runImages;
	NewsPub runImageNews;

	public void setCategory(int cid, int sType, int index, String cname) {
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cname;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Category fields set through setCategory are restored here from the keys written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			this.cid = savedInstanceState.getInt("cid");
			this.sType = savedInstanceState.getInt("sType");
			this.index = savedInstanceState.getInt("index");
			this.cname = savedInstanceState.getString("cname");
		}
		adapter = new LeaderAdapter(getActivity(), newsList);
		View view = inflater.inflate(R.layout.news_fragment_listview, container, false);
		listView = (XListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ListItemClick());
		listView.setAdapter(adapter);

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
		// Runs on every start but reads stored leaders only while listLeader is empty.
		getLeaders();
		// On the first start, cached rows fill the list before the network refresh; isFrist is
		// still true inside onRefresh, so those rows stay visible until the result arrives.
		if (isFrist) {
			getCacheData();
			flushTime = new Date().getTime();
			onRefresh();
			isFrist = false;
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging so onPostExecute treats the result as the first page; after the first
		// start the list is cleared at once so old rows are not shown during the load.
		startid = -1;
		loadGeneration++;
		long current = new Date().getTime();
		// Shows the time since the previous flush; on the first start flushTime was just set, so
		// the interval is near zero.
		String flushTimeString = Tools.getTimeInterval(flushTime, current);
		this.listView.setRefreshTime(flushTimeString);
		this.flushTime = current;
		if (!isFrist) {
			newsList.clear();
			adapter.notifyDataSetChanged();
		}
		task = new LoadDateTask();
		task.execute();
	}

	@Override
	public void onLoadMore() {
		// The next page is requested after the last row's id; with an empty list the cursor keeps
		// its value.
		if (newsList != null && newsList.size() > 0) {
			startid = newsList.get(newsList.size() - 1).getId();
		}
		task = new LoadDateTask();
		task.execute();
	}

	public void stopLoadOrRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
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
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Tools.debugLog(e.getMessage());
		}
	}

	private class LoadDateTask extends AsyncTask<Object, Integer, Integer> {
		/**
		 * Captured when the task is constructed, so a load-more started before a later refresh
		 * carries the old generation and is ignored on completion.
		 */
		private final int generation = loadGeneration;
		
		@Override
		protected void onPreExecute() {
			listView.setEnabled(false);
			dialog = MyDialog.createLoadingDialog(getActivity(),
					"数据加载中，请稍后……");
			dialog.show();
		}
		
		@Override
		protected Integer doInBackground(Object... param) {
			// The flag is -1 for an exception or a null list, 0 for an empty page, and 1 when rows
			// came back.
			int flag = -1;
			try {
				NewsServer server = new NewsServer();
				// Asks for 10 items of category cid after startid.
				tempList = server.getNewsList(cid, 10, startid);
				if (tempList != null) {
					flag = tempList.size() > 0 ? 1 : 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A stale task returns before touching the list or the dialog.
			if (generation != loadGeneration)
				return;
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			try {
				switch (result) {
				case 1:
					// A cursor of 0 or below marks a first page: the list is rebuilt, starting
					// with a synthetic entry whose ext type is -2 that carries the leaders.
					if (startid <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
						if(listLeader.size()>0){
							NewsPub pub = new NewsPub();
							pub.getNewsPubExt().setType(-2);
							pub.setListLeader(listLeader);
							newsList.add(pub);
						}
						
					}
					newsList.addAll(tempList);
					adapter.notifyDataSetChanged();
					tempList.clear();
					tempList = null;
					Gson gson = new Gson();
					if (startid <= 0) {
						// Only first pages are cached, under the key "cate_" plus cid, for example
						// "cate_12" for cid 12.
						String newsStr = gson.toJson(newsList);
						SharedPreferencesTools.setValue(getActivity(), cate
								+ cid, newsStr, "cacheData");
					}
					// Moves the cursor to the last row's id so the next load-more continues from
					// there.
					startid = newsList.get(newsList.size() - 1).getId();
					break;
				case 0:
					MyToast.showToast(getActivity(), R.string.noMoreData, 3);
				}
				// Reached for every result, including -1, which shows no toast.
				stopLoadOrRefresh();
				listView.setEnabled(true);
			} catch (Exception e) {
			}
		}

		@Override
		protected void onCancelled() {
			// onPostExecute does not run after a cancel, so the list controls are restored here.
			stopLoadOrRefresh();
			listView.setEnabled(true);
		}
	}
	
	class ListItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The click position is shifted down by one to index newsList, so row 1 maps to entry
			// 0.
			NewsPub pub = newsList.get(position - 1);
			Intent intent = null;
			// An info type of 2 opens a subject and 4 opens a live screen. Anything else is routed
			// by the ext type: 0 is text, 1 is images, 3 and 6 are voice, 7 is a web page, and
			// other values fall back to text.
			if (pub.getNewsPubExt().getInfotype() == 2) { // 专题
				intent = new Intent(getActivity(), SubjectDetail4ListView.class);
				intent.putExtra("summary", pub.getDigest());
				intent.putExtra("faceImage", pub.getNewsPubExt().getFaceimgpath()
						+ PublicValue.IMG_SIZE_M + pub.getNewsPubExt().getFaceimgname());
			}else if (pub.getNewsPubExt().getInfotype() == 4) { // 直播
				intent = new Intent(getActivity(), LiveDetileActivity.class);

				intent.putExtra("title", pub.getTitle());
				intent.putExtra("liveid", pub.getNewsPubExt().getLiveId());
				// The "title" extra set above is replaced by the short title at the end, because
				// putExtra overwrites the same key.
				intent.putExtra("createtime", "");
			} else { // 新闻
				switch (pub.getNewsPubExt().getType()) {
				case 0: // 文本
					intent = new Intent(getActivity(),
							NewsDetailActivity.class);
					break;
				case 1: // 组图
					intent = new Intent(getActivity(),
							ImgNewsDetailActivity.class);
					break;
				case 6:
					intent = new Intent(getActivity(),
							VoiceNewsDetailActivity.class);
					break;
				case 3: // 声音
					intent = new Intent(getActivity(),
							VoiceNewsDetailActivity.class);
					break;
				case 7: // 外链
					intent = new Intent(getActivity(), XWebviewActivity.class);
					intent.putExtra("url", pub.getNewsPubExt().getUrl());
					intent.putExtra("shareimg", pub.getNewsPubExt().getFaceimgpath()
							+ PublicValue.IMG_SIZE_M + pub.getNewsPubExt().getFaceimgname());
					intent.putExtra("isshow", 1);
					break;
				default:
					intent = new Intent(getActivity(),
							NewsDetailActivity.class);
				}
			}
			// Every branch ends with the news id and the short title added.
			intent.putExtra("newsId", pub.getId());
			intent.putExtra("title", pub.getShorttitle());
			startActivity(intent);
		}
	}
	
	public void getLeaders(){
		// Stored leaders are parsed only once; later starts keep the list already built.
		if(listLeader== null || listLeader.size()<=0){
			Map<String, ?> map = SharedPreferencesTools.getValue(getActivity(), "news_leader");
			if(map != null){
				String json = (String) map.get("news_leader");
				// The stored value is a JSON array; each element is parsed into a Leader with
				// Gson.
				if(json != null && !"".equals(json)){
					try {
						JSONArray jArray = new JSONArray(json);
						Gson gson = new Gson();
						Leader leader = null;
						for(int i=0;i<jArray.length();i++){
							leader = gson.fromJson(jArray.getString(i), Leader.class);
							listLeader.add(leader);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/*
	 * 加载缓存数据
	 */
	public void getCacheData() {
		String newsStr = SharedPreferencesTools.getValue(getActivity(), cate
				+ cid, "cacheData");
		// The leader entry is added before the cached rows, so it sits at the top even when no
		// cache exists.
		if(listLeader.size()>0){
			NewsPub pub = new NewsPub();
			pub.getNewsPubExt().setType(-2);
			pub.setListLeader(listLeader);
			newsList.add(pub);
		}
		if (newsStr != null && !"".equals(newsStr)) {
			try {
				Gson gson = new Gson();
				JSONArray jArray = new JSONArray(newsStr);
				// Elements that Gson maps to null are skipped; a JSONException stops parsing, but
				// rows added before it stay in the list.
				for (int i = 0; i < jArray.length(); i++) {
					NewsPub pub = gson.fromJson(jArray.getString(i),
							NewsPub.class);
					if (pub != null) {
						newsList.add(pub);
					}
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
