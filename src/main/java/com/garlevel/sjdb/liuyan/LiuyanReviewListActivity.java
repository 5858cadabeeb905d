/*
 * Shows a pull-to-refresh list of TouSuBean entries fetched through TouSuServer, with a keyword
 * search that switches which background task feeds the list. onStart calls onRefresh, which resets
 * startid to -1 and runs LoadDataTask (a request for 100 entries) or LoadSearchData, chosen by
 * isSearch; onLoadMore moves startid forward and fetches again. Both tasks share the activity's
 * list, adapter, startid and loading dialog: doInBackground returns -1 for a null result, 0 for an
 * empty one and 1 for data, and onPostExecute, on the UI thread, merges rows, hides the dialog,
 * stops the XListView indicators and re-enables the list. Tapping a row opens
 * TouSuReviewDetailActivity with that entry's id, and two buttons open other screens and finish
 * this one.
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

import com.garlevel.UI.MyDialog;
import com.garlevel.UI.XListView;
import com.garlevel.sjdb.R;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.init.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiuyanReviewListActivity extends FragmentActivity implements XListView.IXListViewListener {
	TouSuServer server=new TouSuServer();
	TouSuAdapter adapter;
	XListView listView;
	LoadDataTask task;
	long flushTime = 0;
	/**
	 * -1 requests the first page; after a successful load it holds list.size().
	 */
	int startid;
	Dialog dialog;
	TextView textView;
	/**
	 * The adapter is built on this same list object, so clear/addAll followed by
	 * notifyDataSetChanged repaints the rows.
	 */
	List<TouSuBean> list = new ArrayList<TouSuBean>();
	LinearLayout back;
	EditText key_edit;
	ImageView key_search;
	/**
	 * Chooses which task refresh and load-more start; only the search button changes it.
	 */
	boolean isSearch = false;
	LoadSearchData searchTask;
	Button yao_btn;
	Button my_btn;
	Button bao_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liuyan_review_activity);
		yao_btn = (Button) findViewById(R.id.yao_btn);
		my_btn = (Button) findViewById(R.id.my_btn);
		bao_btn = (Button) findViewById(R.id.bao_btn);
		dialog = MyDialog.createLoadingDialog(this, "数据加载中...");
		listView = (XListView) findViewById(R.id.baoliao_list);
		textView = (TextView) findViewById(R.id.tv_title);
		back = (LinearLayout) findViewById(R.id.back);
		key_edit = (EditText) findViewById(R.id.key_edit);
		key_search = (ImageView) findViewById(R.id.key_search);
		
		adapter = new TouSuAdapter(this,list,true);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new onClick());
		back.setOnClickListener(new Click());
		key_search.setOnClickListener(new Click());
		yao_btn.setOnClickListener(new Click());
		bao_btn.setOnClickListener(new Click());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set just before the first refresh, so that refresh's interval label is computed from
		// nearly zero elapsed time.
		flushTime = new Date().getTime();
		onRefresh();
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		// With startid at -1, a successful LoadDataTask clears the list before adding rows, so a
		// refresh replaces the contents rather than appending.
		startid = -1;
		long cur_time = new Date().getTime();
		String time = Tools.getTimeInterval(flushTime, cur_time);
		listView.setRefreshTime(time);
		flushTime = cur_time;
		if (!isSearch) {
			task = new LoadDataTask();
			task.execute();
		} else {
			// Because startid was reset to -1 just above, a refresh in search mode reruns the
			// keyword search.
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
			// For example, 20 rows give startid 19; in search mode any non-empty list makes
			// startid not -1, so load-more only stops the footer and a search yields one batch.
			startid = list.size() - 1;
		}
		if (!isSearch) {
			task = new LoadDataTask();
			task.execute();
		} else {
			if (startid == -1) {
				searchTask = new LoadSearchData();
				searchTask.execute();
			} else {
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
			Intent intent = new Intent(LiuyanReviewListActivity.this, TouSuReviewDetailActivity.class);
			// The row position is offset by one from the list index, so position 1 reads
			// list.get(0).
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
			// Taps are blocked while loading; onPostExecute and onCancelled both re-enable the
			// list.
			listView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("key", "");
			map.put("startId ", startid);
			map.put("count", 100);
			tempList = server.getMyTouSuBean(map);
			// The 1/0/-1 code tells onPostExecute whether to merge rows, show the "no more data"
			// toast, or do nothing.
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
				// existing rows.
				if (startid == -1 && list != null) {
					list.clear();
					adapter.notifyDataSetChanged();
				}
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				// addAll already copied the references into list, so clearing tempList leaves the
				// shown rows intact.
				tempList.clear();
				tempList = null;
				// After a first page of 100 rows startid becomes 100; the next onLoadMore
				// overwrites it with size-1.
				startid = list.size();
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
			tempList = server.getKeyTouSu(key);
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
				// Search results always replace the whole list instead of appending.
				list.clear();
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				tempList.clear();
				tempList = null;
				startid = list.size();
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

	class Click implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == back) {
				finish();
			}
			if (v == key_search) {
				String key = key_edit.getText().toString();
				dialog.show();
				// A non-empty key enters search mode; an empty key drops back to the normal list.
				// The list is cleared first so stale rows disappear while the task runs.
				if (key != null && !key.equals("")) {
					list.clear();
					adapter.notifyDataSetChanged();
					startid = -1;
					searchTask = new LoadSearchData();
					searchTask.execute();
					// Setting the flag after execute() is enough because onPostExecute and later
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
				Intent intent=new Intent(LiuyanReviewListActivity.this,SubmitLiuyanActivity.class);
				startActivity(intent);
				// Finishing keeps this screen off the back stack once the next one opens.
				finish();
			}
			if(v==bao_btn){
				Intent intent=new Intent(LiuyanReviewListActivity.this,LiuyanMenuActivity.class);
				startActivity(intent);
				finish();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Only the normal load task is cancelled here; cancel(true) may interrupt its
			// background thread.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		} catch (Exception e) {
			Tools.debugLog(e.getMessage());
		}
	}

}
