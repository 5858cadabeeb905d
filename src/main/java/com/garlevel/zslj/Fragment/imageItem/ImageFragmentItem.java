/*
 * Shows one category's news as a pull-to-refresh list. On first start it fills the list from a
 * cached JSON array, then fetches a page of up to 10 items from NewsServer in a background
 * AsyncTask. A refresh resets startid to -1 and bumps loadGeneration so that results from older
 * tasks are dropped. A load-more reuses startid, which each successful load sets to the last
 * item's id. A page fetched for a refresh replaces the list and is written back to the cache, and
 * tapping a row opens the image news detail screen with that item's id.
 */
package com.garlevel.zslj.Fragment.imageItem;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.garlevel.UI.CategoryButton;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.adapter.ImgNewsListAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.proxy.ADImageButtonProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class ImageFragmentItem extends Fragment implements XListView.IXListViewListener,ADImageButtonProxy{

	//列表项
	XListView listView;

	
	Handler handler = null;
	
	List<NewsPub> newsList = new ArrayList<NewsPub>();
	
	//查询开始id
	int startid = -1;
	/**
	 * Incremented by every refresh; each LoadDataTask captures the value when it is built and
	 * ignores its result if the value has changed since, so a late load-more cannot append to a
	 * list that was refreshed after it started.
	 */
	int loadGeneration;
	//每次查询数量
	final int count = 10;
	//新闻类型参数
	final int stype = 1;
	
	
	//消息框
	ProgressDialog dialog = null;
	
	//图文新闻列表适配器
	ImgNewsListAdapter adapter = null;
	
	/**
	 * Time in milliseconds of the last refresh, used to show the interval since then in the list
	 * header.
	 */
	long fulshTime = 0;
	boolean isFrist = true;
	//分类按钮排列
	LinearLayout categoryButtonLayout;
	//分类ID
	int cid = 0;
	//分类名
	String cname = null;
	//分类类型
	int sType;
	//间隔
	int index;
	//当前分类按钮
	CategoryButton currentButton;
	
	/**
	 * Prefix of the SharedPreferences key for the per-category cache, e.g. cid 5 gives the key
	 * "cate_5".
	 */
	private final String cate = "cate_";
	
	
	public void setCategory(int cid,int sType,int index,String cateName){
		
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname = cateName;
		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		System.out.println("onCreateView");
	
		// After recreation, the values written by onSaveInstanceState replace whatever setCategory
		// set, so the fragment keeps its category.
		if(savedInstanceState!=null){
			
			cid = savedInstanceState.getInt("cid");
    		sType = savedInstanceState.getInt("sType");
    		index = savedInstanceState.getInt("index");
    		cname = savedInstanceState.getString("cname");
			
		}
		
        return inflater.inflate(R.layout.img_news_tab,container,false);
	}

	@SuppressLint("HandlerLeak") 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		if(savedInstanceState!=null){
			
			cid = savedInstanceState.getInt("cid");
    		sType = savedInstanceState.getInt("sType");
    		index = savedInstanceState.getInt("index");
    		cname = savedInstanceState.getString("cname");
			
		}
		
		View view = getView();
		categoryButtonLayout = (LinearLayout) view.findViewById(R.id.categoryButtonLayout);
		
		
		listView = (XListView) view.findViewById(R.id.newsListView);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		
		// The adapter is given newsList itself, so changing the list and calling
		// notifyDataSetChanged is what updates the rows.
		adapter = new ImgNewsListAdapter(getActivity(), newsList);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemOnClickListener());
				
		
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
	public void onStart() {
		
		super.onStart();
		// Runs once per instance, so the cache read and the first network load do not repeat each
		// time the fragment becomes visible again.
		if(isFrist){
			getCacheData();
			// Setting the timestamp just before onRefresh makes the first header interval close to
			// zero.
			fulshTime = new Date().getTime();
			onRefresh();
			isFrist = false;
		}
		
	}


	public void getCacheData(){
		String value = SharedPreferencesTools.getValue(getActivity(), cate + cid, "cacheData");
		// With no cached value the list stays empty until the network load finishes.
		if(value!=null&&!"".equals(value)){
			
			try{
				
				Gson gson  = new Gson();
				
				JSONArray array = new JSONArray(value);

				// Each element is read back as a JSON string and turned into a NewsPub by Gson,
				// and null results are skipped; malformed JSON stops the loop but keeps the items
				// already added.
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
	

	
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the main thread.
	 */
	List<NewsPub> temp = null;
	
	
	private class LoadDataTask extends AsyncTask<Object,Integer,Integer>{
		private final int generation = loadGeneration;
		
		@Override
		protected void onPreExecute() {
			// The list is disabled while a page loads and enabled again when the result is
			// handled.
			listView.setEnabled(false);
		}
		
		@Override
		protected Integer doInBackground(Object... params) {
		
			
			try{
				
				NewsServer server = new NewsServer();
				// The result code is -1 for a null list or any exception, 0 for an empty page and
				// 1 when items arrived.
				temp = server.getNewsList(cid, count, startid);
				
				if(temp==null){
					return -1;
				}else{
					
					if(temp.size()<=0){
						return 0;
					}else{
						return 1;
					}
					
				}
				
			}catch(Exception ex){
				
				return -1;
			}
			
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			if (generation != loadGeneration)
				return;
					
			try{
				
				switch (result) {
				case -1:
					
					MyToast.showToast(getActivity(), R.string.getDataFial,3);
					break;

				case 0:
					
					MyToast.showToast(getActivity(), R.string.noMoreData,3);
					break;
				case 1:
					
					// A startid of -1 means this page answers a refresh, so it replaces the old
					// rows, and only such a first page is saved to the cache.
					if(startid<=0){
						newsList.clear();
						adapter.notifyDataSetChanged();
					}
					
					
					newsList.addAll(temp);
					adapter.notifyDataSetChanged();
					temp.clear();
					
					Gson gson = new Gson();
					
					if(startid<=0){
						String newsArray = gson.toJson(newsList);
						SharedPreferencesTools.setValue(getActivity(), cate + cid, newsArray,  "cacheData");
					}
					
					// The next load-more continues after the last shown item; if that item's id is
					// 873, the next request passes 873 as startid.
					startid = newsList.get(newsList.size()-1).getId();
					break;

				default:
					break;
				}
				
			
			
			stopLoad();
			listView.setEnabled(true);
			
			}catch(Exception ex){}
			
		}
		
		
	}



	@Override
	public void onRefresh() {

		long ctime = new Date().getTime();
		String refreshTime = Tools.getTimeInterval(fulshTime, ctime);
		listView.setRefreshTime(refreshTime);
		fulshTime = ctime;
		startid = -1;
		loadGeneration++;
		// The argument 100 is not read by doInBackground.
		new LoadDataTask().execute(100);
		
	}



	@Override
	public void onLoadMore() {
		
		// The generation is left unchanged here, so a refresh started after this call makes this
		// task's result be discarded.
		new LoadDataTask().execute(100);
		
	}
	
	
	public void stopLoad(){
		
		listView.stopLoadMore();
		listView.stopRefresh();
		
	}

	class ItemOnClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			
			try{
				
				// The list reports positions one higher than the index in newsList, so position 1
				// opens the first item; an exception from a position outside the list is
				// swallowed.
				NewsPub pub = newsList.get(position-1);
				
				Intent intent = new Intent(getActivity(),ImgNewsDetailActivity.class);
				intent.putExtra("newsId", pub.getId());
				
				startActivity(intent);
				
			}catch(Exception ex){
			}
			
		}
		
	}
	
	//添加轮播IMG点击事件
	@Override
	public void onImageButtonClick() {}
	
	
	

	
}
