/*
 * Lists the TouSuBean entries requested for the member id from Tools.getUserInfo, with
 * pull-to-refresh, id-based paging and a keyword search over the same set. onStart runs onRefresh,
 * which starts LoadDataTask or LoadSearchData according to isSearch; onLoadMore and successful
 * loads keep startid at the id of the last row shown. Both tasks share list, adapter, startid and
 * the loading dialog with the activity and, on the UI thread, merge rows, hide the dialog, stop
 * the XListView indicators and re-enable the list. A count label is refreshed after each normal
 * load, a cover image is reloaded on every resume, and tapping a row opens TouSuDetailActivity
 * with that entry's id.
 */
package com.garlevel.sjdb.liuyan;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.XListView;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.init.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyLiuyanActivity extends FragmentActivity implements XListView.IXListViewListener {
	 TextView baoliao_num;
	TouSuServer server=new TouSuServer();
	TouSuAdapter adapter;
	XListView listView;
	LoadDataTask task;
	long flushTime = 0;
	/**
	 * -1 asks for the first page; otherwise it holds the id of the last row loaded, which serves
	 * as the paging cursor rather than a list index.
	 */
	int startid;
	Dialog dialog;
	TextView tv_title;
	List<TouSuBean> list = new ArrayList<TouSuBean>();
	LinearLayout back;
	EditText key_edit;
	ImageView key_search;
	boolean isSearch = false;
	LoadSearchData searchTask;
	Button yao_btn;
	Button my_btn;
	Button bao_btn;
	ImageView iv_cover;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_liuyan_activity);
		baoliao_num = (TextView) findViewById(R.id.baoliao_num);
		yao_btn = (Button) findViewById(R.id.yao_btn);
		my_btn = (Button) findViewById(R.id.my_btn);
		bao_btn = (Button) findViewById(R.id.bao_btn);
		dialog = MyDialog.createLoadingDialog(this, "数据加载中...");
		listView = (XListView) findViewById(R.id.baoliao_list);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back = (LinearLayout) findViewById(R.id.back);
		key_edit = (EditText) findViewById(R.id.key_edit);
		key_search = (ImageView) findViewById(R.id.key_search);
		iv_cover=(ImageView)findViewById(R.id.iv_cover);
		
		// The adapter shares this list instance, so every clear/addAll must be followed by
		// notifyDataSetChanged for the rows to update.
		adapter = new TouSuAdapter(this,list,false);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new onClick());
		back.setOnClickListener(new Click());
		key_search.setOnClickListener(new Click());
		yao_btn.setOnClickListener(new Click());
		bao_btn.setOnClickListener(new Click());
		// onCreate runs before onStart, so the server already has its context when the first
		// refresh starts.
		server.setContext(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		flushTime = new Date().getTime();
		onRefresh();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the cover is reloaded each time the screen returns to the
		// foreground.
		Glide.with(this).load(R.drawable.cover1).into(iv_cover);
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		// Resetting to -1 makes the next successful normal load clear the list first, and makes a
		// refresh in search mode rerun the keyword search.
		startid = -1;
		long cur_time = new Date().getTime();
		String time = Tools.getTimeInterval(flushTime, cur_time);
		listView.setRefreshTime(time);
		flushTime = cur_time;
		if (!isSearch) {
			task = new LoadDataTask();
			task.execute();
		} else {
			if (startid == -1) {// 说明是第一次加载，第一次加载时才能做更多搜索
				searchTask = new LoadSearchData();
				searchTask.execute();
			} else {
				listView.stopRefresh();
			}
		}
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		if (list != null && list.size() > 0) {
			// For example, if the last row's id is 5321, the next request carries startid 5321; in
			// search mode a non-empty list thus leaves startid not -1, and load-more only stops
			// the footer.
			startid = list.get(list.size()-1).getId();
		}
		if (!isSearch) {
			task = new LoadDataTask();
			task.execute();
		} else {
			if (startid == -1) {
				searchTask = new LoadSearchData();
				searchTask.execute();
			} else {
				System.out.println("???");
				listView.stopLoadMore();
			}
		}

	}

	public void stopLoadOrRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	class onClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Intent intent = new Intent(MyLiuyanActivity.this, TouSuDetailActivity.class);
			// List positions are offset by one from list indexes, so position 1 reads list.get(0).
			intent.putExtra("newID", list.get(arg2 - 1).getId());
			startActivity(intent);
		}
	}

	/**
	 * 刷新列表数据
	 */
	class LoadDataTask extends AsyncTask<Object, Integer, Integer> {
		List<TouSuBean> tempList;

		@Override
		protected void onPreExecute() {
			// The list stays disabled until onPostExecute or onCancelled re-enables it.
			listView.setEnabled(false);
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected Integer doInBackground(Object... params) {
			// The request carries an empty key, the member id, startid as the cursor, a batch size
			// of 100 and personType -1.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("key", "");
			map.put("memberId", Tools.getUserInfo(MyApplication.activity).getId());
			map.put("device", "xxxx");
			map.put("startId ", startid);
			map.put("count", 100);
			map.put("personType", -1);
			// Prints every request parameter to standard output before the server call.
			Set key = map.keySet();
			for (Iterator i = key.iterator(); i.hasNext();) {
			  String keyName = (String)i.next();
			  String valueName = String.valueOf(map.get(keyName));
			  System.out.println("MapValue我的留言:"+keyName + ":"+valueName);
			}
			tempList = server.getMyTouSuBean(map);
			// Null maps to -1, empty to 0 and data to 1; onPostExecute branches on these codes.
			return tempList == null ? -1 : (tempList.size() <= 0 ? 0 : 1);
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (dialog != null) {
				dialog.cancel();
			}
			switch (result) {
			case 0:
				Toast.makeText(MyApplication.getInstance(), "没有更多数据", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// Only a first-page load empties the list; later pages are appended after the
				// current rows.
				if (startid == -1 && list != null) {
					list.clear();
					adapter.notifyDataSetChanged();
				}
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				// The count label shows PublicValue.myQueryCount, not list.size(): TouSuServer sets
				// it from the answer's queryCount.
				baoliao_num.setText(PublicValue.myQueryCount+"条");
				// addAll already copied the references, so clearing tempList does not remove the
				// shown rows.
				tempList.clear();
				tempList = null;
				// The cursor advances to the id of the last row now shown, matching what
				// onLoadMore computes.
				startid = list.get(list.size()-1).getId();
				break;
			case -1:
				break;
			}

			stopLoadOrRefresh();
			listView.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			stopLoadOrRefresh();
			listView.setEnabled(true);
		}

	}

	class LoadSearchData extends AsyncTask<Object, Integer, Integer> {
		List<TouSuBean> tempList;

		@Override
		protected Integer doInBackground(Object... params) {
			String key = key_edit.getText().toString();
			// The keyword goes to the member-scoped search call; the text is read when the task
			// runs, not when the button is clicked.
			tempList = server.getKeyTouSuInMy(key);
			return tempList == null ? -1 : (tempList.size() <= 0 ? 0 : 1);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Each branch cancels the dialog itself, so the dialog is closed whatever the result
			// code.
			switch (result) {
			case 0:
				if(dialog!=null&&true){dialog.cancel();}
				// An empty search result in search mode clears the list and notifies the adapter.
				if(isSearch){list.clear(); adapter.notifyDataSetChanged(); }   
				
				Toast.makeText(MyApplication.getInstance(), "没有更多数据", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				if(dialog!=null&&true){dialog.cancel();}
				// A non-empty search result replaces the whole list and moves startid to the last
				// row's id.
				list.clear();
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				tempList.clear();
				tempList = null;
				startid = list.get(list.size()-1).getId();
				break;
			// On -1 the loading dialog is cancelled as well.
			case -1:
				if(dialog!=null){dialog.cancel();}
				break;
			}

			stopLoadOrRefresh();
			listView.setEnabled(true);
		}

		@Override
		protected void onCancelled() {
			stopLoadOrRefresh();
			listView.setEnabled(true);
		}

	}

	class Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == back) {
				finish();
			}
			if (v == key_search) {
				String key = key_edit.getText().toString();
				dialog.show();
				// A non-empty key enters search mode and an empty key returns to the normal member
				// list; clearing first removes stale rows while the task runs.
				if (key != null && !key.equals("")) {
					list.clear();
					adapter.notifyDataSetChanged();
					startid = -1;
					searchTask = new LoadSearchData();
					searchTask.execute();
					// Setting the flag after execute() suffices because onPostExecute and later
					// refreshes run on the UI thread afterwards.
					isSearch = true;
				} else {
					list.clear();
					adapter.notifyDataSetChanged();
					startid = -1;
					task = new LoadDataTask();
					task.execute();
					isSearch = false;
				}
			}
			if(v==yao_btn){
				Intent intent=new Intent(MyLiuyanActivity.this,SubmitLiuyanActivity.class);
				startActivity(intent);
				// Finishing keeps this screen off the back stack once the next screen opens.
				finish();
			}
			if(v==bao_btn){
				Intent intent=new Intent(MyLiuyanActivity.this,LiuyanMenuActivity.class);
				startActivity(intent);
				finish();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Only the normal load task is cancelled on destroy; cancel(true) may interrupt its
			// background thread.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		} catch (Exception e) {
			Tools.debugLog(e.getMessage());
		}
	}

}
