/*
 * Lists the comments for one news item, identified by newID. LoadDataTask fetches them from
 * BaoLiaoServer in pages of count items, and BaoLiaoCommentAdapter draws them from cList. The
 * startid field is a cursor: -1 asks for the first page, and after each successful page it becomes
 * the id of the last comment shown. Pull-to-refresh resets the cursor and bumps loadGeneration so
 * that results of tasks started earlier are ignored, while load-more just runs another task with
 * the current cursor. Writing a comment goes through a dialog and the Handler, which either opens
 * the login screen or starts PostComment.
 */
package com.garlevel.sjdb.liuyan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.XListView;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报料评论列表
 */
public class BaoLiaoCommentActivity extends Activity implements XListView.IXListViewListener{

	XListView listView;
	BaoLiaoCommentAdapter adapter;
	List<BaoLiaoComment> cList = new ArrayList<BaoLiaoComment>();
	List<BaoLiaoComment> temp;
	int newID;
	Handler handler;
	int accessComment;
	int startid = -1;
	int loadGeneration;
	int count = 10;
	RelativeLayout writerCommentLayout;
	ImageView sendCommentButton;
	ImageView backButton;
	ImageButton writeComment;
	String commentContent;
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// When the activity is recreated, newID comes from the bundle written in
		// onSaveInstanceState and the user info is reloaded into PublicValue.USER. On a first
		// start it comes from the intent extra, with 0 as the default.
		if (arg0 != null) {
			newID = arg0.getInt("newsID", 0);
			PublicValue.USER = Tools.getUserInfo(this);
		} else {
			newID = getIntent().getIntExtra("newsID", 0);
		}
		accessComment = getIntent().getIntExtra("flag", 1);
		setContentView(R.layout.baoliao_comment_list);
		listView = (XListView)findViewById(R.id.news_comment_list_view);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		adapter = new BaoLiaoCommentAdapter(BaoLiaoCommentActivity.this, cList);
		listView.setAdapter(adapter);
		backButton = (ImageView) findViewById(R.id.back);
		
		writeComment = (ImageButton) findViewById(R.id.writeComment);
		writeComment.setOnClickListener(new OnClickView());
		writerCommentLayout = (RelativeLayout) findViewById(R.id.writerCommentLayout);
		sendCommentButton = (ImageView) findViewById(R.id.sendCommentButton);
		sendCommentButton.setOnClickListener(new OnClickView());
		backButton.setOnClickListener(new OnClickView());

		handler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				// Every message first clears the refresh and load-more indicators. what 5 opens
				// login, 6 starts PostComment, and 7 shows a success or failure toast based on the
				// boolean under state.
				stopGetData();
				switch (msg.what) {
				case 5:
					Intent i = new Intent(getApplicationContext(),
							LoginActivity.class);
					startActivity(i);
					break;
				case 6:
					PostComment pCommnet = new PostComment();
					pCommnet.start();
					break;
				case 7:
					Bundle b = msg.getData();
					if (b.getBoolean("state")) {
						Toast.makeText(BaoLiaoCommentActivity.this, "跟帖成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(BaoLiaoCommentActivity.this, "跟帖失败", Toast.LENGTH_SHORT)
								.show();
					}
					break;

				}
			}

		};

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loads only while cList is empty, so coming back to this screen after comments are shown
		// does not reload them.
		if (cList == null || cList.size() <= 0) {
			new LoadDataTask().execute(100);
		}
	}

	class PostComment extends Thread {
		public void run() {
		};
	}

	class OnClickView implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == writeComment || v == sendCommentButton) {
				// Without saved user info, the login screen opens instead of the comment dialog.
				if (Tools.getUserInfo(BaoLiaoCommentActivity.this) == null) {
					Intent i = new Intent(getApplicationContext(),
							LoginActivity.class);
					startActivity(i);
				} else {

					final EditText inputServer = new EditText(getApplicationContext());
					inputServer.setFocusable(true);
					AlertDialog.Builder builder = new AlertDialog.Builder(BaoLiaoCommentActivity.this);
					builder.setTitle("写跟帖")
							.setIcon(R.drawable.img_write).setView(inputServer)
							.setNegativeButton("取消", null);
					builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											android.os.Message msg = new android.os.Message();
											// The positive button checks PublicValue.USER rather
											// than the stored info checked above. commentContent
											// is kept only when a user is set, before message 6
											// starts the posting thread.
											if (PublicValue.USER == null) {
												msg.what = 5;
											} else {
												msg.what = 6;
												commentContent = inputServer.getText().toString();
											}

											handler.sendMessage(msg);
										}
									});

					builder.show();
				}
			} else if (v == backButton) {
				BaoLiaoCommentActivity.this.finish();
			}
		}

	}

	private class LoadDataTask extends AsyncTask<Object, Integer, Integer> {
		/**
		 * Snapshot of loadGeneration taken when the task is created; onPostExecute compares it
		 * with the current value.
		 */
		private final int generation = loadGeneration;
		protected void onPreExecute() {
			listView.setEnabled(false);
		};

		@Override
		protected Integer doInBackground(Object... params) {
			// Result codes: -1 when the response is empty, ret is not 1, or anything throws; 0
			// when the page parsed to no comments; 1 when temp holds comments.
			int result = -1;
			temp = null;
			try {
				BaoLiaoServer server = new BaoLiaoServer();
				String resultJson = server.getComment(newID,startid,count);
				if (resultJson != null && !resultJson.equals("")) {
					JSONObject obj = new JSONObject(resultJson);
					int code = obj.getInt("ret");
					if (code == 1) {
						JSONArray array = obj.getJSONArray("data");
						temp = new ArrayList<BaoLiaoComment>();
						Gson gson = new Gson();
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								BaoLiaoComment baoLiaoComment = gson.fromJson(array.getString(i), BaoLiaoComment.class);
								if (baoLiaoComment != null
										&& !baoLiaoComment.equals("")) {
									temp.add(baoLiaoComment);
								}
							}
						}
					}
				}
				if (temp != null) {
					result = temp.size() <= 0 ? 0 : 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A refresh made after this task started has changed loadGeneration, so this older
			// result is dropped before it touches cList.
			if (generation != loadGeneration)
				return;
			switch (result) {
			// 获取数据失败
			case -1:
				Toast.makeText(getApplicationContext(), R.string.getDataFial,Toast.LENGTH_SHORT).show();
				break;
			// 没有更多数据
			case 0:
				Toast.makeText(getApplicationContext(), R.string.noMoreData,Toast.LENGTH_SHORT).show();
				break;
			// 有数据
			case 1:
				// startid is -1 only for a first page or a refresh, so existing rows are cleared
				// before the new page is added.
				if (startid <= 0) {
					cList.clear();
					adapter.notifyDataSetChanged();
				}

				cList.addAll(temp);
				adapter.notifyDataSetChanged();
				
				// The last id becomes the cursor for the next load-more request.
				startid = cList.get(cList.size() - 1).getId();
				break;
			}
			listView.setEnabled(true);
			stopGetData();
		}
	}

	@Override
	public void onRefresh() {
		startid = -1;
		// Bumping the generation makes any task still running discard its result in onPostExecute.
		loadGeneration++;
		 new LoadDataTask().execute(100);
	}

	@Override
	public void onLoadMore() {
		   new LoadDataTask().execute(100);
	}

	public void stopGetData() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("newsID", newID);
	}


}
