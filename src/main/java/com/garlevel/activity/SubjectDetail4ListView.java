/*
 * Shows the news list of one subject. onCreate reads the subject id, title, cover image and
 * summary from saved state or the launch intent, wires the buttons and the pull-to-refresh list,
 * and onStart starts the first refresh. Each refresh or load-more runs a LoadData task that
 * fetches a page from NewsServer, starting after startid. On the first page, LoadData also puts a
 * synthetic header item of type -3, holding the cover and summary, at the top. Tapping a row
 * routes by infotype and type to a detail activity, and loadGeneration lets a refresh discard
 * tasks started before it.
 */
package com.garlevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.FontTextView;
import com.garlevel.UI.XListView;
import com.garlevel.adapter.PublicNewsAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.magnum.$;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.ShareTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 专题详情
 */
public class SubjectDetail4ListView extends Activity implements XListView.IXListViewListener {
	// 分页标记
	private int startid = -1;
	/**
	 * Incremented by each refresh. Every LoadData captures it and ignores its result if it no
	 * longer matches, so a page fetched before a pull-to-refresh is not merged into the reset
	 * list.
	 */
	private int loadGeneration;
	// 每页显示数目
	private int count = 10;

	// 容器
	private List<NewsPub> mList = new ArrayList<NewsPub>();
	// listview自定义实现
	private XListView mListView;
	private LayoutInflater mInflater;

	/**
	 * Set on the first onStart; each refresh formats the interval from it to now for the list's
	 * refresh-time label.
	 */
	private long flushTime;

	private Button backBtn;
	private Button share;
	// 新闻中心列表adapter
	private PublicNewsAdapter adapter = null;

