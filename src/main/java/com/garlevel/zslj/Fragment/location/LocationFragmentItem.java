/*
 * Shows a paged, pull-to-refresh news list for one selected area, with a grid of areas drawn as
 * the list's first row. The area choices come from the bundled location.json asset. On the first
 * start the list is filled from a per-area JSON cache in shared preferences, then a background
 * LoadDateTask fetches up to 10 items from NewsServer. A refresh resets startid to -1 so the
 * task's result replaces the list, while load-more passes the last item's id so results are
 * appended. Each rebuild puts a placeholder item of type -2 at index 0, which the adapter renders
 * as the area grid, and picking another area changes currentArea and triggers a refresh.
 */
package com.garlevel.zslj.Fragment.location;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.adapter.RunImageViewPageAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsArea;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.domain.RunImage;
import com.garlevel.sjdb.R;
import com.garlevel.tools.DisplayTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list's refresh and load-more callbacks; newsList is shared by the adapter, the
 * click handler and the loader task, and the task changes it only in onPostExecute, which runs on
 * the main thread.
 */
@SuppressLint("HandlerLeak")
public class LocationFragmentItem extends Fragment implements XListView.IXListViewListener  {
	NewsListAdapter adapter;
	XListView listView;
	Dialog dialog;
	Thread loadDataThread;
	LoadDateTask task;
	int cid;
	String cname;
	private List<NewsArea> areaList;
	
	int sType;
	/**
	 * Value -1 asks for the first page. After each successful load it holds the last loaded item's
	 * id, and the next LoadDateTask copies it as its fromId.
	 */
	int startid = -1;
	/**
	 * Once loading starts, index 0 holds the area-selector placeholder, so news items begin at
	 * index 1.
	 */
	List<NewsPub> newsList = new ArrayList<NewsPub>();
	/**
	 * Limits onStart so the cache read and the first network load happen once per fragment
	 * instance, not on every return to the foreground.
	 */
	boolean isFrist = true;
	int index=0;
	boolean isLoading = false;
	/**
	 * Time in milliseconds of the last refresh, used to build the refresh-interval text shown by
	 * the list.
	 */
	private long flushTime = 0;
	/**
	 * Id of the selected area; it is the suffix of the cache key and the area sent to the server.
	 */
	private int currentArea;
	private LayoutInflater	layoutInflater;
	/**
	 * Prefix of the shared-preferences cache key; area 3, for example, is cached under
	 * "location_3".
	 */
	private final String	cate	= "location_";

