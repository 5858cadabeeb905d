/*
 * Shows a category's mixed news list with pull-to-refresh and load-more, and routes each tap to a
 * detail screen chosen by the item's kind. A refresh clears the list, resets startid to -1 and
 * starts LoadDataTask, and a load-more first sets startid to the last item's id. The loadComplete
 * flag allows one task at a time in this fragment. The static Magnum.isThisRequestDone flag is a
 * further gate: a task that finds it false makes no request. A page fetched with startid -1
 * replaces the list and is cached under "cate_"+cid, and video playback and an accelerometer
 * auto-fullscreen listener are tied to resume and pause.
 */
package com.garlevel.zslj.Fragment.indexItem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.adapter.PublicNewsAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Image;
import com.garlevel.domain.NewsPub;
import com.garlevel.magnum.Magnum;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 普通新闻列表Fragment
 * */
@SuppressLint("HandlerLeak")
@SuppressWarnings("ALL")
public class IndexFragmentItem extends Fragment implements XListView.IXListViewListener {
	
	//分类ID
    int cid;
	//新闻类型
    int sType;
	//分类名
    String cname;
	//间隔符
    int index = 0;
	
    XListView listView;
	
	//查询开始ID
	int startid = -1;
	//新闻列表适配器
	PublicNewsAdapter adapter = null;
	//消息框
	Dialog dialog = null;
	//操作数据线程
	Thread loadDataThread = null;
	
	NewsPub runImageNews;
	List<Image> runImages;
	
	List<NewsPub> newsList = new ArrayList<>();
	Handler handler = null;
	boolean isFrist = true;


