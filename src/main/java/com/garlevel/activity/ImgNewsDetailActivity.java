/*
 * Shows the pictures of one news item in a ViewPager, with actions to reply, share, collect, copy
 * the link, open comments and save the current picture. onCreate takes newsId from saved state or
 * the Intent and starts GetData, which fetches JSON off the main thread and parses it into news.
 * Only after a successful fetch does it attach the pager adapter and the click listeners that read
 * news. Comment posting and picture saving run on plain threads. The comment result returns to the
 * UI through mHandler as a "flag" boolean, and unsent reply text is kept in draft and echoed in
 * the input bar.
 */
package com.garlevel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.FontTextView;
import com.garlevel.adapter.ImgNewsDetailAdapter;
import com.garlevel.base.BaseActivity;
import com.garlevel.dataserver.NewsCommentServer;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.szb.BitmapUtil;
import com.garlevel.szb.FileUtils;
import com.garlevel.tools.MD5;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.ShareTools;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.SqlHleper;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.reply.NewsReviewActivity;
import com.garlevel.zslj.user.LoginActivity;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * 新闻图片详情页
 */
public class ImgNewsDetailActivity extends BaseActivity {
	/* 新闻内容 */
	NewsPub news;
	/* 新闻id */
	int newsID;
	/* 返回 */
	ImageView backButton;
	/* 显示草稿 */
	FontTextView tvDraft;
	/* 菜单按钮 */
	ImageView menuButton;
	/* 评论 */
	ImageView commentButton;
	/* 分享 */
	ImageView shareButton;
	/* 评论信息 */
	TextView commentNumber;
	/* 评论提交 */
	LinearLayout reply;
	/* 草稿话 */
	String draft;
	/* 下载的图片 */
	private Bitmap bitmap;
	/* 菜单 */
	Dialog menuDialog = null;
	private String imgpath;
	/**
	 * Created during field initialisation, so it binds to the looper of the thread that builds the
	 * activity, the main thread. That lets PostCommentThread trigger toasts safely.
	 */
	private MHandler mHandler = new MHandler();

	private class MHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only messages with what equal to ACTION_POST_COMMENT are handled, and "flag" is the
			// boolean returned by postComment.
			if (msg.what == ACTION_POST_COMMENT) {
				if (msg.getData().getBoolean("flag")) {
					Toast.makeText(getApplicationContext(), R.string.pin_lun_cheng_gong,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), R.string.pin_lun_shi_bai,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/* 新闻详情图片 */
	ViewPager viewPage;
	/* 数据服务处理 */
	NewsServer server = new NewsServer();
	private final int ACTION_POST_COMMENT = 1;
	Dialog replyDailog;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_news_detail);
		// On recreation the id comes from the bundle written in onSaveInstanceState, and the
		// static PublicValue.USER is reloaded from stored user info.
		if (savedInstanceState != null) {
			newsID = savedInstanceState.getInt("newsId");
			PublicValue.USER = Tools.getUserInfo(this);
		} else {
			// A missing extra yields id 0, which is then requested from the server like any other
			// id.
			newsID = getIntent().getIntExtra("newsId", 0);
		}

		Tools.getScreenWidth(this);

		viewPage = (ViewPager) findViewById(R.id.pager);

		backButton = (ImageView) findViewById(R.id.back);
		tvDraft = (FontTextView) findViewById(R.id.tv_draft);
		menuButton = (ImageView) findViewById(R.id.menu);
		commentButton = (ImageView) findViewById(R.id.commentCount);
		shareButton = (ImageView) findViewById(R.id.share);
		reply = (LinearLayout) findViewById(R.id.reply);
		commentNumber = (TextView) findViewById(R.id.commentCountNumber);
		setNeedBackGesture(false);
		GetData get = new GetData();
		get.execute();
		// The link built here matches the one the copy-link menu action puts on the clipboard.
		targetId = String.valueOf(newsID);
		targetUrl = PublicValue.BASEURL + "lookHtmlFromTemplet.do?newsid="
				+ newsID;

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The user is re-read on every onStart, so returning from LoginActivity makes the reply
		// dialog available without recreating the activity.
		PublicValue.USER = Tools.getUserInfo(this);
		PublicValue.HARDID = SharedPreferencesTools.getValue(this, "UUID", "UUID");
		// Back is wired here so it works while data is loading; the other buttons get listeners
		// only in GetData.onPostExecute.
		backButton.setOnClickListener(new OnClick());

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("newsId", newsID);
	}