	/**
	 * The values set here are also written to the instance-state bundle and read back after the
	 * fragment is recreated.
	 */
	public void setCategory(int cid, int sType,int index,String cname) {
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cname;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each entry of the "arealist" array is parsed into a NewsArea with Gson.
		String locations  = Tools.getFromAssets("location.json", getActivity());
		layoutInflater = inflater;
		try {
			JSONObject jsonObj = new JSONObject(locations);
			JSONArray arry = jsonObj.getJSONArray("arealist");
			areaList = new ArrayList<NewsArea>();
			Gson gson = new Gson();
			for(int i=0; i<arry.length(); i++){
				NewsArea areaitem = gson.fromJson(arry.getString(i), NewsArea.class);
				// The first area starts out selected so the grid highlights it before the user
				// picks one.
				if(0==i){
					areaitem.setSelected(true);
				}
				if (null != areaitem) {
					areaList.add(areaitem);
				}
			}
			// The first area is the default until a saved state or a grid tap changes it.
			currentArea = areaList.get(0).getId();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Values saved by onSaveInstanceState replace the defaults set above.
		if (null != savedInstanceState) {
			currentArea = savedInstanceState.getInt("area");
			cid = savedInstanceState.getInt("cid");
			sType = savedInstanceState.getInt("sType");
			index = savedInstanceState.getInt("index");
			cname = savedInstanceState.getString("cname");
		}
		// The adapter holds newsList itself, so later changes to the list appear after
		// notifyDataSetChanged without a new adapter.
		adapter = new NewsListAdapter(getActivity(),newsList);
		View view = inflater.inflate(R.layout.news_fragment_listview, container,false);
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
		if (null != savedInstanceState) {
			currentArea = savedInstanceState.getInt("area");
			cid = savedInstanceState.getInt("cid");
			sType = savedInstanceState.getInt("sType");
			index = savedInstanceState.getInt("index");
			cname = savedInstanceState.getString("cname");
		}
	}
	
	/**
	 * Order matters on the first start: the cache read adds the placeholder and cached items,
	 * flushTime is set so the first refresh interval is near zero, then onRefresh starts the
	 * network load.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if(isFrist){ 
			getCacheData();
			flushTime = new Date().getTime();
			currentArea = areaList.get(0).getId();
			onRefresh();
			
			isFrist = false;
		}
	}
	
	/**
	 * LoadDateTask copies startid and currentArea when it is constructed, so startid must be reset
	 * before the task is created. Assigning task marks it as the latest; a result from an older
	 * task is dropped in onPostExecute.
	 */
	@Override
	public void onRefresh() {
		startid = -1;
		long refreshCurrentTime = new Date().getTime();
		String refreshTime = Tools.getTimeInterval(flushTime, refreshCurrentTime);
		listView.setRefreshTime(refreshTime);
		flushTime = refreshCurrentTime;
		task = new LoadDateTask();
		task.execute();
	}

	/**
	 * A list holding only the placeholder keeps the current startid. For example, with
	 * [placeholder, id 50, id 42] the next request starts from id 42.
	 */
	@Override
	public void onLoadMore() {
		if(null != newsList && newsList.size()>1){
			startid = newsList.get(newsList.size()-1).getId();
		}
		task = new LoadDateTask();
		task.execute();
	}
	
	/**
	 * Ends both the pull-refresh and the load-more indicators, whichever one is running.
	 */
	public void stopLoadOrRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * These keys match the ones read in onCreateView and onActivityCreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("area", currentArea);
		outState.putInt("cid", cid);
		outState.putInt("sType", sType);
		outState.putInt("index", index);
		outState.putString("cname", cname);
	}
	
