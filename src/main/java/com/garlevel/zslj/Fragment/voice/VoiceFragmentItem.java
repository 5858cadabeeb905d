/*
 * Shows one category's audio news as a pull-to-refresh, load-more list, with a date header row
 * above the items. onStart starts the first load once. onRefresh resets the paging cursor startid
 * and bumps loadGeneration. LoadDataTask fetches up to count items after startid on a background
 * thread, and onPostExecute appends them to newsList and moves startid to the last item's id. The
 * adapter puts the header at position 0, so item rows are offset by one. Tapping play broadcasts
 * the audio path to a player, and tapping a title opens the detail activity with the item as JSON.
 */
package com.garlevel.zslj.Fragment.voice;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlevel.UI.CategoryButton;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 语音听闻栏目
 * 
 */
public class VoiceFragmentItem extends Fragment implements
		XListView.IXListViewListener {

	private static final long MAX_MILLI_TREAT_AS_CLICK = 100L;
	long mTouchDur;

	ImageButton imagebutton;

	/**
	 * 上拉加载、下拉刷新的voiceListView
	 */
	XListView listview_voice;
	/**
	 * Written by getView from getItemViewType for each row as it is bound.
	 */
	private int currentType; // 用来标记当前type
	private final int TYPE_COUNT = 2; // 设置总类型为2种
	private final int FIRST_TYPE = 0; // 列表头
	private final int OTHERS_TYPE = 1; // 其他条目

	Handler handler = null;
	/**
	 * 列表
	 */
	List<NewsPub> newsList = new ArrayList<NewsPub>();

	/**
	 * 头部标题
	 */
	static String mYear;
	static String mMonth;
	static String mDay;
	static String mWay;

	MyAdapter mAdapter = null;
	/**
	 * A value of -1 or less marks the first page, so onPostExecute clears the list before
	 * appending. Afterwards it holds the id of the last loaded item and acts as the cursor for the
	 * next page.
	 */
	int startid = -1; // 新闻起始ID
	/**
	 * Incremented only by onRefresh. Each LoadDataTask captures the value when it is created, so
	 * results from tasks started before the latest refresh are dropped.
	 */
	int loadGeneration;
	
	/**
	 * 栏目id
	 */
	int cid;

	/**
	 * 每一页显示的数据条数
	 */
	final int count = 10;
	final int stype = 6;

	ProgressDialog dialog = null;

	LayoutInflater layoutInflater;

	/**
	 * Time of the previous refresh, used to build the "last refreshed" interval shown by the list
	 * header.
	 */
	long fulshTime = 0;
	/**
	 * Makes onStart trigger the automatic refresh only on the first start of this fragment
	 * instance.
	 */
	boolean isFrist = true;
	CategoryButton currentButton;
	int index;
	String title;
	String cname = null;
	int sType;
	/**
	 * Handed from doInBackground to onPostExecute. It is filled on the background thread, then
	 * copied into newsList and cleared on the UI thread.
	 */
	List<NewsPub> temp = null;

	/**
	 * cid is read by every load, so it must be set before onStart runs the first refresh.
	 */
	public void setCategory(int cid, int stype, int index, String cname) {
		this.cid = cid;
		this.sType = stype;
		this.index = index;
		this.cname = cname;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("onCreateView");
		View view = inflater.inflate(R.layout.fragment_voice, container, false);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View root = getView();
		layoutInflater = LayoutInflater.from(getActivity()
				.getApplicationContext());

		listview_voice = (XListView) root.findViewById(R.id.listview_voice);
		listview_voice.setPullLoadEnable(true);
		listview_voice.setXListViewListener(this);
		mAdapter = new MyAdapter();
		listview_voice.setAdapter(mAdapter);

		imagebutton = (ImageButton) root.findViewById(R.id.imagebutton);
		imagebutton.setBackgroundResource(R.drawable.listen_list_not_continuous);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Later starts, such as returning from the detail activity, keep the list already loaded.
		if (isFrist) {
			fulshTime = new Date().getTime();
			onRefresh();
			isFrist = false;
		}
	}

	@Override
	public void onRefresh() {
		long time = new Date().getTime();
		String time2 = Tools.getTimeInterval(fulshTime, time);
		listview_voice.setRefreshTime(time2);
		fulshTime = time;

		// Resetting the cursor makes the next result replace the list instead of extending it.
		startid = -1;
		loadGeneration++;
		new LoadDataTask().execute(100);
	}

	@Override
	public void onLoadMore() {
		// Keeps startid, so the next page starts after the last shown id. A refresh started
		// meanwhile raises the generation and causes this result to be ignored.
		new LoadDataTask().execute(100);
	}

	public void stopLoad() {
		listview_voice.stopLoadMore();
		listview_voice.stopRefresh();
	}

	class FirstHolder {
		TextView data_text;
		ImageView voice_iamge;
	}

	class Holder {

		TextView voice_title;

		View voice_view;

		TextView voice_time_text;

		ImageView voice_img_play;
	}

	/**
	 * 播放音频文件的Adapter
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// An empty list gives zero rows, so the header is hidden too. Otherwise one row is
			// added for the header, so 10 items give 11 rows.
			if (newsList == null || newsList.size() <= 0) {
				return 0;
			}
			return newsList.size() + 1;
		}

		@Override
		public Object getItem(int arg0) {
			if (newsList == null) {
				return null;
			}
			// Row n maps to newsList index n - 1, so row 3 returns the third item.
			if (arg0 > 0) {
				return newsList.get(arg0 - 1);

			} else {
				return newsList.get(arg0 + 1);

			}
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// The screen width is used to scale the header image.
			Display dis = getActivity().getWindowManager()
					.getDefaultDisplay();
			int width = dis.getWidth();

			currentType = getItemViewType(position);

			if (currentType == FIRST_TYPE) {
				FirstHolder holder = null;
				if (convertView == null) {
					convertView = layoutInflater.inflate(
							R.layout.fragment_voice_firstitem, null);
					holder = new FirstHolder();
					holder.data_text = (TextView) convertView
							.findViewById(R.id.voice_tv);
					convertView.setTag(holder);

					holder.voice_iamge = (ImageView) convertView
							.findViewById(R.id.voice_iamge);

					holder.voice_iamge.setImageDrawable(getResources()
							.getDrawable(R.drawable.voice_head));
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.voice_iamge
							.getLayoutParams();
					// Keeps the image at a 643:375 aspect ratio. Multiplying before dividing
					// avoids integer truncation, so a width of 1080 gives 405000 / 643 = 629.
					params.height = 375 * width / 643;
					holder.voice_iamge.setLayoutParams(params);

				} else {
					holder = (FirstHolder) convertView.getTag();
				}

				// Recomputed on every bind, so the date stays current when the header is recycled.
				holder.data_text.setText(StringData());
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(),
								VoiceNewsDetailActivity.class);
						intent.putExtra("news", "");
						intent.putExtra("title", title);
						// The header opens the detail screen with no news JSON and id -1. title is
						// whatever the last item tap stored, or null before any tap.
						intent.putExtra("newsId", -1);
						startActivity(intent);
					}
				});
			} else {

				// Subtract one to skip the header row.
				NewsPub newsPub = newsList.get(position - 1);

				Holder holder = null;

				if (convertView == null) {
					holder = new Holder();
					convertView = layoutInflater.inflate(
							R.layout.listview_voice_item, null);

					holder.voice_title = (TextView) convertView
							.findViewById(R.id.voice_text);

					holder.voice_view = convertView.findViewById(R.id.voice_view);

					holder.voice_time_text = (TextView) convertView
							.findViewById(R.id.voice_timer_text);

					holder.voice_img_play = (ImageView) convertView
							.findViewById(R.id.voice_img_play);

					convertView.setTag(holder);
				} else {
					holder = (Holder) convertView.getTag();
				}

				holder.voice_title.setText(newsPub.getShorttitle());
				holder.voice_img_play
						.setBackgroundResource(R.drawable.listen_list_play);
				// Items without audio show "00:00" and are hidden with GONE, because play needs
				// the first audio file.
				if (newsPub.getListaudio() != null
						&& newsPub.getListaudio().size() > 0) {
					holder.voice_time_text.setText(((NewsFile) newsPub.getListaudio()
							.get(0)).getPlaytime());
					convertView.setVisibility(View.VISIBLE);
				} else {
					holder.voice_time_text.setText("00:00");
					convertView.setVisibility(View.GONE);
				}
				Log.i("info", "" + (newsPub.getListaudio() == null ? 0
						: newsPub.getListaudio().size()));
				holder.voice_img_play.setOnClickListener(new View.OnClickListener() {
					NewsPub newsPub = null;

					@Override
					public void onClick(View arg0) {

						// The item is looked up again at click time using the bound position, so
						// the tap reflects the list contents at that moment.
						newsPub = newsList.get(position - 1);

						String path = ((NewsFile) newsPub.getListaudio().get(0))
								.getFilePath()
								+ "/"
								+ ((NewsFile) newsPub.getListaudio().get(0)).getFileName();

						title = newsPub.getTitle();

						Intent intent = new Intent();
						// A player listening for this action receives the joined path
						// filePath/fileName, the title and the news id.
						intent.setAction("com.garlevel.sjdb");

						intent.putExtra("path", path);
						intent.putExtra("title", title);
						intent.putExtra("newsId", newsPub.getId());

						getActivity().sendBroadcast(intent);
					}
				});

				holder.voice_title.setOnClickListener(new View.OnClickListener() {
					NewsPub newsPub2 = null;

					@Override
					public void onClick(View arg0) {
						newsPub2 = newsList.get(position - 1);

						String path = ((NewsFile) newsPub2.getListaudio().get(0))
								.getFilePath()
								+ "/"
								+ ((NewsFile) newsPub2.getListaudio().get(0)).getFileName();

						title = newsPub2.getTitle();

						Intent intent = new Intent(getActivity(),
								VoiceNewsDetailActivity.class);

						// The whole item is serialized with Gson so it can travel as a single
						// string extra.
						String newsString = new Gson().toJson(newsPub2);
						Tools.log(newsString);

						intent.putExtra("news", newsString);
						intent.putExtra("title", title);
						intent.putExtra("newsId", newsPub2.getId());

						startActivity(intent);
					}
				});

			}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			// 总共有多少种样式
			return TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return FIRST_TYPE;
			} else {
				return OTHERS_TYPE;
			}

		}
	}

	/**
	 * 异步数据加载类
	 */
	private class LoadDataTask extends AsyncTask<Object, Integer, Integer> {

		/**
		 * The field initializer runs on the UI thread when the task is constructed, which fixes
		 * the generation the task belongs to.
		 */
		private final int generation = loadGeneration;
		// 运行在UI线程中，在调用doInBackground()之前执行
		protected void onPreExecute() {
			// Disabled during the load and enabled again in onPostExecute.
			listview_voice.setEnabled(false);
		}

		// 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
		protected Integer doInBackground(Object... params) {
			// Result codes: -1 for an exception or a null list, 0 for an empty page, 1 when items
			// arrived.
			try {
				NewsServer newsServer = new NewsServer();
				temp = newsServer.getNewsList(
								cid, count, startid);
				if (temp == null) {
					return -1;
				} else if (temp.size() <= 0) {
					return 0;
				} else {
					return 1;
				}
			} catch (Exception e) {
				return -1;
			}
		}

		// 这里的Integer参数对应AsyncTask中的第三个参数
		// 在doInBackground()执行完成后执行，运行在UI线程中
		protected void onPostExecute(Integer result) {
			// A stale task returns here before touching the list or the refresh indicators.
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
					// A first-page load replaces the list; later pages append to it.
					if (startid <= 0) {
						newsList.clear();
						mAdapter.notifyDataSetChanged();

					}
					for(int i=0;i<temp.size();i++){
						newsList.add(temp.get(i));
					}
					mAdapter.notifyDataSetChanged();
					temp.clear();
					// The next load-more continues after this id.
					startid = newsList.get(newsList.size() - 1).getId();
					break;
				default:
					break;
				}
				// Ends both the refresh and load-more animations, whichever one started this task.
				stopLoad();// 停止刷新
				listview_voice.setEnabled(true);
			} catch (Exception ex) {
			}
		}
	}


	/**
	 * 显示当前时间和星期
	 * 
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String StringData() {

		Calendar calendar = Calendar.getInstance();
		// A fixed GMT+8 zone makes the header date independent of the device's time zone.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

		mYear = String.valueOf(calendar.get(Calendar.YEAR)); // 获取年
		mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取月，range(0~11)
		mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));// 获取当前天数
		// Calendar numbers the days from 1 for Sunday to 7 for Saturday, and the chain below maps
		// each to its Chinese weekday character.
		mWay = String.valueOf(calendar.get(calendar.DAY_OF_WEEK));// 获取当前是星期几

		if ("1".equals(mWay)) {

			mWay = "日";

		} else if ("2".equals(mWay)) {

			mWay = "一";

		} else if ("3".equals(mWay)) {

			mWay = "二";

		} else if ("4".equals(mWay)) {

			mWay = "三";

		} else if ("5".equals(mWay)) {

			mWay = "四";

		} else if ("6".equals(mWay)) {

			mWay = "五";

		} else if ("7".equals(mWay)) {

			mWay = "六";

		}

		// The result is year.month.day without zero padding, followed by three spaces and the
		// weekday.
		return mYear + "." + mMonth + "." + mDay + "   星期" + mWay;

	}



	// 发送是否循环播放通知
	private void sendLoopState(boolean state) {
		// Broadcasts whether playback should loop, using its own action separate from the play
		// broadcast.
		Intent intent = new Intent("com.garlevel.sjdb.loopstate");
		intent.putExtra("isLoop", state);

		getActivity().sendBroadcast(intent);
	}
}
