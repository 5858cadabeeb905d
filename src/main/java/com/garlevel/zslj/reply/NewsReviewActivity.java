package com.garlevel.zslj.reply;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.UI.XListView;
import com.garlevel.dataserver.NewsCommentServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments (跟帖) of a news item: extras newsId and title; pull down to refresh, the footer
 * loads more.
 */
public class NewsReviewActivity extends Activity implements XListView.IXListViewListener {
	private static final int COUNT = 20;
	private final List<String> comments = new ArrayList<String>();
	private final NewsCommentServer server = new NewsCommentServer();
	private ArrayAdapter<String> adapter;
	private XListView listView;
	private int newsId;
	private int startid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsId = getIntent().getIntExtra("newsId", 0);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setText("跟帖：" + getIntent().getStringExtra("title"));
		root.addView(title);
		listView = new XListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, comments);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		load(0);
	}

	@Override
	public void onLoadMore() {
		load(startid);
	}

	private void load(final int from) {
		new AsyncTask<Object, Object, List<String>>() {
			@Override
			protected List<String> doInBackground(Object... params) {
				List<String> page = server.getComments(newsId, from, COUNT);
				startid = server.lastId;
				return page;
			}

			@Override
			protected void onPostExecute(List<String> page) {
				listView.stopRefresh();
				listView.stopLoadMore();
				if (page == null) {
					Toast.makeText(NewsReviewActivity.this, "获取跟帖失败", Toast.LENGTH_SHORT).show();
					return;
				}
				if (from == 0)
					comments.clear();
				if (page.isEmpty() && from != 0)
					Toast.makeText(NewsReviewActivity.this, "没有更多跟帖了", Toast.LENGTH_SHORT).show();
				comments.addAll(page);
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