	/**
	 * cancel(true) may interrupt the background request; the task then runs onCancelled instead of
	 * onPostExecute, which resets the list view. Any exception here is only logged.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (null != task && !task.isCancelled()) {
				task.cancel(true);
			}
		} catch (Exception e) {
			Tools.debugLog(e.getMessage());
		}
	}
	
	/**
	 * The placeholder is added even when no cache exists, so the area grid always appears. The
	 * cache holds a JSON array of NewsPub objects as written by onPostExecute. Items are appended
	 * without clearing the list, and a parse error keeps whatever was added before it.
	 */
	public void getCacheData(){
		String cachedata = SharedPreferencesTools.getValue(getActivity(), cate+currentArea, "cacheData");
		NewsPub item = new NewsPub();
		item.setNewsPubExt(new NewsPubExt());
		item.getNewsPubExt().setType(-2);
		newsList.add(item);
		if (null != cachedata && !"".equals(cachedata)) {
			try {
				Gson gson = new Gson();
				JSONArray array = new JSONArray(cachedata);
				for(int i=0; i<array.length(); i++){
					NewsPub newspub = gson.fromJson(array.getString(i), NewsPub.class);
					if(null != newspub)
						newsList.add(newspub);
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Picks the detail screen by infotype first (2 opens the subject screen, 4 the live screen),
	 * and otherwise by the item's type.
	 */
	class ListItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The click position is shifted down by one before indexing, so position 2 reads
			// newsList.get(1), the first entry after the area placeholder.
			NewsPub item = newsList.get(position-1);
			Intent intent = null;
			if(item.getNewsPubExt().getInfotype() == 2){
				intent = new Intent(getActivity(),SubjectDetail4ListView.class);
				intent.putExtra("summary", item.getDigest());
				// The face image path is joined as folder, the medium size marker, then the file
				// name.
				intent.putExtra("faceImage", item.getNewsPubExt().getFaceimgpath()+PublicValue.IMG_SIZE_M+item.getNewsPubExt().getFaceimgname());
			}else if(item.getNewsPubExt().getInfotype() == 4){
				intent = new Intent(getActivity(), LiveDetileActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("liveid", item.getNewsPubExt().getLiveId());
				intent.putExtra("createtime", "");
			}else{
				// Types 3 and 6 both open the voice detail screen, type 7 opens a web view with
				// the item's url, and any other type falls back to the plain news detail screen.
				switch (item.getNewsPubExt().getType()) {
				case 1:
					intent = new Intent(getActivity(), ImgNewsDetailActivity.class);
					break;
				case 0:
					intent = new Intent(getActivity(), NewsDetailActivity.class);
					break;
				case 3:
					intent = new Intent(getActivity(), VoiceNewsDetailActivity.class);
					break;
				case 6:
					intent = new Intent(getActivity(), VoiceNewsDetailActivity.class);
					break;
				case 7:
					intent = new Intent(getActivity(), XWebviewActivity.class);
					intent.putExtra("url", item.getNewsPubExt().getUrl());
					intent.putExtra("shareimg", item.getNewsPubExt().getFaceimgpath()+PublicValue.IMG_SIZE_M+item.getNewsPubExt().getFaceimgname());
					intent.putExtra("isshow", 1);
					break;
				default:
					intent = new Intent(getActivity(),
							NewsDetailActivity.class);
					break;
				}
			}
			// Every branch ends up with the news id and short title added here before the screen
			// starts.
			intent.putExtra("newsId", item.getId());
			intent.putExtra("title", item.getShorttitle());
			startActivity(intent);
		}
	}
	
	/**
	 * The field initializers copy the area and start id when the task is created, so a later area
	 * tap or refresh does not change what this request asks for.
	 */
	private class LoadDateTask extends AsyncTask<Object, Integer, Integer> {
		private final int areaId = currentArea;
		private final int fromId = startid;
		private List<NewsPub> items;

		@Override
		protected void onPreExecute() {
			listView.setEnabled(false);
		}

		/**
		 * Returns -1 when the request throws or yields null, 0 for an empty list, and 1 when items
		 * arrived; each request asks for 10 items.
		 */
		@Override
		protected Integer doInBackground(Object... params) {
				int result = -1;
			try {
				
				NewsServer server = new NewsServer();
				items = server.getNewsListByAreaId(areaId, 10, fromId);
				if (null != items) {
					if (items.size() <= 0) {
						result = 0;
					} else {
						result = 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A result from a task that is no longer the latest is ignored, so a slow reply for an
			// old area cannot overwrite the newer list.
			if (task != this) {
				return;
			}
			// When the list is rebuilt from scratch, this placeholder goes back to index 0 so the
			// area grid stays on top.
			NewsPub dataItem = new NewsPub();
			dataItem.setNewsPubExt(new NewsPubExt());
			dataItem.getNewsPubExt().setType(-2);
			try{
				switch (result) {
				case -1:
					// Only a failed first-page load resets the list to just the placeholder; a
					// failed load-more keeps what is shown.
					if (fromId <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
						newsList.add(dataItem);
						adapter.notifyDataSetChanged();
					}
					break;
				case 0:
					// An empty first page leaves only the area grid and shows the no-more-data
					// toast.
					if (fromId <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
						newsList.add(dataItem);
						adapter.notifyDataSetChanged();
						MyToast.showToast(getActivity(), R.string.noMoreData, 3);
					}
					break;
				case 1:
					// A first-page result replaces the list, while a later page is appended after
					// the existing items.
					if (fromId <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
						newsList.add(dataItem);
						adapter.notifyDataSetChanged();
					}
					newsList.addAll(items);
					adapter.notifyDataSetChanged();
					Gson gson = new Gson();
					String dataStr = "";
					//当请求的数据为最新数据时才进行缓存
					if(fromId<=0){
						dataStr = gson.toJson(items);
						// The cache key uses the task's own areaId, so the data is stored under
						// the area it was fetched for even if the selection changed meanwhile.
						SharedPreferencesTools.setValue(getActivity(), cate+areaId, dataStr, "cacheData");
					}
					items.clear();
					items = null;
					// Advances startid to the id of the last item now shown; if that id is 42, the
					// next load-more asks for items from 42.
					startid = newsList.get(newsList.size() - 1).getId();
					break;
				}
				stopLoadOrRefresh();
				listView.setEnabled(true);
			}catch(Exception e){}
			
		}

		/**
		 * Runs instead of onPostExecute after onDestroy cancels the task, ending the indicators
		 * and re-enabling the list.
		 */
		@Override
		protected void onCancelled() {
			stopLoadOrRefresh();
			listView.setEnabled(true);
		}
	}
	
	/**
	 * Renders areaList as grid cells and mirrors each area's selected flag onto the cell's text
	 * view.
	 */
	private class GridViewAdapter extends BaseAdapter{
			
		@Override
		public int getCount() {
			return areaList == null ? 0 : areaList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new cell gets a fresh holder; a recycled cell reuses the holder stored in its tag.
			if(null == convertView){
				holder = new Holder();
				convertView = layoutInflater.inflate(R.layout.location_gridview_item, null);
				holder.txt = (TextView)convertView.findViewById(R.id.locationName);
			}else{
				holder = (Holder)convertView.getTag();
			}
			NewsArea areaItem = areaList.get(position);
			holder.txt.setText(areaItem.getName());
			convertView.setTag(holder);
			// Both states are set explicitly because a recycled cell still carries the state of
			// the area it showed before.
			if(areaItem.isSelected()){
				holder.txt.setSelected(true);
			}else{
				holder.txt.setSelected(false);
			}
			return convertView;
		}
		
		private class Holder{
			TextView txt;
		}
	}
	/**
	 * One grid adapter is shared by every bind of the area row. It is created on the first bind,
	 * and area clicks notify it after the selection changes.
	 */
	GridViewAdapter gAdapter;
	/**
	 * Maps each NewsPub to a row layout through getItemViewType, and also handles clicks on the
	 * area grid.
	 */
	private class NewsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
		/**
		 * View type ids go up to 4 and must stay below this count, so the count is 5 even though
		 * only four layouts are used.
		 */
		public static final int TYPENUMBER = 5;
		DisplayImageOptions options;
		ImageLoader	imageLoader = null;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		Context context;
		LayoutInflater layoutInflater;
		List<NewsPub> list;
		
		public NewsListAdapter(Context context,List<NewsPub> list){
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
			this.list = list;
			// The same drawable is shown while loading, for an empty URI and on failure, and
			// images are cached in memory and on disk.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_start_error)
			.showImageForEmptyUri(R.drawable.image_start_error)
			.showImageOnFail(R.drawable.image_start_error)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(0)).build();
			imageLoader = ImageLoader.getInstance();
		}
		
		@Override
		public int getCount() {
			if(null != list && list.size() > 0){
				return list.size();
			}else{
				return 0;
			}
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
		public int getViewTypeCount() {
			return TYPENUMBER;
		}
	

		/**
		 * Recycled views come back grouped by view type, so the tag cast always matches the holder
		 * made for that type.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			int type = getItemViewType(position);
			RunImageHolder holder = null;
			NewsWordHolder hd = null;
			ADHolder adHodler = null;
			LocationHolder aHolder = null;
			if (convertView == null) {
				if (type == 0) {
					holder = new RunImageHolder();
					convertView = layoutInflater.inflate(R.layout.run_img_itme,null);
					initRunImage(convertView, holder);

				}else if (type == 1) {
					convertView = layoutInflater.inflate(R.layout.news_list,null);
					hd = new NewsWordHolder();
					initCommonNews(convertView, hd);

				} else if (type == 2) {
					convertView = layoutInflater.inflate(R.layout.news_list_ad_item,null);
					adHodler = new ADHolder();
					initImgNews(convertView, adHodler);

				} else if (type == 4) {
					convertView = layoutInflater.inflate(R.layout.location_news_list_frist_layout,null);
					aHolder = new LocationHolder();
					initLoaction(convertView, aHolder);

				}
				
			} else {
				if (type == 0) {
					holder = (RunImageHolder) convertView.getTag();
				} else if (type == 1) {
					hd = (NewsWordHolder) convertView.getTag();
				} else if (type == 2) {
					adHodler = (ADHolder) convertView.getTag();
				} else if (type == 4) {
					aHolder = (LocationHolder) convertView.getTag();
				}
			}
			if (type == 0) {
				showRunImage(convertView, holder, position);
			} else if(type == 1){
				showCommonNews(convertView, hd, position);
			}else if(type == 2){
				showImgNews(convertView, adHodler, position);
			}else if (type ==4){
				showLocation(convertView, aHolder, position);
			}
			return convertView;
		}
		
		/**
		 * The shared grid adapter and this adapter as click listener are set again on every bind
		 * of the area row.
		 */
		private void showLocation(View convertView, LocationHolder holder,
				int position) {
			if(null == gAdapter){
				gAdapter = new GridViewAdapter();
			}
			holder.loaction.setAdapter(gAdapter);
			holder.loaction.setOnItemClickListener(this);
			convertView.setTag(holder);
		}

		private void initLoaction(View convertView, LocationHolder holder) {
			holder.loaction = (GridView)convertView.findViewById(R.id.location);
		}

		
		private void initRunImage(View convertView, RunImageHolder holder) {
			// The carousel is as wide as the screen and half as tall; a width of 1080 gives a
			// height of 540.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PublicValue.WIDTH,
					PublicValue.WIDTH / 2);
			holder.imageState = (TextView) convertView
					.findViewById(R.id.txt_gallerytitle);
			holder.viewPage = (ViewPager) convertView
					.findViewById(R.id.image_wall_gallery);
			holder.points = (LinearLayout) convertView
					.findViewById(R.id.gallery_point_linear);
			holder.viewPage.setLayoutParams(params);
		}
		List<RunImage> runImages;
		/**
		 * Returns early when there are no images, leaving the view as it was. It builds one dot
		 * per image and highlights the first. runImages, pointers, currentPoint and imageState are
		 * adapter fields, so the page listener works on the carousel bound last.
		 */
		private void showRunImage(View convertView, RunImageHolder holder,
				int position) {
			runImages = list.get(position).getListrunimage();
			if (runImages == null || runImages.size() <= 0)
				return;
			RunImageViewPageAdapter adapter = new RunImageViewPageAdapter(
					context, runImages);
			holder.viewPage.setAdapter(adapter);
			holder.imageState.setText(runImages.get(0).getSummary());
			pointers = new ArrayList<ImageView>();
			holder.points.removeAllViews();
			for (int i = 0; i < runImages.size(); i++) {
				ImageView image = new ImageView(context);
				image.setImageResource(R.drawable.feature_point);
				holder.points.addView(image);
				pointers.add(image);
			}
			pointers.get(0).setImageResource(R.drawable.feature_point_cur);
			currentPoint = 0;
			imageState = holder.imageState;
			holder.viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Going from page 0 to page 2 highlights dot 2, resets dot 0, and shows the
					// summary of image 2.
					pointers.get(position).setImageResource(
							R.drawable.feature_point_cur);
					pointers.get(currentPoint).setImageResource(
							R.drawable.feature_point);
					currentPoint = position;
					imageState.setText(runImages.get(currentPoint).getSummary());
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			
			convertView.setTag(holder);

		}

		/**
		 * Carousel state kept at adapter level and shared by the page listener set in
		 * showRunImage.
		 */
		List<ImageView> pointers;
		int currentPoint;
		TextView imageState;
		@SuppressWarnings("deprecation")
		private void initCommonNews(View view, NewsWordHolder hd) {
			hd.comment = (TextView) view.findViewById(R.id.newsCommen);
			hd.title = (TextView) view.findViewById(R.id.newsTitle);
			hd.digest = (TextView) view.findViewById(R.id.newsDigest);
			hd.faceImg = (ImageView) view.findViewById(R.id.newsPic);
			hd.newsTag = (TextView) view.findViewById(R.id.newsTag);
			hd.news_comment = (LinearLayout) view
					.findViewById(R.id.news_commen);
		}
		
		@SuppressWarnings("deprecation")
		private void showCommonNews(View convertView, NewsWordHolder hd,int position) {
			NewsPub newsItem = list.get(position);
			if (newsItem.getNewsPubExt().getReviewcount() == 0) {
				hd.news_comment.setVisibility(View.GONE);
			} else {
				hd.news_comment.setVisibility(View.VISIBLE);
			}
			hd.comment.setText("" + newsItem.getNewsPubExt().getReviewcount());

			hd.title.setText(newsItem.getShorttitle());
			if (null != newsItem.getDigest() && !"".equals(newsItem.getDigest())) {
				hd.digest.setText(newsItem.getDigest());
			}else{
				hd.digest.setText(Tools.cutString(newsItem.getBody(), 0, 50));
			}
			if (null != newsItem.getNewsPubExt().getFaceimgname()
					&& !"".equals(newsItem.getNewsPubExt().getFaceimgname())
					&& null != newsItem.getNewsPubExt().getFaceimgpath()
					&& !"".equals(newsItem.getNewsPubExt().getFaceimgpath())) {
				hd.faceImg.setVisibility(View.VISIBLE);
				imageLoader.displayImage(
						PublicValue.IMAGE_SERVER_PATH
								+ newsItem.getNewsPubExt().getFaceimgpath()
								+ PublicValue.IMG_SIZE_S
								+ newsItem.getNewsPubExt().getFaceimgname(), hd.faceImg,
						options, animateFirstListener);
			}else{
				hd.faceImg.setVisibility(View.GONE);
			}
			
			switch (newsItem.getNewsPubExt().getInfotype()) {
			//0：普通新闻，1：原创,2:专题
			case 0:
				hd.newsTag.setVisibility(View.INVISIBLE);
				break;
			case 1:
				hd.newsTag.setText("原创");
				hd.newsTag.setVisibility(View.VISIBLE);
				break;
			case 2:
				hd.newsTag.setText("专题");
				hd.newsTag.setVisibility(View.VISIBLE);
				break;
			
			default:
				hd.newsTag.setVisibility(View.INVISIBLE);
				break;
			}
			convertView.setTag(hd);
			
		}
		
		private void initImgNews(View view,ADHolder hd){
			hd.ad1 = (ImageView)view.findViewById(R.id.ad1);
			hd.ad2 = (ImageView)view.findViewById(R.id.ad2);
			hd.ad3 = (ImageView)view.findViewById(R.id.ad3);
			hd.adTitle = (TextView)view.findViewById(R.id.ad_title);
		}
		
		/**
		 * Fills the three image slots. One picture fills all three, two pictures give 0, 1, 0,
		 * three or more use the first three, and none or a null list loads an empty URI so the
		 * options' empty-URI drawable shows.
		 */
		private void showImgNews(View view,ADHolder hd,int position){
			try {
				NewsPub item = list.get(position);
				List<NewsFile> listpic = item.getListpic();
				if(null==listpic){
					listpic = new ArrayList<NewsFile>();
				}
				if(listpic.size()<=0){
					imageLoader.displayImage("", hd.ad1, options, animateFirstListener);
					imageLoader.displayImage("", hd.ad2, options, animateFirstListener);
					imageLoader.displayImage("", hd.ad3, options, animateFirstListener);
				}else if(listpic.size()==1){
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(0).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(0).getFileName(), hd.ad1,
							options, animateFirstListener);
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(0).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(0).getFileName(), hd.ad2,
							options, animateFirstListener);
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(0).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(0).getFileName(), hd.ad3,
							options, animateFirstListener);
				}else if(listpic.size()==2){
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(0).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(0).getFileName(), hd.ad1,
							options, animateFirstListener);
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(1).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(1).getFileName(), hd.ad2,
							options, animateFirstListener);
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(0).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(0).getFileName(), hd.ad3,
							options, animateFirstListener);
				}else if(listpic.size()>=3){
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(0).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(0).getFileName(), hd.ad1,
							options, animateFirstListener);
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(1).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(1).getFileName(), hd.ad2,
							options, animateFirstListener);
					imageLoader.displayImage(
							PublicValue.IMAGE_SERVER_PATH
									+ listpic.get(2).getFilePath()
									+ PublicValue.IMG_SIZE_S
									+ listpic.get(2).getFileName(), hd.ad3,
							options, animateFirstListener);
				}
				hd.adTitle.setText(item.getShorttitle());
			} catch (EnumConstantNotPresentException e) {
				imageLoader.displayImage("", hd.ad1, options, animateFirstListener);
				imageLoader.displayImage("", hd.ad2, options, animateFirstListener);
				imageLoader.displayImage("", hd.ad3, options, animateFirstListener);
				hd.adTitle.setText("");
			}
			view.setTag(hd);
		}

		/**
		 * Types not listed here, such as 6 or 7, fall back to the plain news row (1), and the
		 * placeholder type -2 maps to the area row (4).
		 */
		@Override
		public int getItemViewType(int position) {
			int viewType = 1;
			int type = list.get(position).getNewsPubExt().getType();
			if (type == -1) {
				viewType = 0;
			} else if (type == 0) {
				// 普通新闻
				viewType = 1;
			} else if (type == 1) {
				// 图集
				viewType = 2;
			} else if (type == 2) {
				viewType = 1;
			} else if (type == 3) {
				// 语音
				viewType = 1;
			} else if(type == -2){
				// 地区选择
				viewType = 4;
			}
			return viewType;
		}
		
		private void reSize(ImageView imageitem){
			// Splits the screen width minus 12dp into three square cells; if 12dp is 36px on a
			// 1080px screen, each cell is (1080 - 36) / 3 = 348px.
			int itemWidth = (PublicValue.WIDTH-DisplayTools.dip2px(context, 12.0F))/3;
			LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(itemWidth, itemWidth);
			imageitem.setLayoutParams(par);
		}
		
		

		/**
		 * Handles taps on the area grid. Tapping the area already selected does nothing; otherwise
		 * the flags move to the tapped area, the grid redraws, and onRefresh loads that area's
		 * first page, which replaces the list when it arrives.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NewsArea area = areaList.get(position);
			if(area.getId() != currentArea){
				for(NewsArea na : areaList){
					na.setSelected(false);
				}
				area.setSelected(true);
				gAdapter.notifyDataSetChanged();
				currentArea = area.getId();
				onRefresh();
			}
		}
		
		
		class RunImageHolder {
			ViewPager viewPage;
			TextView imageState;
			LinearLayout points;
		}
		
		class NewsWordHolder{
			TextView comment;
			TextView title;
			TextView digest;
			TextView newsTag;
			LinearLayout news_comment;
			ImageView faceImg;
		}
		
		class ADHolder{
			ImageView ad1;
			ImageView ad2;
			ImageView ad3;
			TextView  adTitle;
		}
		
		class LocationHolder{
			GridView loaction;
		}
		
		/**
		 * Fades an image in over 500 ms only the first time its URI finishes loading through this
		 * adapter; later loads of the same URI show without the animation.
		 */
		private class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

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
