/*
 * Shows one news category as a pull-to-refresh list of cropped cover images, and opens a detail
 * screen when a row is tapped. On its first start the fragment loads the category's cached JSON
 * from SharedPreferences, then runs a refresh. Each refresh or load-more starts a LoadDataTask
 * that fetches up to ten items after the cursor startid into the shared temp field. onPostExecute
 * drops results from older refreshes by comparing generation numbers. It then replaces the list
 * and rewrites the cache for a first page, or appends for later pages, and moves the cursor to the
 * last item's id. setCategory must run before onStart because cid picks both the cache key and the
 * server category.
 */
package com.garlevel.zslj.Fragment.action;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.garlevel.UI.CategoryButton;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;
import com.garlevel.zslj.proxy.ADImageButtonProxy;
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

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class ActionFragmentItem_old extends Fragment implements
		XListView.IXListViewListener, ADImageButtonProxy {

	Handler handler = null;
	int sType, index;
	LinearLayout categoryButtonLayout;
	CategoryButton currentButton;
	List<NewsPub> newsList = new ArrayList<NewsPub>();
	XListView listView;
	/**
	 * Paging cursor: -1 (any value <= 0) means the next load is a first page; after each
	 * successful load it holds the id of the last item in newsList.
	 */
	int startid = -1;
	/**
	 * Bumped by every refresh; each task copies it when created, and a task whose copy no longer
	 * matches drops its result, so a slow earlier page is never appended after a newer refresh.
	 */
	int loadGeneration;
	final int count = 10;
	final int stype = 1;
	ProgressDialog dialog = null;
	FunNewsAdapter adapter = null;
	/**
	 * Time in milliseconds of the last refresh, used to build the "last refreshed" label.
	 */
	long fulshTime = 0;
	/**
	 * Each row shows only the item's cover image; row clicks are handled by ItemOnClickListener,
	 * which indexes newsList directly.
	 */
	private class FunNewsAdapter extends BaseAdapter {
		private List<NewsPub> list;
		private Context context;
		private LayoutInflater layoutInflater;
		private ImageLoader picLoader;
		/** 图片显示选项 */
		private DisplayImageOptions options;
		/** listview图片显示监听 */
		private AnimateFirstDisplayListener displayListenter = new AnimateFirstDisplayListener();

		public FunNewsAdapter(List<NewsPub> list, Context context) {
			this.list = list;
			this.context = context;
			// 相册图片显示选项
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.image_start_error)
					.showImageForEmptyUri(R.drawable.image_start_error)
					.showImageOnFail(R.drawable.image_start_error)
					.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(0)) // 设置圆角图片
					.build();
			picLoader = ImageLoader.getInstance();
			layoutInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			return list == null ? 0 : list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			NewsPub data = list.get(position);
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.fun_news_item_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.faceImg = (ImageView) convertView
						.findViewById(R.id.fun_news_face_img);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The image URL is the cover path, then the medium size marker, then the file name.
			picLoader.displayImage(data.getNewsPubExt().getFaceimgpath()
					+ PublicValue.IMG_SIZE_M
					+ data.getNewsPubExt().getFaceimgname(), viewHolder.faceImg,
					options, displayListenter);
			convertView.setTag(viewHolder);
			return convertView;
		}

		private class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

			/**
			 * Holds one entry per distinct URI shown so far and is never cleared, so the fade-in
			 * plays only the first time a URI appears.
			 */
			final List<String> displayedImages = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null) {
					try {
						// Width is the screen width minus 20dp. The same 1/3 ratio goes to both
						// the layout params and the bitmap crop below.
						LinearLayout.LayoutParams linearLayoutParams = Tools
								.getLinearLayoutParams(
										PublicValue.WIDTH
												- Tools.dip2px(getActivity(),
														20f), 1 / 3f);
						ImageView imageView = (ImageView) view;
						Bitmap bitmap = BitmapTools.cutBitmap(loadedImage,
								1 / 3f);
						imageView.setImageBitmap(bitmap);
						imageView.setLayoutParams(linearLayoutParams);
						boolean firstDisplay = !displayedImages
								.contains(imageUri);
						if (firstDisplay) {
							FadeInBitmapDisplayer.animate(imageView, 500);
							displayedImages.add(imageUri);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}

		private class ViewHolder {
			ImageView faceImg;
		}
	}

	/**
	 * Must be called before the fragment starts; cid selects the cache key "cate_"+cid and the
	 * category requested from the server.
	 */
	public void setCategory(int cid, int sType, int index, String cname) {
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cname;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After recreation the category comes from the saved bundle instead of setCategory;
		// onActivityCreated repeats the same restore.
		if (savedInstanceState != null) {
			cid = savedInstanceState.getInt("cid");
			sType = savedInstanceState.getInt("sType");
			index = savedInstanceState.getInt("index");
			cname = savedInstanceState.getString("cname");
		}
		View view = inflater.inflate(R.layout.img_news_tab, container, false);
		return view;
	}
	

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			cid = savedInstanceState.getInt("cid");
			sType = savedInstanceState.getInt("sType");
			index = savedInstanceState.getInt("index");
			cname = savedInstanceState.getString("cname");
		}
		View view = getView();
		categoryButtonLayout = (LinearLayout) view
				.findViewById(R.id.categoryButtonLayout);
		dialog = new ProgressDialog(getActivity().getApplicationContext());
		// 为 ListView 设置刷新监听事件
		listView = (XListView) view.findViewById(R.id.newsListView);
		// Pull-up loading is enabled, and this fragment receives both onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// The adapter holds the same newsList instance, so changing the list and then calling
		// notifyDataSetChanged is enough to update the rows.
		adapter = new FunNewsAdapter(newsList, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemOnClickListener());
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreateView and onActivityCreated.
		outState.putInt("cid", cid);
		outState.putInt("sType", sType);
		outState.putInt("index", index);
		outState.putString("cname", cname);
	}

	/**
	 * Makes the cache load and the first refresh happen once per fragment instance rather than on
	 * every onStart.
	 */
	boolean isFrist = true;
	int cid = 0;
	String cname = null;
	private final String cate = "cate_";

	public void onStart() {
		super.onStart();
		if (isFrist) {
			getCacheData();
			// Set just before the first refresh, so its "last refreshed" interval is about zero.
			fulshTime = new Date().getTime();
			onRefresh();
			isFrist = false;
		}
	}

	/**
	 * Appends without clearing. Each array element is parsed with Gson, and null results are
	 * skipped. Malformed JSON stops parsing, but items already added stay in the list.
	 */
	public void getCacheData() {
		String cacheData = SharedPreferencesTools.getValue(getActivity(),
				cate + cid, "cacheData");
		if (cacheData != null && !"".equals(cacheData)) {
			try {
				Gson gson = new Gson();
				JSONArray array = new JSONArray(cacheData);
				for (int i = 0; i < array.length(); i++) {
					NewsPub data = gson.fromJson(array.getString(i),
							NewsPub.class);
					if (data != null) {
						newsList.add(data);
					}
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		long time = new Date().getTime();
		// The label shows the time since the previous refresh; the new time is then stored for the
		// next one.
		String showStr = Tools.getTimeInterval(fulshTime, time);
		listView.setRefreshTime(showStr);
		fulshTime = time;
		startid = -1;
		loadGeneration++;
		// The 100 argument is not read by doInBackground.
		new LoadDataTask().execute(100);
	}

	/**
	 * 上拉加载
	 */
	public void onLoadMore() {
		// Leaves startid and the generation unchanged, so the next page follows the last loaded
		// id; with an empty list startid is still -1 and this acts as a first page.
		new LoadDataTask().execute(100);
	}

	private class LoadDataTask extends AsyncTask<Object, Integer, Integer> {
		/**
		 * Captured on the UI thread when execute is called, before any later refresh can bump the
		 * counter.
		 */
		private final int generation = loadGeneration;

		protected void onPreExecute() {
			// The list stays disabled until onPostExecute re-enables it.
			listView.setEnabled(false);
		}

		/**
		 * Returns -1 when the fetch throws or gives null, 0 when it gives an empty page, and 1
		 * when temp holds new items.
		 */
		protected Integer doInBackground(Object... params) {
			try {
				NewsServer newsServer = new NewsServer();
				// Results go through the shared temp field, which onPostExecute reads on the UI
				// thread.
				temp = newsServer.getNewsList(cid, count, startid);
				if (temp == null) {
					return -1;
				}
				if (temp.size() <= 0) {
					return 0;
				}
				return 1;
			} catch (Exception e) {
			}
			return -1;
		}

		protected void onPostExecute(Integer result) {
			// A stale task returns here without stopping the indicators or re-enabling the list;
			// the newer task does that.
			if (generation != loadGeneration)
				return;
			try {
				switch (result) {
				case -1:
					MyToast.showToast(getActivity(), R.string.getDataFial, 3);
					break;
				case 0:
					MyToast.showToast(getActivity(), R.string.noMoreData, 3);
					break;
				case 1:
					// A first page replaces the list and overwrites the cache. Example: a refresh
					// returns 10 items, the list becomes those 10, the cache stores them as JSON,
					// and startid becomes the 10th item's id.
					if (startid <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
					}
					newsList.addAll(temp);
					adapter.notifyDataSetChanged();
					// addAll has already copied the references into newsList, so clearing temp
					// leaves the list intact.
					temp.clear();
					Gson gson = new Gson();
					if (startid <= 0) {
						String data = gson.toJson(newsList);
						SharedPreferencesTools.setValue(getActivity(),
								cate + cid, data, "cacheData");

					}

					startid = newsList.get(newsList.size() - 1).getId();
					break;
				default:
					break;
				}
				// Both the refresh and load-more indicators are stopped, whichever one started the
				// task.
				stopLoad();
				listView.setEnabled(true);
			} catch (Exception e) {

			}

		}

	}

	public void stopLoad() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	List<NewsPub> temp = null;

	/**
	 * 让文章列表中的图片可点击
	 */
	class ItemOnClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// The row position is shifted down by one before indexing newsList. Any failure
				// here, such as an out-of-range index, is caught, and the click does nothing.
				NewsPub news = newsList.get(position - 1);
				// 判断是文（博客文章，图片新闻）、图片、专题或者直播，根据不同情况跳转到不同页面
				Intent intent = null;
				NewsPubExt newsEntity = news.getNewsPubExt();
				// infotype is checked before type, so an item with infotype 2 opens the subject
				// screen whatever its type. Types 3 and 6 open voice news, 1 opens the image
				// gallery, 7 opens the web view, and everything else opens the news detail.
				if (newsEntity.getInfotype() == 2) {
					intent = new Intent(getActivity(),
							SubjectDetail4ListView.class);
					intent.putExtra("title", news.getTitle());
					intent.putExtra("summary", news.getDigest());
					intent.putExtra("faceImage",
							news.getNewsPubExt().getFaceimgpath()
									+ PublicValue.IMG_SIZE_M
									+ news.getNewsPubExt().getFaceimgname());
				} else if (newsEntity.getInfotype() == 3) {
					if (news.getNewsPubExt().getUrl() != null
							&& !news.getNewsPubExt().getUrl().equals("")) {
						// A non-empty URL is handed to any app that can view it; an empty one
						// falls back to the in-app news detail.
						intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(news.getNewsPubExt()
								.getUrl());
						intent.setData(content_url);

					} else {
						intent = new Intent(getActivity(),
								NewsDetailActivity.class);
					}
				} else if (news.getNewsPubExt().getInfotype() == 4) {
					intent = new Intent(getActivity(), LiveDetileActivity.class);
					intent.putExtra("title", news.getTitle());
					intent.putExtra("liveid", news.getNewsPubExt().getLiveId());
					intent.putExtra("createtime", "");
				} else if (newsEntity.getType() == 3
						|| newsEntity.getType() == 6) {
					intent = new Intent(getActivity(),
							VoiceNewsDetailActivity.class);
				} else if (news.getNewsPubExt().getType() == 1) { // 图集
					intent = new Intent(getActivity(),
							ImgNewsDetailActivity.class);
				} else if (news.getNewsPubExt().getType() == 2) {
					intent = new Intent(getActivity(),
							NewsDetailActivity.class);
				} else if (newsEntity.getType() == 7) {
					intent = new Intent(getActivity(),
							XWebviewActivity.class);
					intent.putExtra("url", news.getNewsPubExt().getUrl());
					intent.putExtra("shareimg",
							news.getNewsPubExt().getFaceimgpath()
									+ PublicValue.IMG_SIZE_M
									+ news.getNewsPubExt().getFaceimgname());
					intent.putExtra("isshow", 1);
				} else {
					intent = new Intent(getActivity(), NewsDetailActivity.class);
				}
				// Every target, including the external view intent, receives the item id.
				intent.putExtra("newsId", news.getId());
				startActivity(intent);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Required by ADImageButtonProxy; clicks on the ad image button do nothing here.
	 */
	@Override
	public void onImageButtonClick() {

	}
}
