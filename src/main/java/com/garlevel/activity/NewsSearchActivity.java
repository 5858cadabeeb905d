/*
 * Shows a paged, pull-to-refresh list of news items that match a search keyword, and opens a
 * detail screen when a row is tapped. The keyword comes from the launching intent, or from the
 * saved state after a restart. onRefresh and onLoadMore each start a LoadData task that asks
 * NewsServer for up to count items after startid. Results are merged into mList on the UI thread,
 * and the adapter renders mList. A generation counter makes sure only the newest refresh applies
 * its results.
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

import com.garlevel.UI.FontTextView;
import com.garlevel.UI.XListView;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.magnum.$;
import com.garlevel.sjdb.R;
import com.garlevel.tools.OKU.ToastUtils;
import com.garlevel.tools.PublicValue;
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

public class NewsSearchActivity extends Activity implements XListView.IXListViewListener {

	/**
	 * Paging cursor: -1 asks for the first page; after each load it holds the id of the last item
	 * in mList.
	 */
	private int startid = -1;
	/**
	 * Bumped by every refresh; each LoadData captures it at construction so older tasks can tell
	 * they are stale.
	 */
	private int loadGeneration;
	/**
	 * Page size passed to newsSearch.
	 */
	private int count = 10;
	private XListView mListView;
	private List<NewsPub> mList = new ArrayList<NewsPub>();
	private LayoutInflater mInflater;
	private TextView title;
	private Button backBtn, share;
	private Adapter mAdapter;
	/**
	 * Base time for the "last refreshed" label; set once, on the first onStart.
	 */
	private long flushTime;
	private boolean isFrist = true;
	private NewsServer newsServer = new NewsServer();

	// Activity所需的数据
	private String keyValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subject_detail_listview_layout);
		
		// Restores the keyword saved in onSaveInstanceState, so a recreated activity searches for
		// the same term.
		if(savedInstanceState != null)
			keyValue = savedInstanceState.getString("keyValue");
		else
			keyValue = getIntent().getExtras().getString("keyValue");
		
		// With no keyword the list is never set up, and finish plus return stops onCreate before
		// any view is touched.
		if($.isEmpty(keyValue)) {
			ToastUtils.showText("搜索关键词为空");
			// 没有关键词时关闭页面，避免onStart中使用未初始化的列表
			finish();
			return;
		}
		
		backBtn = (Button) findViewById(R.id.back);
		share = (Button) findViewById(R.id.share);
		// Sharing is not offered on this screen, so the button is hidden and made unclickable.
		share.setVisibility(Button.INVISIBLE);
		share.setClickable(false);

		mListView = (XListView) findViewById(R.id.listView);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mAdapter = new Adapter();
		mListView.setAdapter(mAdapter);

		initEvent();
	}

	private void initEvent() {
		backBtn.setOnClickListener((v) -> finish());

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Row positions are offset by one from mList indexes, so position 1 maps to
					// index 0. Any exception, including an out-of-range index, is caught below and
					// the tap is ignored.
					NewsPub news = mList.get(position - 1);
					NewsPubExt ext = news.getNewsPubExt();
					Tools.log("2018 ext.getInfotype()=" + ext.getInfotype());
					Tools.log("2018 news.getNewsPubExt().getInfotype()="
							+ news.getNewsPubExt().getInfotype());
					Tools.log("2018 ext.getType()=" + ext.getType());
					Intent intent;
					// Infotype is checked first (2, then 4), and only then type. For example,
					// infotype 2 with type 7 still opens SubjectDetail4ListView. Any type not
					// listed falls back to NewsDetailActivity.
					if (ext.getInfotype() == 2) {
						intent = new Intent(NewsSearchActivity.this,
								SubjectDetail4ListView.class);
						intent.putExtra("title", news.getTitle());
						intent.putExtra("summary", news.getDigest());
						String imgPath = news.getNewsPubExt().getFaceimgpath()
								+ PublicValue.IMG_SIZE_M
								+ news.getNewsPubExt().getFaceimgname();
						intent.putExtra("faceImage", imgPath);
					} else if (news.getNewsPubExt().getInfotype() == 4) {
						intent = new Intent(NewsSearchActivity.this,
								LiveDetileActivity.class);
						intent.putExtra("title", news.getTitle());
						intent.putExtra("liveid", news.getNewsPubExt()
								.getLiveId());
						intent.putExtra("createtime", "");
					} else if (ext.getType() == 0) {
						intent = new Intent(NewsSearchActivity.this,
								VoiceNewsDetailActivity.class);
					} else if (ext.getType() == 3) {
						intent = new Intent(NewsSearchActivity.this,
								VoiceNewsDetailActivity.class);
					} else if (ext.getType() == 6) {
						intent = new Intent(NewsSearchActivity.this,
								VoiceNewsDetailActivity.class);
					} else if (ext.getType() == 1) {
						intent = new Intent(NewsSearchActivity.this,
								ImgNewsDetailActivity.class);

					} else if (ext.getType() == 2) {
						intent = new Intent(NewsSearchActivity.this,
								NewsDetailActivity.class);
					} else if (ext.getType() == 7) {
						intent = new Intent(NewsSearchActivity.this,
								XWebviewActivity.class);
						intent.putExtra("url", news.getNewsPubExt().getUrl());
						intent.putExtra("shareimg", news.getNewsPubExt()
								.getFaceimgpath()
								+ PublicValue.IMG_SIZE_M
								+ news.getNewsPubExt().getFaceimgname());
						intent.putExtra("isshow", 1);
					} else {
						intent = new Intent(NewsSearchActivity.this,
								NewsDetailActivity.class);
					}
					// These extras apply to every branch. The "title" put here replaces the full
					// title set earlier for infotypes 2 and 4 with the short title.
					intent.putExtra("newsId", news.getId());
					intent.putExtra("title", news.getShorttitle());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loads only on the first start, so returning from a detail screen keeps the current list
		// and scroll position. flushTime is set just before, so the first refresh label shows an
		// interval of about zero.
		if (isFrist) {
			flushTime = new Date().getTime();
			onRefresh();
		}
		isFrist = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("keyValue", keyValue);
	}
	
	/**
	 * 加载数据
	 * 
	 */
	private class LoadData extends AsyncTask<Object, Integer, Integer> {
		private List<NewsPub> tempList;
		/**
		 * Captured when the task is created, which is after onRefresh has bumped loadGeneration,
		 * so a refresh task matches the current generation.
		 */
		private final int generation = loadGeneration;
		@Override
		protected void onPreExecute() {
			// Blocks taps while loading; re-enabled only by the task whose generation is still
			// current.
			mListView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... arg0) {
			// Runs off the UI thread. The result is encoded as -1 for a null reply, 0 for an empty
			// page and 1 for a page with items.
			tempList = newsServer.newsSearch(keyValue, startid, count);
			if (tempList == null) {
				return -1;
			} else {
				return tempList.size() > 0 ? 1 : 0;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A stale task returns here without touching the list or the loading indicators. The
			// newer refresh task handles those instead.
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
				// A cursor of -1 marks a fresh refresh, so the old rows are dropped before the new
				// page is added.
				if (startid <= 0) {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				mList.addAll(tempList);
				mAdapter.notifyDataSetChanged();
				break;
			}
			// Advances the cursor to the last item's id. On a failed or empty load the cursor
			// stays at the existing last item, so the next load-more repeats the same request.
			if (mList != null && mList.size() > 0) {
				startid = mList.get(mList.size() - 1).getId();
			}
			stopLoad();
			mListView.setEnabled(true);
		}

	}

	@Override
	public void onRefresh() {
		startid = -1;
		loadGeneration++;
		long currTime = new Date().getTime();
		String lastTime = Tools.getTimeInterval(flushTime, currTime);
		mListView.setRefreshTime(lastTime);
		// The argument is not read by doInBackground.
		new LoadData().execute(100);
	}

	@Override
	public void onLoadMore() {
		// Does not reset startid or bump loadGeneration, so it continues from the cursor. If a
		// refresh starts before it finishes, its results are discarded.
		new LoadData().execute(100);
	}

	public void stopLoad() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}

	private class Adapter extends BaseAdapter {
		private ImageLoader mImageLoader;
		private DisplayImageOptions mOptions;
		private AnimateFirstDisplayListener mListener = new AnimateFirstDisplayListener();

		/**
		 * Also initialises the activity's shared mInflater, which getView relies on.
		 */
		public Adapter() {
			mInflater = LayoutInflater.from(NewsSearchActivity.this);
			mImageLoader = ImageLoader.getInstance();
			// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
			mOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.image_start_error)
					.showImageForEmptyUri(R.drawable.image_start_error)
					.showImageOnFail(R.drawable.image_start_error)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true)
					// 设置显示圆角图片
					.displayer(new RoundedBitmapDisplayer(0)).build();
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
			Holder holder = null;
			// Reuses the Holder stored in the view's tag, so findViewById runs only when a new row
			// is inflated.
			NewsPub news = mList.get(position);
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.search_news_list, null);
				holder.comment = (TextView) convertView.findViewById(R.id.newsCommen);
				holder.title = (TextView) convertView.findViewById(R.id.newsTitle);
				holder.digest = (TextView) convertView.findViewById(R.id.newsDigest);
				holder.faceImg = (ImageView) convertView.findViewById(R.id.newsPic);
				holder.newsTag = (TextView) convertView.findViewById(R.id.newsTag);
				holder.ftNewsTime = (FontTextView) convertView.findViewById(R.id.newsTime);
				
				convertView.setTag(holder);
			}else {
				holder = (Holder)convertView.getTag();
			}
			holder.comment.setText(news.getNewsPubExt().getReviewcount()+"");
			// Shows five characters starting at index 5 of the publish time. A string shorter than
			// ten characters throws here.
			holder.ftNewsTime.setText(news.getPublishtime().subSequence(5, 10));
			
			holder.title.setText(news.getShorttitle());
			if (news.getDigest() != null && !"".equals(news.getDigest())) {
				holder.digest.setText(news.getDigest());
			} else {
				// Without a digest, the text falls back to a cut of the body between offsets 0 and
				// 50.
				holder.digest.setText(Tools.cutString(news.getBody(), 0, 50));
			}
			// The image row is shown only when both the image name and the image path are
			// non-empty. Otherwise it is set to GONE, so the row collapses instead of keeping an
			// empty slot.
			if (news.getNewsPubExt().getFaceimgname() != null
					&& !"".equals(news.getNewsPubExt().getFaceimgname())
					&& news.getNewsPubExt().getFaceimgpath() != null
					&& !"".equals(news.getNewsPubExt().getFaceimgpath())) {
				// The list uses the small size; the click handler builds the medium-size path
				// instead.
				String imgPath = PublicValue.IMAGE_SERVER_PATH
						+ news.getNewsPubExt().getFaceimgpath()
						+ PublicValue.IMG_SIZE_S
						+ news.getNewsPubExt().getFaceimgname();
				holder.faceImg.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(imgPath, holder.faceImg, mOptions,
						mListener);
			} else {
				holder.faceImg.setVisibility(View.GONE);
			}
			// Only infotypes 1 and 2 get a visible label. Other values use INVISIBLE, which keeps
			// the label's space so titles line up across rows.
			switch (news.getNewsPubExt().getInfotype()) {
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
			convertView.setTag(holder);
			return convertView;
		}

		private class Holder {
			FontTextView ftNewsTime;
			TextView title;
			TextView comment;
			TextView digest;
			TextView newsTag;
			ImageView faceImg;
		}

		private class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

			/**
			 * Synchronized because the image loader may call back from more than one thread. URIs
			 * are never removed, so each image fades in only on its first display.
			 */
			final List<String> displayedImages = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					try {
						int width = loadedImage.getWidth();
						int height = loadedImage.getHeight();
						// Center-crops the bitmap to a 4:3 box. For 800x800, the ratio 1.0 is
						// above 0.75, so the height becomes 600 and y = 100. For 1000x500, the
						// ratio is 0.5, so the width becomes 666 (integer division) and x = 167.
						float scale = height * 1.0f / width;
						boolean scaleFlag = scale > 0.75f;
						int desBitWidth = width;
						int desBitHigt = height;
						if (scaleFlag) {// 以width为基准 高度设置为width*3/4
							desBitHigt = width * 3 / 4;
						} else {// 以height为基准 宽度设置为height*4/3
							desBitWidth = height * 4 / 3;
						}
						int x = (width - desBitWidth) / 2;
						int y = (height - desBitHigt) / 2;
						Matrix matr = new Matrix();
						// A scale of 1,1 leaves the matrix as identity, so createBitmap only
						// crops.
						matr.postScale(1, 1);
						Bitmap loadbit = Bitmap.createBitmap(loadedImage, x, y,
								desBitWidth, desBitHigt, matr, true);
						((ImageView) view).setImageBitmap(loadbit);
					} catch (Exception e) {
						((ImageView) view).setImageBitmap(loadedImage);
					}
					// Fades in only the first time a URI is shown; later displays of the same
					// image, such as recycled rows, appear without animation.
					if (!displayedImages.contains(imageUri)) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				}
			}
		}
	}
}