	public void setCategory(int cid,int sType,int index,String cateName){
		
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cateName;
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {//createView
		
		System.out.println("IFI");
		
		if(savedInstanceState!=null){
			
			cid = savedInstanceState.getInt("cid");
    		sType = savedInstanceState.getInt("sType");
    		index = savedInstanceState.getInt("index");
    		cname = savedInstanceState.getString("cname");
			
		}
		
		// The adapter is built over newsList before the view exists, with click counts hidden.
		adapter = new PublicNewsAdapter(getActivity(), newsList);
		adapter.setIsHideClickCount(true);
		
        View view = inflater.inflate(R.layout.news_fragment_listview,container,false);
        
        listView = (XListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ListItemClick());
		listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// The scroll states 0, 1 and 2 are only logged.
				switch (scrollState) {
					case 0:
						Log.e("videoTest","SCROLL_STATE_IDLE_4");
						break;
					case 1:
						Log.e("videoTest","SCROLL_STATE_TOUCH_SCROLL_1");
						break;
					case 2:
						Log.e("videoTest","SCROLL_STATE_FLING_2");
						break;
					}
				}

			@Override
			public void onScroll(AbsListView view,
					int firstVisibleItem,
					int visibleItemCount,
					int totalItemCount) {

				//频繁调用
				if(IndexFragmentItem.this.firstVisible == firstVisibleItem) return;

				IndexFragmentItem.this.firstVisible = firstVisibleItem;
				IndexFragmentItem.this.visibleCount = visibleItemCount;
				IndexFragmentItem.this.totalCount = totalItemCount;

				Magnum.enableAutoLoadMore(view, newsList, listView);

        }});

		// The sensor manager and listener are created here and used by onResume and onPause, so
		// those methods depend on onCreateView having run first.
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();

        return view;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		if(savedInstanceState!=null){
			
			cid = savedInstanceState.getInt("cid");
    		sType = savedInstanceState.getInt("sType");
    		index = savedInstanceState.getInt("index");
    		cname = savedInstanceState.getString("cname");
			
		}

		
	}
	



	@Override
	public void onResume() {
		super.onResume();
		Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(
				sensorEventListener,
				accelerometerSensor,
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen stops the fullscreen sensor and releases any playing video.
		sensorManager.unregisterListener(sensorEventListener);
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onStart() {
		
		super.onStart();
		
		// Only the first start triggers a refresh; unlike the image list, no cached data is read
		// here.
		if(isFrist){
			
			flushTime = (new Date()).getTime();
			this.onRefresh();
			isFrist = false;
		}
		
	}

	

	private long flushTime = 0;

	@Override
	public void onRefresh() {

		// While a task is still running, a new pull only collapses the header and footer and
		// starts nothing.
		if(!loadComplete) {

			stopLoadOrRefresh();

			return;
		}

		loadComplete = false;

		startid = -1;

		long ctime = new Date().getTime();
		String refreshTime = Tools.getTimeInterval(flushTime, ctime);
		listView.setRefreshTime(refreshTime);
		flushTime = ctime;

		// The list is cleared at once, so it stays empty until the new page arrives.
		newsList.clear();
		adapter.notifyDataSetChanged();

		task = new LoadDataTask();
		task.execute();
	}


	@Override
	public void onLoadMore() {

		if(!loadComplete) {

			stopLoadOrRefresh();

			return;
		}

		loadComplete = false;

		// On an empty list startid keeps its value, e.g. -1 after a refresh that returned nothing,
		// so this load-more then asks for the first page and is handled as a refresh (code 3).
		if (newsList!=null&&newsList.size()>0)
			startid = newsList.get(newsList.size()-1).getId();

		task = new LoadDataTask();

		task.execute();
	}

	class ListItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			
			NewsPub pub = newsList.get(position-1);

			Intent intent = null;

			// Info type 2 opens a subject, 3 an external link, and 4 a live page. Any other info
			// type is routed by news type: 0 for text, 1 for image, 3 and 6 for the voice or video
			// screen, 7 for a web view with sharing, and the text screen otherwise.
			if(pub.getNewsPubExt().getInfotype()==2){              //专题
				intent = new Intent(getActivity(),
						SubjectDetail4ListView.class);
				intent.putExtra("summary", pub.getDigest());
				// The cover image URL is built as path, then medium-size marker, then file name.
				intent.putExtra("faceImage", pub.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M + pub.getNewsPubExt().getFaceimgname());

			}else if(pub.getNewsPubExt().getInfotype()==3){		//外链
				// A non-empty URL opens through a VIEW intent for the system to handle; an empty
				// one falls back to the text detail screen.
				if(pub.getNewsPubExt().getUrl()!=null&&!pub.getNewsPubExt().getUrl().equals("")){
					intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri url = Uri.parse(pub.getNewsPubExt().getUrl());
					intent.setData(url);
				}else{
					intent = new Intent(getActivity(), NewsDetailActivity.class);
				}
			}else if(pub.getNewsPubExt().getInfotype()==4){		//直播

				intent = new Intent(getActivity(), LiveDetileActivity.class);
				intent.putExtra("liveid",pub.getNewsPubExt().getLiveId());
				intent.putExtra("image_url", pub.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M + pub.getNewsPubExt().getFaceimgname());
				intent.putExtra("createtime", "");
			}else{
				switch (pub.getNewsPubExt().getType()) {
					case 0://文字新闻详细
						intent = new Intent(getActivity(), NewsDetailActivity.class);
						break;
					case 1://图文新闻详细
						intent = new Intent(getActivity(), ImgNewsDetailActivity.class);
						break;
					case 3://音频新闻
						intent = new Intent(getActivity(), VoiceNewsDetailActivity.class);
						break;
					case 6://视频新闻
						intent = new Intent(getActivity(), VoiceNewsDetailActivity.class);
						break;
					case 7://其他页面
						intent = new Intent(getActivity(), XWebviewActivity.class);
						intent.putExtra("url", pub.getNewsPubExt().getUrl());
						intent.putExtra("shareimg", pub.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M + pub.getNewsPubExt().getFaceimgname());
						intent.putExtra("isshow", 1);//有分享
						break;
					default:
						intent = new Intent(getActivity(), NewsDetailActivity.class);
						break;
				}
			}

				// Every intent, including the external-link VIEW intent, carries the news id and
				// short title.
				intent.putExtra("newsId", pub.getId());
				intent.putExtra("title", pub.getShorttitle());
				
				startActivity(intent);
	
		}
		
	}
	
	
	boolean isLoading = false;
	
	private class LoadDataTask extends AsyncTask<Object,Integer,Integer>{
		
		/**
		 * This flag records whether this task took the Magnum gate. When it is false,
		 * doInBackground returns -2 without a request and onPostExecute reaches the default case.
		 */
		private boolean done = true;
		
		@Override
		protected void onPreExecute() {
			
			if(!Magnum.isThisRequestDone){
				
				done = false;
				
				return;
				
			}
			
			Magnum.isThisRequestDone = false;
			done = true;

			// Playing videos are released before the rows they belong to are replaced.
			JCVideoPlayer.releaseAllVideos();
			
			// The dialog is kept in a field so onPostExecute can close it.
			dialog = MyDialog.createLoadingDialog(getActivity(), "数据加载中，请稍后……");
		}
		
		@Override
		protected Integer doInBackground(Object... params) {
			
			if(!done){
				
				return -2;
				
			}
			
			int i = -1;
			
			try{
				
				NewsServer server = new NewsServer();
				// The request's startid is copied so the result code reflects the value actually
				// sent, even if startid changes meanwhile.
				int sid = startid;
				tempList = server.getNewsList(cid, 10, sid);
				
				if(tempList!=null){
					
					if(tempList.size()<=0){
						
						i = 0;
						
					}else{
						
						// The codes are 3 for a first page, 1 for a later page, 0 for an empty
						// page, -1 for a null list or exception, and -2 for a skipped request.
						if(sid == -1){
							i = 3;
						}else{
							i = 1;
						}
						
					}
					
				}
				
			}catch(Exception ex){
				
				ex.printStackTrace();
				
				i = -1;
			}
			
			return i;
			
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			
			if(dialog!=null&&dialog.isShowing()){
				
				dialog.cancel();
				
			}
			
			try{
				
				Gson gson = new Gson();
				int tag = result;
				
				switch (tag) {
				case 3:
					
					newsList.clear();
					adapter.notifyDataSetChanged();
					newsList.addAll(tempList);
					adapter.notifyDataSetChanged();
					tempList.clear();
					tempList = null;

					//存缓存
					if(startid<=0){
						String newsArray = gson.toJson(newsList);
						SharedPreferencesTools.setValue(getActivity(), cate + cid, newsArray,  "cacheData");
					}
					
					// The next load-more starts after the last item now shown.
					startid = newsList.get(newsList.size()-1).getId();
					
					break;

				case 0:
					
					MyToast.showToast(getActivity(), R.string.noMoreData, 3);
					break;
				case 1:
					
					newsList.addAll(tempList);
					adapter.notifyDataSetChanged();
					tempList.clear();
					tempList = null;
					
					startid = newsList.get(newsList.size()-1).getId();
					
					break;

				default:
					break;
				}
				
				stopLoadOrRefresh();
				
				listView.setEnabled(true);
				
			}catch(Exception ex){}finally{
			
				// The gate is released even if the handling above threw.
				Magnum.isThisRequestDone = true;
			}
			
			// Setting this last lets the next refresh or load-more start a new task.
			loadComplete = true;
			
		}
		
		@Override
		protected void onCancelled() {
			
			stopLoadOrRefresh();
			
			listView.setEnabled(true);
			
			if(done){
				Magnum.isThisRequestDone = true;
			}
			
		}
		
		
	}
	List<NewsPub> tempList = null;
	LoadDataTask task = null;
	boolean loadComplete = true;

	JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
	SensorManager sensorManager;

	/**
	 * Updated by the scroll listener only when the first visible row changes.
	 */
	public int firstVisible = 0;

	public int visibleCount = 0;

	public int totalCount = 0;
	
	//停止刷新头和脚
	public void stopLoadOrRefresh(){

		// Any video is released whenever the header and footer are collapsed.
		JCVideoPlayer.releaseAllVideos();

		listView.stopRefresh();
		
		listView.stopLoadMore();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		outState.putInt("cid", cid);
		outState.putInt("sType",sType);
		outState.putInt("index",index);
		outState.putString("cname", cname);

	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		try{
			
			if(task!=null&&!task.isCancelled()){
				
				// The running task is cancelled when the fragment is destroyed, which leads to
				// onCancelled instead of onPostExecute.
				task.cancel(true);
				
			}
			
		}catch(Exception ex){
			
			Tools.debugLog(ex.getMessage());
			
		}
		
	}
	
	private final String cate = "cate_";
	
	/**
	 * Parses the cached JSON array one element at a time with Gson and appends each non-null item
	 * to newsList; malformed JSON keeps the items already added.
	 */
	public void getCacheData(){

		String value = SharedPreferencesTools.getValue(getActivity(), cate + cid, "cacheData");
		if(value!=null&&!"".equals(value)){
			
			try{
				
				Gson gson  = new Gson();
				
				JSONArray array = new JSONArray(value);
				
				for(int index=0;index<array.length();index++){
					
					NewsPub pub = gson.fromJson(array.getString(index), NewsPub.class);
					
					if(pub!=null){
						newsList.add(pub);
					}
					
				}
				
				adapter.notifyDataSetChanged();
				
			}catch(JSONException ex){
				
				ex.printStackTrace();
			}
			
		}
	}
	

}