	private String titleValue; // 标题
	private FontTextView title; // 标题
	/**
	 * Subject id sent to NewsServer and the share call; it is 0 when the intent carries no newsId.
	 */
	private int sid;
	private String subjectFaceImage;
	private String subjectSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subject_detail_listview_layout);

		// A restored instance reads the same four keys that onSaveInstanceState writes, so the
		// subject survives recreation without its intent.
		if (savedInstanceState != null) {
			sid = savedInstanceState.getInt("newsId");
			titleValue = savedInstanceState.getString("title");
			subjectFaceImage = savedInstanceState.getString("faceImage");
			subjectSummary = savedInstanceState.getString("summary");
		} else {
			sid = getIntent().getExtras().getInt("newsId", 0);
			titleValue = getIntent().getExtras().getString("title");
			// Values that $.isEmpty accepts become empty strings. A nested subject opened from
			// this screen gets only title and newsId, so its cover and summary end up empty here.
			if ($.isEmpty(titleValue)) {
				titleValue = "";
			}
			subjectFaceImage = getIntent().getExtras().getString("faceImage");
			if ($.isEmpty(subjectFaceImage)) {
				subjectFaceImage = "";
			}
			subjectSummary = getIntent().getExtras().getString("summary");
			if ($.isEmpty(subjectSummary)) {
				subjectSummary = "";
			}
		}

		// If logging the cover path throws, finish() is called on the activity.
		try {
			Log.e("subjectFaceImage", subjectFaceImage);
		} catch (Exception e) {
			finish();
		}

		backBtn = (Button) findViewById(R.id.back);
		share = (Button) findViewById(R.id.share); // 分享按钮
		title = (FontTextView) findViewById(R.id.title);
		title.setText(titleValue);

		mListView = (XListView) findViewById(R.id.listView);
		// Both pull directions are enabled and reach onRefresh and onLoadMore through this
		// activity as listener.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);

		adapter = new PublicNewsAdapter(SubjectDetail4ListView.this, mList); // 用adapter作为对listview的封装，方便listview的动态更新
		adapter.setIsHideClickCount(true);
		mListView.setAdapter(adapter);// 给listview设置了一个关联的上面定义的adapter的适配器
		
		initEvent();
	}

	/***
	 * 初始化事件监听器
	 */
	private void initEvent() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		share.setOnClickListener(v -> {
			ShareTools shareTools = new ShareTools();
			System.out.println("分享的sid = " + sid);
			shareTools.ShareSubject(false, null,
					SubjectDetail4ListView.this, sid, titleValue, subjectFaceImage);
		});

		// 列表点击打开新闻详细内容
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()

		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// List positions are offset by one against mList, so position 1 maps to mList
					// index 0. An index out of range throws and is swallowed by the catch below.
					NewsPub pub = mList.get(position - 1);
					// Rows with a negative type, such as the header that LoadData adds with type
					// -3, do nothing on click.
					if (pub.getNewsPubExt().getType() < 0)
						return;

					// type: -3：header 1:picture 3:voice 7:link
					// infotype: 2:专题 4:live
					NewsPubExt pubExt = pub.getNewsPubExt();
					Tools.log("2018 专题ext=" + new Gson().toJson(pubExt));
					Intent intent;
					// infotype is checked before type. A subject (2) reopens this activity for the
					// nested subject, and a live item (4) opens the live screen with its live id
					// and an empty createtime.
					if (pubExt.getInfotype() == 2) {
						intent = new Intent(SubjectDetail4ListView.this,
								SubjectDetail4ListView.class);
						intent.putExtra("title", pub.getTitle());
					} else if (pubExt.getInfotype() == 4) {
						intent = new Intent(SubjectDetail4ListView.this,
								LiveDetileActivity.class);
						intent.putExtra("title", pub.getTitle());
						intent.putExtra("liveid", pub.getNewsPubExt()
								.getLiveId());
						intent.putExtra("createtime", "");
					} else {
						// Other items route by type: 3 to voice, 1 to picture, 7 to the web view,
						// and 2 or any other value to the plain news detail.
						if (pubExt.getType() == 3) {
							intent = new Intent(SubjectDetail4ListView.this,
									VoiceNewsDetailActivity.class);
						}
						else if (pubExt.getType() == 1) {
							intent = new Intent(SubjectDetail4ListView.this,
									ImgNewsDetailActivity.class);
						}
						else if (pubExt.getType() == 2) {
							intent = new Intent(SubjectDetail4ListView.this,
									NewsDetailActivity.class);
						}
						else if (pubExt.getType() == 7) {
							intent = new Intent(
									SubjectDetail4ListView.this,
									XWebviewActivity.class);
							intent.putExtra("title", pub.getTitle());
							intent.putExtra("url", pub.getNewsPubExt().getUrl());
							// The share image URL is the cover path, then PublicValue.IMG_SIZE_M,
							// then the cover file name.
							intent.putExtra("shareimg", pub
									.getNewsPubExt().getFaceimgpath()
									+ PublicValue.IMG_SIZE_M
									+ pub.getNewsPubExt().getFaceimgname());
							intent.putExtra("isshow", 1);
						} else {
							intent = new Intent(SubjectDetail4ListView.this,
									NewsDetailActivity.class);
						}
					}
					// Every route passes the item id as newsId, which this activity itself reads
					// as the subject id.
					intent.putExtra("newsId", pub.getId());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fetches one page in the background and merges it on the UI thread. Result -1 means the
	 * server returned null, 0 an empty page and 1 data.
	 */
	private class LoadData extends AsyncTask<Object, Integer, Integer> {

		private List<NewsPub> tempList;
		/**
		 * Initialised when the task object is constructed, so it records the generation current at
		 * request time.
		 */
		private final int generation = loadGeneration;

		@Override
		protected void onPreExecute() {
			// The list stays disabled until the end of onPostExecute, for results that are not
			// stale.
			mListView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			NewsServer server = new NewsServer();
			// startid is the id of the last row shown, or -1 for the first page; count limits the
			// page to 10.
			tempList = server.getNewsListBySubjectId(sid, count, startid);
			if (null == tempList) {
				return -1;
			} else if (tempList.size() <= 0) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A stale task returns here without touching mList, startid or the indicators.
			if (generation != loadGeneration)
				return;
			switch (result) {
			case -1:
				Toast.makeText(getApplicationContext(), R.string.getDataFial,
						Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(getApplicationContext(), R.string.noMoreData,
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// On the first page the old rows are dropped and a header is rebuilt, so after a
				// successful refresh mList index 0 holds the header.
				if (startid <= 0) {
					mList.clear();
					adapter.notifyDataSetChanged();;
					NewsPub header = new NewsPub();
					header.getNewsPubExt().setFaceimgname("");
					// The header keeps the full cover URL in faceimgpath with an empty file name,
					// and the header row shows faceimgpath as is.
					header.getNewsPubExt().setFaceimgpath(subjectFaceImage);
					header.getNewsPubExt().setType(-3);
					header.setBody(subjectSummary);
					mList.add(header);
				}
				mList.addAll(tempList);
				adapter.notifyDataSetChanged();
				break;
			}

			// Paging continues from the last row in mList; for example, rows with ids 50 down to
			// 41 make the next request start at 41. On -1 or 0 mList is unchanged, so startid is
			// read from the same last row.
			if (null != mList && mList.size() > 0) {
				startid = mList.get(mList.size() - 1).getId();
			}
			// Stops both the refresh and the load-more indicator, whichever one started this task.
			stopLoad();
			mListView.setEnabled(true);
		}
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// isFrist limits the automatic refresh to the first onStart of this instance, so coming
		// back from a detail screen does not reload.
		if (isFrist) {
			flushTime = new Date().getTime();
			onRefresh();
		}
		isFrist = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("newsId", sid);
		outState.putString("title", titleValue);
		outState.putString("faceImage", subjectFaceImage);
		outState.putString("summary", subjectSummary);
	}

	// 是否加载页面
	private boolean isFrist = true;

	@Override
	public void onRefresh() {
		// Resetting startid to -1 makes the next LoadData rebuild from the first page, and
		// incrementing loadGeneration discards any task still running.
		startid = -1;
		loadGeneration++;
		long nowTime = new Date().getTime();
		String timeStinrg = Tools.getTimeInterval(flushTime, nowTime);
		mListView.setRefreshTime(timeStinrg);
		// 加载数据
		new LoadData().execute(100);
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps startid and loadGeneration, so the new page is added after the current
		// last row. doInBackground does not read the argument 100.
		new LoadData().execute(100);
	}

	/**
	 * 停止所有刷新、加载。主要是由于：如果下拉刷新或者上拉加载失败，需要停止该动作。
	 * 如果是成功，则表示该动作已经停止，故无影响。
	 */
	public void stopLoad() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}

	/**
	 * Renders two view types: 1 for rows whose NewsPubExt type is negative (the header) and 0 for
	 * news rows. getView picks the builder from getItemViewType.
	 */
	private class Adapter extends BaseAdapter {
		private AnimateFirstDisplayListener mListener = new AnimateFirstDisplayListener();
		private AnimateFirstDisplayListener1 mListener1 = new AnimateFirstDisplayListener1();

		public Adapter() {
			// Also initialises the activity's mInflater and this adapter's image loader and
			// options, used by both row kinds with one placeholder drawable.
			mInflater = LayoutInflater.from(SubjectDetail4ListView.this);
			mImageLoader = ImageLoader.getInstance();
			mOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.image_start_error)
					.showImageForEmptyUri(R.drawable.image_start_error)
					.showImageOnFail(R.drawable.image_start_error)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(0)).build();
		}

		private ImageLoader mImageLoader;
		private DisplayImageOptions mOptions;

		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			NewsPub item = mList.get(position);
			if (item.getNewsPubExt().getType() < 0) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			switch (getItemViewType(position)) {
			case 0:
				view = getItemView(position, convertView, parent);
				break;
			case 1:
				view = getFaceItemView(position, convertView, parent);
				break;
			}
			return view;
		}

		private View getFaceItemView(int position, View convertView,
				ViewGroup parent) {
			FaceImageHolder holder = null;
			NewsPub pub = mList.get(position);
			// Views are recycled only within their own type, so a convertView here was built by
			// this method and carries a FaceImageHolder tag.
			if (convertView == null) {
				holder = new FaceImageHolder();
				convertView = mInflater.inflate(
						R.layout.list_item_face_img_layout, null);
				holder.faceImg = (ImageView) convertView
						.findViewById(R.id.subjectFaceImage);
				holder.summary = (TextView) convertView
						.findViewById(R.id.subjectSummary);
			} else {
				holder = (FaceImageHolder) convertView.getTag();
			}
			// 显示头条背景图片
			mImageLoader.displayImage(pub.getNewsPubExt().getFaceimgpath(), holder.faceImg,
					mOptions, mListener1);
			// 如果副标题为空则隐藏
			if (pub.getBody() == null || pub.getBody().equals("")) {
				holder.summary.setVisibility(View.GONE);
			} else {
				// A fixed prefix is put before the summary text.
				holder.summary.setText("\ufffd\ufffd\ufffd\ufffd" + pub.getBody());
			}

			// The tag is set after each bind, so a recycled view keeps its holder.
			convertView.setTag(holder);
			return convertView;
		}

		private class AnimateFirstDisplayListener1 extends
				SimpleImageLoadingListener {

			/**
			 * URIs this listener has already faded in; later loads of the same URI skip the 500 ms
			 * fade.
			 */
			final List<String> displayedImages = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null) {
					// On success BitmapTools cuts the bitmap with ratio 0.5, and the view is sized
					// from PublicValue.WIDTH with the same ratio, replacing the image the loader
					// set.
					LinearLayout.LayoutParams layoutParams = Tools.getLinearLayoutParams(
							PublicValue.WIDTH, 0.5f);
					ImageView imageView = (ImageView) view;
					Bitmap map = BitmapTools.cutBitmap(loadedImage, 0.5f);
					imageView.setImageBitmap(map);
					imageView.setLayoutParams(layoutParams);
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				}
			}
		}

		private class FaceImageHolder {
			ImageView faceImg; // 封面图片
			TextView summary; // 副标题
		}

		private View getItemView(int position, View convertView,
				ViewGroup parent) {
			Holder holder;
			NewsPub pub = mList.get(position);
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.news_list, null);
				holder.comment = ((TextView) convertView
						.findViewById(R.id.newsCommen));
				holder.title = ((TextView) convertView
						.findViewById(R.id.newsTitle));
				holder.digest = ((TextView) convertView
						.findViewById(R.id.newsDigest));
				holder.faceImg = ((ImageView) convertView
						.findViewById(R.id.newsPic));
				holder.newsTag = ((TextView) convertView
						.findViewById(R.id.newsTag));
				holder.news_comment = ((LinearLayout) convertView
						.findViewById(R.id.news_commen));
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The comment block is shown again explicitly when reviewcount is not 0, because a
			// recycled row may have hidden it.
			if (pub.getNewsPubExt().getReviewcount() == 0) {
				holder.news_comment.setVisibility(View.GONE);
			} else {
				holder.news_comment.setVisibility(View.VISIBLE);
			}

			holder.comment.setText("" + pub.getNewsPubExt().getReviewcount());
			holder.title.setText(pub.getShorttitle());
			// Without a digest, the row shows Tools.cutString(body, 0, 50) of the body instead.
			if (pub.getDigest() != null && !"".equals(pub.getDigest())) {
				holder.digest.setText(pub.getDigest());
			} else {
				holder.digest.setText(Tools.cutString(pub.getBody(), 0, 50));
			}

			// 如果图片不为空则显示图片
			if (pub.getNewsPubExt().getFaceimgname() != null && !"".equals(pub.getNewsPubExt().getFaceimgname())
					&& pub.getNewsPubExt().getFaceimgpath() != null && !"".equals(pub.getNewsPubExt().getFaceimgpath())) {
				holder.faceImg.setVisibility(View.VISIBLE);
				mImageLoader
						.displayImage(PublicValue.IMAGE_SERVER_PATH
								+ pub.getNewsPubExt().getFaceimgpath()
								+ PublicValue.IMG_SIZE_S
								+ pub.getNewsPubExt().getFaceimgname(),
								holder.faceImg, mOptions, mListener);
			} else {
				holder.faceImg.setVisibility(View.GONE);
			}

			// Infotypes 1 and 2 show fixed tag labels. 0 and any other value make the tag
			// INVISIBLE, which unlike GONE keeps its layout space.
			switch (pub.getNewsPubExt().getInfotype()) {
			case 0:
				holder.newsTag.setVisibility(View.INVISIBLE);
				break;
			case 1:
				holder.newsTag.setText("\u052d\ufffd\ufffd");
				holder.newsTag.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.newsTag.setText("\u05e8\ufffd\ufffd");
				holder.newsTag.setVisibility(View.VISIBLE);
				break;
			default:
				holder.newsTag.setVisibility(View.INVISIBLE);
				break;
			}
			convertView.setTag(holder);
			return convertView;
		}

		private class Holder {
			TextView comment; // 评论数
			TextView title; // 标题
			TextView digest; // 摘要
			TextView newsTag; // 标签
			ImageView faceImg;// 图片
			LinearLayout news_comment;// 评论布局
		}

		private class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

			/**
			 * The same first-display fade as the header listener, without the cut or resize.
			 */
			final List<String> displayedImages = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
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
}
