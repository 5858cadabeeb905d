/*
 * Lists live news items in a pull-to-refresh XListView. Each refresh or load-more starts a
 * LoadData task that fetches NewsPub items after the cursor startid from NewsServer on a
 * background thread. On the UI thread the task then either replaces the list (refresh) or appends
 * to it, and the id of the last listed item becomes the next cursor. A generation counter raised
 * on each refresh lets the results of older tasks be dropped. The adapter binds items to recycled
 * rows and centre-crops each cover image to 4:3 before fading it in on first display.
 */
package com.garlevel.activity;

import android.app.Activity;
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
import com.garlevel.domain.NewsPub;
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

public class
Livelist_Activity extends Activity implements XListView.IXListViewListener {
	
	/**
	 * Paging cursor: -1 means start from the newest items; otherwise it holds the id of the last
	 * item in mList.
	 */
	private int startid = -1;
	/**
	 * Raised on each refresh; a LoadData task whose captured value no longer matches throws its
	 * result away.
	 */
	private int loadGeneration;
	private int count = 10;
	private Button back;
	/**
	 * Set only in the first onStart; each refresh label shows the interval measured from that
	 * moment.
	 */
	private long flushTime;
	private XListView mListView;
	private LayoutInflater mInflater;
	private Adapter mAdapter; // 新闻
	private List<NewsPub> mList = new ArrayList<NewsPub>();
	private boolean isFrist = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_list_activity);
		
		initView();
		initEvent();
	}
	
	private void initView() {
		back = (Button)findViewById(R.id.back);
		mListView = (XListView)findViewById(R.id.listView);
		mListView.setPullLoadEnable(true);// 是否下载加载
		mListView.setPullRefreshEnable(true);// 是否启用刷新
		mListView.setXListViewListener(this);
		mAdapter = new Adapter();
		mListView.setAdapter(mAdapter);
	}
	
	private void initEvent() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		if(isFrist) {
			flushTime = new Date().getTime();// 初始化刷新时间
		}
		isFrist = false;
	}

	@Override
	public void onRefresh() {
		// Resetting the cursor makes the next successful result replace the list instead of
		// appending to it.
		startid = -1;
		loadGeneration++;
		long archiveFlushTime = new Date().getTime();
		String flushTime2 = Tools.getTimeInterval(flushTime, archiveFlushTime);
		mListView.setRefreshTime(flushTime2);
		new LoadData().execute(100);
	}

	@Override
	public void onLoadMore() {
		// Keeps startid and loadGeneration, so results append after the last item and a refresh
		// already in flight stays valid.
		new LoadData().execute(100);
	}
	
	/**
	 * XListview停止刷新、加载
	 */
	public void stopLoad() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}
	
	/**
	 * 异步获取数据源
	 */
	private class LoadData extends AsyncTask<Object, Integer, Integer> {
		
		private List<NewsPub> tempList; // 接受数据集
		/**
		 * Captured when the task is built on the UI thread, before doInBackground runs.
		 */
		private final int generation = loadGeneration;
		
		@Override
		protected void onPreExecute() {
			mListView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			// Passes user id 0 when nobody is logged in. The result is encoded as -1 for a null
			// list (failure), 0 for an empty page and 1 for data.
			tempList = new NewsServer().getLivenewsList(10, startid, PublicValue.USER == null ? 0 : PublicValue.USER.getId(),
					Tools.getMac(Livelist_Activity.this), Tools.getVision(Livelist_Activity.this));
			if(tempList == null) return -1;
			else if(tempList.size() <= 0) return 0;
			else return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Drops results from a task started before the latest refresh, so an older page cannot
			// mix into a newer list.
			if (generation != loadGeneration)
				return;
			switch(result) {
			case -1:
				Toast.makeText(getApplicationContext(), R.string.getDataFial, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				Toast.makeText(getApplicationContext(), R.string.noMoreData, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// A cursor of zero or below means a first load or a refresh, so old rows are
				// cleared before the new ones are added.
				if(startid <= 0) { // 等于0或者小于０重来一便
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				mList.addAll(tempList);
				mAdapter.notifyDataSetChanged();
				break;
			}
			
			// Runs after failure or an empty page too, so the cursor keeps pointing at the last
			// item still listed.
			if(mList != null && mList.size() > 0){
				startid = mList.get(mList.size()-1).getId();
			}
			
			stopLoad();
			mListView.setEnabled(true);
		}
	}

	
	
	/**
	 * 列表适配器
	 */
	private class Adapter extends BaseAdapter {

		private ImageLoader mImageLoader;
		private DisplayImageOptions mOptions;
		private AnimateFirstDisplayListener mListener = new AnimateFirstDisplayListener();
		public Adapter() {
			// Sets the activity's mInflater, which getView uses; the adapter must therefore be
			// built before any row is drawn.
			mInflater = LayoutInflater.from(Livelist_Activity.this);
			mImageLoader = ImageLoader.getInstance();
			mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_start_error) // 加载中使用的图片
				.showImageForEmptyUri(R.drawable.image_start_error) // url为empty使用的图片
				.showImageOnFail(R.drawable.image_start_error) //　加载失败使用的图片
				.cacheInMemory(true) // 是否缓存到内存
				.cacheOnDisc(true) // 是否缓存到sdcard
				.considerExifParams(true)  // 图片参数
				.displayer(new RoundedBitmapDisplayer(0)) // 图片圆角
				.build();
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
			NewsPub c = mList.get(position);
			Holder mHolder = null;
			// View-holder pattern: a new row is inflated and its views are looked up once; the
			// holder is stored as the tag at the end of getView and read back when the row is
			// reused.
			if(convertView == null) {
				mHolder = new Holder();
				convertView = mInflater.inflate(R.layout.news_list, null);
				
				mHolder.comment = (TextView)convertView.findViewById(R.id.newsCommen);
				mHolder.title = (TextView)convertView.findViewById(R.id.newsTitle);
				mHolder.digest = (TextView)convertView.findViewById(R.id.newsDigest);
				mHolder.faceImg = (ImageView)convertView.findViewById(R.id.newsPic);
				mHolder.newsTag = (TextView)convertView.findViewById(R.id.newsTag);
			} else {
				mHolder = (Holder)convertView.getTag();
			}
			
			mHolder.comment.setText(""+c.getNewsPubExt().getReviewcount());
			// Titles are cut by Tools.cutString to range 0–13; a missing digest falls back to the
			// body cut to range 0–50.
			mHolder.title.setText(Tools.cutString(c.getShorttitle(), 0, 13));
			if(c.getDigest() != null && !"".equals(c.getDigest())) {
				mHolder.digest.setText(c.getDigest());
			} else {
				mHolder.digest.setText(Tools.cutString(c.getBody(), 0, 50));
			}
			
			// An image needs both a name and a path; the URL is the server path, the item's path,
			// the size segment and the file name joined in that order.
			if(c.getNewsPubExt().getFaceimgname() != null && !"".equals(c.getNewsPubExt().getFaceimgname()) && c.getNewsPubExt().getFaceimgpath() != null && !"".equals(c.getNewsPubExt().getFaceimgpath())) {
				mHolder.faceImg.setVisibility(View.VISIBLE);
				String url = PublicValue.IMAGE_SERVER_PATH + c.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_S + c.getNewsPubExt().getFaceimgname();
				mImageLoader.displayImage(url, mHolder.faceImg, mOptions, mListener);
			} else {
				mHolder.faceImg.setVisibility(View.GONE);
			}
			
			// Info type 0 or any unknown value hides the tag but keeps its space (INVISIBLE);
			// types 1 and 2 show a label.
			switch(c.getNewsPubExt().getInfotype()) {
			case 0:mHolder.newsTag.setVisibility(View.INVISIBLE);break;
			case 1:mHolder.newsTag.setText("原创");mHolder.newsTag.setVisibility(View.VISIBLE);break;
			case 2:mHolder.newsTag.setText("专题");mHolder.newsTag.setVisibility(View.VISIBLE);break;
			default:
				mHolder.newsTag.setVisibility(View.INVISIBLE);
			}

			convertView.setTag(mHolder);
			return convertView;
		}
		
		private class Holder {
			TextView comment;
			TextView title;
			TextView digest;
			ImageView faceImg;
			TextView newsTag;
		}
		
		private class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

			/**
			 * Belongs to each listener instance, so the fade-once record lasts only as long as
			 * this adapter.
			 */
			final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					boolean firstDisplay = !displayedImages.contains(imageUri);
					try {
						//对图片进行剧中裁剪
						int imgHeight = loadedImage.getHeight();
						int imgWidth = loadedImage.getWidth();
						int endHeight = 0, endWidth = 0;
						// Centre crop to 4:3: an 800×800 image has ratio 1.0 > 0.75, giving
						// 800×600 from (0,100); a 1000×600 image has ratio 0.6, giving 800×600
						// from (100,0).
						if ((imgHeight * 1.0f) / (imgWidth * 1.0f) > 0.75f) { //高的值偏大
							endWidth = imgWidth;
							endHeight = endWidth * 3 / 4;
						} else {                                            //宽的值偏大
							endHeight = imgHeight; 
							endWidth = imgHeight * 4 / 3;
						}
						int xStart = (imgWidth - endWidth) / 2;
						int yStart = (imgHeight - endHeight) / 2;
						Matrix matrix = new Matrix();
						// Scale 1 keeps the crop at its source size; the matrix only satisfies the
						// createBitmap overload.
						matrix.postScale(1f, 1f);
						Bitmap zoomedBitmap = Bitmap.createBitmap(loadedImage, //原图
								xStart, yStart, //从圆图的中心点算起，注意不能是负数
								endWidth, endHeight, //要裁出的宽高
								matrix, true);
						imageView.setImageBitmap(zoomedBitmap);
					} catch (Exception e) {
						// If cropping throws, the uncropped bitmap is shown instead.
						imageView.setImageBitmap(loadedImage);
					}

					// Fades in only the first time this URI completes, so rows that are recycled
					// and scrolled back do not animate again.
					if (firstDisplay) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				}
			}
		}
		
	}
	
}