	/**
	 * 跳转到登录页面
	 * 
	 */
	private void callLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Description: 回复新闻评论建议内容
	 * 
	 * @return void
	 */
	private void alertInputDialog() {
		// Without a logged-in user the login screen opens instead and no dialog is shown; the user
		// must tap reply again afterwards.
		if (PublicValue.USER == null) {
			callLoginActivity();
			return;
		}
		replyDailog = new Dialog(this);
		replyDailog.show();
		Window window = replyDailog.getWindow();
		window.setContentView(R.layout.reply_layout);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final EditText editText = (EditText) window.findViewById(R.id.edit);
		ImageView cancelButton = (ImageView) window.findViewById(R.id.cancel);
		ImageView saveButton = (ImageView) window.findViewById(R.id.save);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				replyDailog.cancel();
			}
		});
		// when reopen,echo draft
		if (!TextUtils.isEmpty(draft)) {
			editText.setText(draft);
			editText.setSelection(draft.length());
		}

		// Every way of closing the dialog (the cancel button, back, or save) ends here, so the
		// field's current text always becomes the draft.
		replyDailog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			/**
			 * this method will be invoked when dialog is cancel,
			 * */
			@Override
			public void onCancel(DialogInterface dialog) {
				// save draft, echo it when dialog is open next time
				draft = editText.getText().toString();
				echoDraft();
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String commentInfo = editText.getText().toString();
				// An empty comment or one over 200 characters shows a toast and keeps the dialog
				// open; a 201-character text is rejected, while 200 is accepted.
				if (commentInfo == null || "".equals(commentInfo)) {
					Toast.makeText(getApplicationContext(), R.string.qingtainxiepinlunnei,
							Toast.LENGTH_SHORT).show();
					return;

				} else if (commentInfo.length() > 200) {
					Toast.makeText(getApplicationContext(),
							R.string.pin_lun_xiao_yu_200, Toast.LENGTH_SHORT).show();
					return;

				}

				// The post uses replyId 0 and an empty uid. The dialog closes at once, and success
				// or failure is reported later by mHandler.
				if (PublicValue.USER != null) {
					PostCommentThread postCommentThread = new PostCommentThread(
							newsID, 0, PublicValue.USER.getId(),
							editText.getText().toString(), "");
					postCommentThread.start();
				}
				// 清除草稿
				editText.setText("");
				// The text was cleared just before, so onCancel stores an empty draft and
				// echoDraft shows the plain input hint again.
				replyDailog.cancel();
			}
		});

	}

	/**
	 * With draft "hi" the bar shows "「草稿」hi". The span covers offsets 0 to 4, exactly the four
	 * bracket-and-label characters, so only that prefix is coloured.
	 */
	void echoDraft() {
		if (TextUtils.isEmpty(draft)) {
			tvDraft.setText(R.string.input_pen);
		} else {
			String showText = String.format("「草稿」%s", draft);
			SpannableStringBuilder ssb = new SpannableStringBuilder(showText);
			ForegroundColorSpan fcs = new ForegroundColorSpan(
					Color.parseColor("#bf0200"));
			ssb.setSpan(fcs, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvDraft.setText(ssb);
		}
	}

	/**
	 * Description: 弹出菜单对话框
	 * 
	 */
	private void alertMenuDialog() {
		// The dialog is shown before its window gets content, and it is then pinned to the bottom
		// with no padding and its width set to PublicValue.WIDTH.
		menuDialog = new Dialog(this);

		menuDialog.show();
		Window window = menuDialog.getWindow();
		window.setContentView(R.layout.img_news_detail_menu_layout);
		window.setGravity(Gravity.BOTTOM);
		window.getDecorView().setPadding(0, 0, 0, 0);
		Tools.getScreenWidth(this);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		lp.width = PublicValue.WIDTH;
		window.setAttributes(lp);

		Button collectButton = (Button) window.findViewById(R.id.collect);
		// 复制连接
		Button copyUrlButton = (Button) window.findViewById(R.id.copy_url);
		// 图片下载
		Button downloadButton = (Button) window.findViewById(R.id.downloadimage);

		// 收藏
		collectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The success toast is shown and the menu closed whatever addCollect does.
				new SqlHleper().addCollect(news, ImgNewsDetailActivity.this);
				Toast.makeText(getApplicationContext(),
						R.string.shou_cang_cheng_gong, Toast.LENGTH_SHORT).show();
				menuDialog.cancel();
			}
		});
		// 复制连接
		copyUrlButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try {
					// API 10 and below only has android.text.ClipboardManager. Newer levels use
					// ClipData on android.content.ClipboardManager. Any exception is swallowed
					// without a toast, and the menu closes either way.
					if (Build.VERSION.SDK_INT < 11) {
						ClipboardManager myClipboard;
						myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						// 网址
						myClipboard.setText(PublicValue.BASEURL
								+ "lookHtmlFromTemplet.do?newsid=" + newsID);
					} else {
						android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						cm.setPrimaryClip(ClipData.newPlainText(
								"url",
								PublicValue.BASEURL
										+ "lookHtmlFromTemplet.do?newsid=" + newsID));
					}
					Toast.makeText(getApplicationContext(), R.string.fu_zhi_cheng_gong,
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}
				menuDialog.cancel();
			}
		});
		// 图片下载
		downloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pager's current page index selects the matching NewsFile. The image URL is
				// the server path, the file's folder, the medium size segment and the file name
				// joined in that order.
				int turnPicPs = viewPage.getCurrentItem();
				NewsFile file = news.getListpic().get(turnPicPs);
				imgpath = PublicValue.IMAGE_SERVER_PATH + file.getFilePath()
						+ PublicValue.IMG_SIZE_M + file.getFileName();
				// imgpath is a field, so the thread reads the value set just above; a second tap
				// before it runs would replace it.
				new saveImagviewThread().start();
				Log.i("info", PublicValue.IMAGE_SERVER_PATH + file.getFilePath()
						+ PublicValue.IMG_SIZE_M + file.getFileName());
				menuDialog.cancel();
			}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Calling getResources here resets a non-default font scale before the superclass handles
		// the change.
		if (newConfig.fontScale != 1) {
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		// Whenever the system font scale is not 1, the configuration is replaced with defaults, so
		// text keeps its default size on this screen. setToDefaults resets every configuration
		// field, not just fontScale.
		Resources res = super.getResources();
		if (res.getConfiguration().fontScale != 1) {// 非默认值
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();// 设置默认
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}

	class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// One listener class serves all buttons and dispatches by comparing the clicked view
			// with each field by identity.
			if (v == backButton) {
				finish();
			} else if (v == reply) {
				alertInputDialog();
			} else if (v == shareButton) {
				ShareTools shareTools = new ShareTools();
				shareTools.showShare(false, null, ImgNewsDetailActivity.this, news);
			} else if (v == menuButton) {
				alertMenuDialog();
			} else if (v == commentButton) {
				Intent it = new Intent(ImgNewsDetailActivity.this,
						NewsReviewActivity.class);
				// The comments screen receives the loaded news id and short title, which is why
				// this listener is attached only after a successful fetch.
				it.putExtra("newsId", news.getId());
				it.putExtra("title", news.getShorttitle());
				startActivity(it);
			}
		}

	}

	class PostCommentThread extends Thread {
		private Integer newsId;
		private Integer replyId;
		private String txt;
		private String uid;
		private Integer memberid;

		/**
		 * The argument order differs from postComment, which takes text, newsId, memberid, uid,
		 * replyId.
		 */
		public PostCommentThread(Integer newsId, Integer replyId, Integer memberid,
				String txt, String uid) {
			super();
			this.memberid = memberid;
			this.newsId = newsId;
			this.replyId = replyId;
			this.txt = txt;
			this.uid = uid;
		}

		@Override
		public void run() {
			NewsCommentServer server = new NewsCommentServer();
			boolean flag = server.postComment(txt, newsId, memberid, uid, replyId);
			Message message = new Message();
			message.what = ACTION_POST_COMMENT;
			Bundle data = new Bundle();
			data.putBoolean("flag", flag);
			message.setData(data);
			mHandler.sendMessage(message);

		}
	}

	class saveImagviewThread extends Thread {
		@Override
		public void run() {
			new FileUtils(ImgNewsDetailActivity.this);
			MD5.md5(imgpath);
			try {
				// The download blocks this worker thread, and the bitmap is written to the
				// gallery. An IOException from either call skips the completion toast and only
				// logs the trace.
				bitmap = BitmapUtil.returnBitMap(imgpath);
				FileUtils.saveImageToGallery(ImgNewsDetailActivity.this, bitmap);

				try {
					// The toast is delayed by 2000 ms after saving, then posted to the UI thread
					// because toasts cannot be shown from this worker.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(ImgNewsDetailActivity.this,
								R.string.tu_pian_xia_zai_wan_cheng, 5).show();
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.i("imgpath", imgpath);
		}

	}

	/**
	 * Description 获取数据
	 * 
	 * @class GetData
	 * 
	 */
	private class GetData extends AsyncTask<Object, Object, Integer> {
		@Override
		protected Integer doInBackground(Object... params) {
			// getNewsDetail returns JSON in which "ret" equal to 1 marks success and "data" holds
			// the NewsPub. Any other "ret", malformed JSON, a missing key or a null string all
			// yield 0.
			String json = server.getNewsDetail(newsID, 0, "");
			try {
				JSONObject obj = new JSONObject(json);
				if (obj.getInt("ret") == 1) {
					news = new Gson().fromJson(obj.getString("data"), NewsPub.class);
					return 1;
				} else {
					return 0;
				}
			} catch (Exception ex) {
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Any result other than 1 shows the failure toast and returns. No listener except back
			// is ever attached, so no handler can run with news unset.
			if (result != 1) {
				String msg = "获取新闻失败";
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (news.getListpic() == null || news.getListpic().size() <= 0) {
				return;
			}
			List<NewsFile> list = news.getListpic();
			ImgNewsDetailAdapter ada = new ImgNewsDetailAdapter(list,
					news.getTitle(), ImgNewsDetailActivity.this);
			viewPage.setAdapter(ada);
			viewPage.setCurrentItem(0);
			// The count is written only when positive, so zero leaves the layout's own text in
			// place.
			if (news.getNewsPubExt().getReviewcount() > 0) {
				commentNumber.setText("" + news.getNewsPubExt().getReviewcount());
			}
			// Listeners are attached last, after news is known to be non-null and to have at least
			// one picture, because every handler reads news or the pager.
			reply.setOnClickListener(new OnClick());
			menuButton.setOnClickListener(new OnClick());
			commentButton.setOnClickListener(new OnClick());
			shareButton.setOnClickListener(new OnClick());
		}
	}

}
