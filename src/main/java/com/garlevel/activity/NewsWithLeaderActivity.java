/*
 * Shows a paged list of news items for one leader, who arrives as a serialized extra and is
 * restored from saved state. onStart starts the first refresh once. Pull-to-refresh and load-more
 * both run LoadData, which fetches count items after startid on a background thread and merges
 * them into mList on the UI thread. startid works as a cursor: -1 means start over, and after each
 * load it becomes the id of the last item held. loadGeneration lets a refresh discard results from
 * loads started before it, and a tapped row opens a detail screen chosen by the item's type.
 */
package com.garlevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.UI.XListView;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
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
 * 某个领导的新闻列表
 *
 */
public class NewsWithLeaderActivity extends Activity implements XListView.IXListViewListener {

	private Button backBtn;
	private XListView mListView;
	private Adapter mAdapter;
	/**
	 * Paging cursor sent to the server: -1 asks for the first page, otherwise it is the id of the
	 * last item in mList.
	 */
	private int startid = -1;
	/**
	 * Incremented by each refresh; every LoadData task captures it when created and drops its
	 * result if the value has moved on.
	 */
	private int loadGeneration;
	/**
	 * Page size requested per load.
	 */
	private int count = 10;
	private List<NewsPub> mList = new ArrayList<NewsPub>();
	private LayoutInflater mInflater;
	private NewsServer server = new NewsServer();
	private TextView title;
	private Leader leader;
	/**
	 * Set only on the first onStart, so the refresh label always measures time since that first
	 * load.
	 */
	private long flushTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subject_detail_listview_layout);
		if (savedInstanceState != null) {
			// Saved state takes priority over the intent, so the leader survives activity
			// recreation.
			leader = (Leader) savedInstanceState.getSerializable("leader");
		} else {
			Bundle bundle = getIntent().getExtras();
			leader = (Leader) bundle.getSerializable("leader");
		}
		backBtn = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		title.setText(leader.getLeadername());
		mListView = (XListView) findViewById(R.id.listView);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mAdapter = new Adapter();
		mListView.setAdapter(mAdapter);
		initEvent();
	}

	private void initEvent() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					// The tapped position is shifted down by one before indexing mList, so the
					// first data row is position 1; an out-of-range index or any other exception
					// is caught and only printed.
					NewsPub pub = mList.get(arg2 - 1);
					Intent it = null;
					NewsPubExt newsPubExt = pub.getNewsPubExt();
					// infotype 2 is tested before type, so such an item opens
					// SubjectDetail4ListView whatever its type. It is also the only branch that
					// passes title, summary and a face image built as path + medium size + name,
					// with no server prefix.
					if (newsPubExt.getInfotype() == 2) {
						it = new Intent(NewsWithLeaderActivity.this, SubjectDetail4ListView.class);
						it.putExtra("title", pub.getTitle());
						it.putExtra("summary", pub.getDigest());
						it.putExtra("faceImage", pub.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M
								+ pub.getNewsPubExt().getFaceimgname());
					} else if (newsPubExt.getType() == 3) {
						it = new Intent(NewsWithLeaderActivity.this, VoiceNewsDetailActivity.class);
					} else if (newsPubExt.getType() == 1) {
						it = new Intent(NewsWithLeaderActivity.this, ImgNewsDetailActivity.class);
					} else if (newsPubExt.getType() == 2) {
						it = new Intent(NewsWithLeaderActivity.this, NewsDetailActivity.class);
					} else {
						it = new Intent(NewsWithLeaderActivity.this, NewsDetailActivity.class);
					}
					it.putExtra("newsId", pub.getId());
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Only the first onStart loads data; returning from a detail screen keeps the current list and
	 * scroll state.
	 */
	private boolean isFrist = true;

	@Override
	protected void onStart() {
		super.onStart();
		if (isFrist) {
			flushTime = new Date().getTime();
			onRefresh();
		}
		isFrist = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("leader", leader);
	}

	private class Adapter extends BaseAdapter {
		private AnimateFirstDisplayListener mListener = new AnimateFirstDisplayListener();
		private ImageLoader mImageLoader;
		private DisplayImageOptions mOptions;

		public Adapter() {
			mInflater = LayoutInflater.from(NewsWithLeaderActivity.this);
			mImageLoader = ImageLoader.getInstance();
			mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_start_error).showImageForEmptyUri(R.drawable.image_start_error)
					.showImageOnFail(R.drawable.image_start_error).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			View view;
			NewsPub mp = mList.get(position);
			if (convertView == null) {
				holder = new Holder();
				view = mInflater.inflate(R.layout.news_list, null);
				holder.comment = (TextView) view.findViewById(R.id.newsCommen);
				holder.title = (TextView) view.findViewById(R.id.newsTitle);
				holder.digest = (TextView) view.findViewById(R.id.newsDigest);
				holder.faceImg = (ImageView) view.findViewById(R.id.newsPic);
				holder.newsTag = (TextView) view.findViewById(R.id.newsTag);
			} else {
				view = convertView;
				holder = (Holder) view.getTag();
			}

			// Concatenating with "" passes a String; setText with a bare int would be taken as a
			// resource id.
			holder.comment.setText("" + mp.getNewsPubExt().getReviewcount());
			holder.title.setText(Tools.cutString(mp.getShorttitle(), 0, 13));
			// When the digest is null or empty, the first 50 characters of the body, cut by the
			// same helper, stand in for it.
			if (mp.getDigest() != null && !"".equals(mp.getDigest())) {
				holder.digest.setText(mp.getDigest());
			} else {
				holder.digest.setText(Tools.cutString(mp.getBody(), 0, 50));
			}
			// The picture is shown only when both name and path are non-empty; otherwise it is
			// hidden so a recycled row shows no leftover image.
			if (mp.getNewsPubExt().getFaceimgname() != null && !"".equals(mp.getNewsPubExt().getFaceimgname()) && mp.getNewsPubExt().getFaceimgpath() != null
					&& !"".equals(mp.getNewsPubExt().getFaceimgpath())) {
				holder.faceImg.setVisibility(View.VISIBLE);
				// The small-size URL is server path + image path + IMG_SIZE_S + image name.
				mImageLoader.displayImage(PublicValue.IMAGE_SERVER_PATH + mp.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_S + mp.getNewsPubExt().getFaceimgname(), holder.faceImg,
						mOptions, mListener);
			} else {
				holder.faceImg.setVisibility(View.GONE);
			}
			// INVISIBLE rather than GONE keeps the tag's space, so titles line up whether or not a
			// tag shows.
			switch (mp.getNewsPubExt().getInfotype()) {
			case 0:
				holder.newsTag.setVisibility(View.INVISIBLE);
				break;
			case 1:
				holder.newsTag.setText("原创");
				holder.newsTag.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.newsTag.setText("专题");
				holder.newsTag.setVisibility(View.VISIBLE);
				break;
			default:
				holder.newsTag.setVisibility(View.INVISIBLE);
				break;
			}

			// The holder is re-tagged on every call, which also covers newly inflated views.
			view.setTag(holder);
			return view;
		}

		private class Holder {
			TextView comment;
			TextView title;
			TextView digest;
			ImageView faceImg;
			TextView newsTag;
		}

		private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

			/**
			 * URIs that have already faded in once, so rows scrolled back into view appear without
			 * replaying the animation.
			 */
			final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (bitmap != null) {
					// 居中裁剪为4:3后显示
					ImageView imageView = (ImageView) view;

					float imgheight = bitmap.getHeight();
					float imgwidth = bitmap.getWidth();
					// Crops the centre to 4:3. For 400 wide × 600 high, f = 1.5 > 0.75, so y = 300
					// and offsetY = 150. For 1000 × 500, f = 0.5, so x = 666 and offsetX = 167.
					// For 800 × 600, f = 0.75 and nothing is cut.
					float f = imgheight / imgwidth;
					int x = (int) imgwidth;
					int y = (int) imgheight;
					try {
						if (f > 0.75) {
							// 超过3: 4
							y = x * 3 / 4;
						} else {
							x = y * 4 / 3;
						}
						int offsetX = (bitmap.getWidth() - x) / 2;
						int offsetY = (bitmap.getHeight() - y) / 2;
						Matrix matrix = new Matrix();
						// Unit scale, so createBitmap only crops.
						matrix.postScale(1f, 1f);
						Bitmap createBitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, x, y, matrix, true);
						imageView.setImageBitmap(createBitmap);
					} catch (Exception e) {
						// If cropping throws, the uncropped bitmap is shown.
						imageView.setImageBitmap(bitmap);
					}

					if (!displayedImages.contains(imageUri)) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				}
			}
		}

	}

	private class LoadData extends AsyncTask<Object, Integer, Integer> {

		private List<NewsPub> tempList;
		/**
		 * Read on the UI thread at construction, before execute runs.
		 */
		private final int generation = loadGeneration;

		@Override
		protected void onPreExecute() {
			// Taps are blocked while a load is in flight and re-enabled in onPostExecute.
			mListView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			// startid is read here, on the worker thread, when the task actually runs.
			tempList = server.getNewsListByLeaderId(leader.getId(), count, startid);
			if (tempList == null) {
				return -1;
			} else if (tempList.size() <= 0) {
				return 0;
			}
			return 1;
		}

		@Override
		protected void onPostExecute(Integer reCode) {
			// A stale task returns before stopLoad and re-enabling, leaving both to the newer
			// task.
			if (generation != loadGeneration)
				return;
			switch (reCode) {
			case -1:
				Toast.makeText(getApplicationContext(), R.string.getDataFial, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(getApplicationContext(), R.string.noMoreData, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// A non-positive cursor means this is a refresh, so the old items are replaced
				// rather than appended to.
				if (startid <= 0) {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				mList.addAll(tempList);
				mAdapter.notifyDataSetChanged();
				break;
			}
			// The cursor is recomputed after errors and empty pages too, so it always points at
			// the last item shown.
			if (mList != null && mList.size() > 0) {
				startid = mList.get(mList.size() - 1).getId();
			}
			stopLoad();
			mListView.setEnabled(true);
		};

	}

	@Override
	public void onRefresh() {
		startid = -1;
		// Resetting the cursor and bumping the generation before starting makes any earlier
		// in-flight load discard its page.
		loadGeneration++;
		long date = new Date().getTime();
		String timeInterval = Tools.getTimeInterval(flushTime, date);
		mListView.setRefreshTime(timeInterval);
		new LoadData().execute(100);
	}

	@Override
	public void onLoadMore() {
		// No generation bump here, so a load-more continues from the current cursor and does not
		// invalidate other tasks.
		new LoadData().execute(100);
	}

	/**
	 * Both indicators are stopped whichever gesture started the load.
	 */
	public void stopLoad() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}
}
