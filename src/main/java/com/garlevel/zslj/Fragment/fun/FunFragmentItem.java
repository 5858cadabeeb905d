/*
 * Shows one news category as a pull-to-refresh, paged list in which each row is only a cover
 * image, and opens a detail screen when a row is tapped. setCategory (or restored state) supplies
 * cid before onStart, which runs once per instance. It first fills newsList from a JSON cache in
 * SharedPreferences and then requests the first page. Each LoadDataTask fetches count items
 * starting after the startid cursor. A first page replaces the list and rewrites the cache, later
 * pages are appended, and startid then moves to the last item's id.
 */
package com.garlevel.zslj.Fragment.fun;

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
public class FunFragmentItem extends Fragment implements XListView.IXListViewListener,
		ADImageButtonProxy {
	Handler handler = null;

	XListView listView;
	LinearLayout categoryButtonLayout;
	FunNewsAdapter adapter;

	/**
	 * The adapter holds this same list instance, so changing it and calling notifyDataSetChanged
	 * is how rows update.
	 */
	List<NewsPub> newsList = new ArrayList<NewsPub>();
	/**
	 * Cursor for paging: -1 (or any value <= 0) asks for the first page, otherwise it holds the id
	 * of the last loaded item.
	 */
	int startid = -1;
	/**
	 * Page size passed to the server with every request.
	 */
	final int count = 10;

	int sType;

	final int stype = 1;

	ProgressDialog dialog = null;

	/**
	 * Time of the previous refresh, used to build the interval label shown on the pull header.
	 */
	long fulshTime = 0;

	CategoryButton currentButton;

	int index;
	/**
	 * Makes the cache load and the first refresh run on the first onStart only, not on every
	 * return to the foreground.
	 */
	boolean isFrist = true;

	/**
	 * Category id; it selects the server feed and forms the cache key "cate_" + cid.
	 */
	int cid = 0;
	String cname = null;

	// 缓存信息
	private final String cate = "cate_";


	/**
	 * Must run before onStart, because getCacheData and the first request read cid; the values
	 * also survive recreation through onSaveInstanceState.
	 */
	public void setCategory(int cid, int sType, int index, String cname) {
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cname;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restored values win over those passed to setCategory; onActivityCreated repeats the same
		// restore.
		if (savedInstanceState != null) {

			cid = savedInstanceState.getInt("cid");
			sType = savedInstanceState.getInt("sType");
			index = savedInstanceState.getInt("index");
			cname = savedInstanceState.getString("cname");

		}

		// The inflated layout must contain categoryButtonLayout and newsListView, which
		// onActivityCreated looks up.
		return inflater.inflate(R.layout.img_news_tab, container, false);
		 
	}

	@Override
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

		listView = (XListView) view.findViewById(R.id.newsListView);
		// Enables the footer load-more gesture; the listener set next routes pull and footer
		// gestures to onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		adapter = new FunNewsAdapter(newsList, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemOnClickListener());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		 
		outState.putInt("cid", cid);
		outState.putInt("sType", sType);
		outState.putInt("index", index);
		outState.putString("cname", cname);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Cache goes first so stored rows show at once; fulshTime is set to now so the first
		// interval label measures from this moment. onRefresh then replaces those rows when the
		// first page arrives.
		if (isFrist) {
			getCacheData();
			fulshTime = new Date().getTime();
			onRefresh();
			isFrist =false;
		}

	}

	/**
	 * Reads the JSON array string that onPostExecute stores under "cate_" + cid and parses each
	 * element with Gson into a NewsPub. Null results are skipped, and a JSON error is printed and
	 * ends the loop. An empty or missing cache leaves the list unchanged.
	 */
	public void getCacheData() {
		String cache = SharedPreferencesTools.getValue(getActivity(), cate
				+ cid, "cacheData");

		if (cache != null && !"".equals(cache)) {
			try {
				Gson gson = new Gson();
				JSONArray array = new JSONArray(cache);
				for (int i = 0; i < array.length(); i++) {
					String itemStr = array.getString(i);
					NewsPub t = gson.fromJson(itemStr, NewsPub.class);
					if (t != null)
						newsList.add(t);
				}

				adapter.notifyDataSetChanged();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void onRefresh() {
		long current = new Date().getTime();
		String interval = Tools.getTimeInterval(fulshTime, current);
		listView.setRefreshTime(interval);
		fulshTime = current;

		// Resetting the cursor makes the next task fetch the first page and clear the list before
		// adding it.
		startid = -1;

		new LoadDataTask().execute(100);
	}

	/**
	 * Both indicators are stopped whichever gesture started the load.
	 */
	public void stopLoad() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Uses the current startid, so the next page begins after the last loaded item.
		new LoadDataTask().execute(100);
	}

	// 图文新闻适配器
	private class FunNewsAdapter extends BaseAdapter {
		private List<NewsPub> list;
		private Context context;
		private LayoutInflater layoutInflater;
		// view 展示
		private ImageLoader picLoader;
		private AnimateFirstDisplayListener displayListenter = new AnimateFirstDisplayListener();
		private DisplayImageOptions options;

		public FunNewsAdapter(List<NewsPub> list, Context context) {
			super();
			this.list = list;
			this.context = context;

			// One placeholder serves loading, empty URL and failure; images are cached in memory
			// and on disk.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.image_start_error)
					.showImageForEmptyUri(R.drawable.image_start_error)
					.showImageOnFail(R.drawable.image_start_error)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(0)).build();

			layoutInflater = LayoutInflater.from(context);

			picLoader = ImageLoader.getInstance();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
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
		public View getView(int postion, View view, ViewGroup viewGroup) {
			// Reuses a recycled row when one is given, taking its ViewHolder from the tag set
			// below.
			NewsPub news = list.get(postion);

			ViewHolder holder = null;
			if (view == null) {
				view = layoutInflater.inflate(R.layout.fun_news_item_layout,
						null);

				holder = new ViewHolder();
				holder.faceImg = (ImageView) view
						.findViewById(R.id.fun_news_face_img);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			// 显示图片
			picLoader.displayImage(news.getNewsPubExt().getFaceimgpath()
					+ PublicValue.IMG_SIZE_M
					+ news.getNewsPubExt().getFaceimgname(), holder.faceImg,
					options, displayListenter);

			view.setTag(holder);

			return view;
		}

		// view 类
		private class ViewHolder {
			ImageView faceImg;
		}

		// 图片显示监听器
		private class AnimateFirstDisplayListener extends
				SimpleImageLoadingListener {

			/**
			 * URIs already faded in, so a recycled row showing the same image again is not
			 * animated twice.
			 */
			final List<String> displayedImages = Collections
					.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null)
					try {

						// Width is the screen width minus 20dp; with the height/width ratio of
						// 0.5, a 1020 px wide image gets a 510 px high box.
						LinearLayout.LayoutParams layoutParams = Tools.getLinearLayoutParams(
								PublicValue.WIDTH
										- Tools.dip2px(getActivity(), 20), 0.5f); // 显示比例（高/宽）
						ImageView imageView = (ImageView) view;

						// Crops the bitmap with the same 0.5 ratio so it fills the box set on the
						// next line.
						imageView.setImageBitmap(BitmapTools.cutBitmap(
								loadedImage, 0.5f));
						imageView.setLayoutParams(layoutParams);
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

	// get data
	private class LoadDataTask extends AsyncTask<Object, Integer, Integer> {

		// Each task keeps its own result and the cursor it was started with.
		List<NewsPub> temp = null;
		/**
		 * The initializer runs when the task is constructed on the UI thread, so a later change to
		 * startid does not alter this request.
		 */
		final int requestStartid = startid;

		protected void onPreExecute() {
			// The list stays disabled until onPostExecute enables it again.
			listView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			try {
				NewsServer server = new NewsServer();
				// Runs off the UI thread and writes this task's temp field; onPostExecute reads it
				// back.
				temp = server.getNewsList(cid, count, requestStartid);

				if (temp == null) {
					return -1;
				}

				if (temp.size() <= 0) {
					return 0;
				}
				return 1;

			} catch (Exception ex) {

			}

			return -1;
		}

		protected void onPostExecute(Integer type) {
			try {
				switch (type) {
				case -1:
					MyToast.showToast(getActivity(), R.string.getDataFial,
							3);
					break;
				case 0:
					MyToast.showToast(getActivity(), R.string.noMoreData,
							3);
					break;
				case 1:
					// A page requested from a cursor that is no longer current is stale.
					if (requestStartid > 0 && requestStartid != startid) {
						// Example: a load-more starts with cursor 500, then a refresh resets the
						// cursor and finishes with it at 990; the late load-more result (500 !=
						// 990) is dropped.
						break;
					}
					// A first-page result replaces the whole list, including rows from the cache.
					if (requestStartid <= 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
					}
					newsList.addAll(temp);

					adapter.notifyDataSetChanged();

					// temp belongs to this task; it is cleared after copying.
					temp.clear();

					Gson gson = new Gson();

					// Only first pages are cached, so the cache holds the newest page that was
					// loaded.
					if (requestStartid <= 0) {
						String cache = gson.toJson(newsList);
						SharedPreferencesTools.setValue(getActivity(), cate
								+ cid, cache, "cacheData");
					}

					// newsList is not empty here, since temp held at least one item.
					startid = newsList.get(newsList.size() - 1).getId();
					break;
				default:
					;
				}

				// Runs for every result code, ending the indicators and enabling the list again.
				stopLoad();
				listView.setEnabled(true);

			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Chooses the screen by checking infotype first (2 subject, 3 external URL or detail, 4 live),
	 * then type (3 or 6 voice, 1 images, 2 detail, 7 web view), and uses the plain detail screen
	 * otherwise. Every intent gets newsId. Any exception, such as a tap on the footer position
	 * past the list end, is swallowed and nothing opens.
	 */
	class ItemOnClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// position 0 is the list header
				NewsPub news = newsList.get(position - 1);

				NewsPubExt ext = news.getNewsPubExt();

				Intent intent;
				// Example: infotype 0 with type 6 passes every infotype test and opens
				// VoiceNewsDetailActivity.
				if (ext.getInfotype() == 2) {
					intent = new Intent(getActivity(),
							SubjectDetail4ListView.class);

					intent.putExtra("title", news.getTitle());
					intent.putExtra("summary", news.getDigest());
					intent.putExtra("faceImage",
							news.getNewsPubExt().getFaceimgpath()
									+ PublicValue.IMG_SIZE_M
									+ news.getNewsPubExt().getFaceimgname());

				} else if (ext.getInfotype() == 3) {
					if (news.getNewsPubExt().getUrl() != null
							&& !news.getNewsPubExt().getUrl().equals("")) {
						intent = new Intent();
						// With a non-empty URL, the system picks whatever app handles the link
						// rather than an in-app screen.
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
					intent.putExtra("liveid", news.getNewsPubExt()
							.getLiveId());
					intent.putExtra("createtime", "");
				} else if (ext.getType() == 3 || ext.getType() == 6) {
					intent = new Intent(getActivity(),
							VoiceNewsDetailActivity.class);
				} else if (ext.getType() == 1) {
					intent = new Intent(getActivity(),
							ImgNewsDetailActivity.class);
				} else if (ext.getType() == 2) {
					intent = new Intent(getActivity(), NewsDetailActivity.class);
				} 
				
				else if (ext.getType() == 7) {
					intent = new Intent(getActivity(), XWebviewActivity.class);
					intent.putExtra("url", news.getNewsPubExt().getUrl());
					intent.putExtra("shareimg", news.getNewsPubExt()
							.getFaceimgpath()
							+ PublicValue.IMG_SIZE_M
							+ news.getNewsPubExt().getFaceimgname());
					intent.putExtra("isshow", 1);
				} 
				
				else {
					intent = new Intent(getActivity(), NewsDetailActivity.class);
				}
				intent.putExtra("newsId", news.getId());
				startActivity(intent);
			} catch (Exception ex) {

			}
		}
	}

	@Override
	public void onImageButtonClick() {
	}
}
