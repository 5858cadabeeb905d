/*
 * Lists subject news in a pull-to-refresh list that pages by the id of the last item shown. The
 * first onStart shows the cached first page from SharedPreferences and then calls onRefresh.
 * onRefresh resets the cursor and bumps loadGeneration, and onLoadMore continues from startid.
 * Each LoadDataTask captures the cursor and generation at creation and discards its result if a
 * newer refresh has started. Tapping a row opens a detail screen chosen by the item's extension
 * type and info type.
 */
package com.garlevel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.garlevel.UI.CategoryButton;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.adapter.PublicNewsAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class SubjectActivty extends Activity implements XListView.IXListViewListener{
	
	Handler handler=null;
	
	/**
	 * Backs the adapter. It is cleared and appended only on the UI thread, in getCacheData and
	 * onPostExecute.
	 */
	List<NewsPub> newsList=new ArrayList<NewsPub>();
	XListView listView;
	/**
	 * -1 requests the first page. After each successful load it holds the id of the last list
	 * item.
	 */
	int startid=-1;
	final int count=10;
	final int stype=1;
	ProgressDialog dialog=null;
	PublicNewsAdapter adapter=null;
	long fulshTime=0;
	boolean isFrist=true;
	
	int sType;
	int index;
	int cid=0;
	String cname=null;
	
	CategoryButton currentButton;
	Button back;
	RelativeLayout head;
	
	final private  String cate="cate_";
	LinearLayout categoryButtonLayout;
	
	List<Leader> listLeader=new ArrayList<Leader>();
	
	public void setCategory(int cid, int sType, int index,String cname)
	{
		this.cid = cid;
		this.sType = sType;
		this.index = index;
		this.cname=cname;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Restores the category fields after a configuration change. The same four keys are
		// written in onSaveInstanceState.
		if(savedInstanceState!=null){
			this.cid=savedInstanceState.getInt("cid");
			this.sType=savedInstanceState.getInt("sType");
			this.index=savedInstanceState.getInt("index");
			this.cname=savedInstanceState.getString("cname");
		}
		setContentView(R.layout.img_news_tab);
		head=(RelativeLayout) SubjectActivty.this.findViewById(R.id.head);
		head.setVisibility(RelativeLayout.VISIBLE);
		dialog=new ProgressDialog(getApplicationContext());
		
		listView=(XListView) findViewById(R.id.newsListView);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		adapter=new PublicNewsAdapter(this, newsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemOnClickListener());
		
		back=(Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("cid", this.cid);
		outState.putInt("sType", this.sType);
		outState.putInt("index", this.index);
		outState.putString("cname", cname);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// The cached list appears at once and is then replaced when the refresh's first page
		// arrives.
		if(isFrist)
		{
			getCacheData();
			fulshTime=new Date().getTime();
			onRefresh();
			isFrist=false;
		}
		
	}
	
	
	
	public void getCacheData()
	{
		// Reads the JSON array written by the last first-page load for this cid. Each element is
		// parsed separately and null results are skipped.
		String jsonData=SharedPreferencesTools.getValue(SubjectActivty.this, cate+cid, "cacheData");
		if(jsonData!=null&&!"".equals(jsonData))
		{
			try {
				Gson gson=new Gson();
				JSONArray data=new JSONArray(jsonData);
				for(int i=0;i<data.length();i++)
				{
					NewsPub tempNewsPub=gson.fromJson(data.getString(i), NewsPub.class);
					if(tempNewsPub!=null)
					{
						newsList.add(tempNewsPub);
					}
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	

	@Override
	public void onRefresh()
	{
		long time=new Date().getTime();
		// The header shows the time since the previous refresh, and then the new time becomes the
		// baseline.
		String timeInterval=Tools.getTimeInterval(fulshTime, time);
		listView.setRefreshTime(timeInterval);
		fulshTime=time;
		startid=-1;
		// Incrementing this makes any task started before the refresh ignore its result when it
		// finishes.
		loadGeneration++;
		new LoadDataTask().execute(100);
	
	}

	@Override
	public void onLoadMore() {
		// Uses the current startid, so a load-more that starts before the first page arrives also
		// requests from -1.
		new LoadDataTask().execute(100);
	}
	
	public void stopLoad()
	{
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	int loadGeneration=0;
	private class LoadDataTask extends AsyncTask<Object, Integer, Integer>{
		// Each task keeps its own result, and the cursor and refresh generation it was started with.
		List<NewsPub> temp=null;
		final int cursor=startid;
		final int generation=loadGeneration;

		@Override
		protected void onPreExecute()
		{
			
			// The list stays disabled until a current-generation task finishes.
			listView.setEnabled(false);
		}

		@Override
		protected Integer doInBackground(Object... params)
		{
			try{
				NewsServer server=new NewsServer();
				temp=server.getSubjectNewsList(3, 10, cursor);
				// A null list means failure (-1), an empty list means no more data (0), and
				// anything else means success (1).
				if(temp==null)return -1;
				else if(temp.size()<=0)return 0;
				return 1;
			}catch(Exception e){
				return -1;
			}
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			// A stale task returns here without touching the list or the refresh header.
			if(generation!=loadGeneration)return;
			try{
				 
				 switch(result){
				 	 case -1:MyToast.showToast(SubjectActivty.this, R.string.getDataFial, 3);break;
				     case 0:MyToast.showToast(SubjectActivty.this, R.string.noMoreData, 3);break;
				     // A cursor of 0 or less means this is the first page, so the old list is
				     // cleared before appending.
				     case 1:if(cursor<=0){newsList.clear();adapter.notifyDataSetChanged();}newsList.addAll(temp);adapter.notifyDataSetChanged();
				 		   Gson gson=new Gson();
				       	   if(cursor<=0)
				       	   {
				       		  String cache=gson.toJson(temp);
				       		  SharedPreferencesTools.setValue(SubjectActivty.this, cate+cid, cache, "cacheData");
				       	   }
				       	   // The next load-more starts after this id, which comes from the last
				       	   // item in the whole list, not just the new batch.
				       	   startid=newsList.get(newsList.size()-1).getId();
				       	   // Clearing temp does not empty newsList, because addAll already copied
				       	   // the element references.
				       	   temp.clear();
				 }
				 stopLoad();
				 listView.setEnabled(true);
			}catch(Exception e){}
		}
	}
	
	class ItemOnClickListener implements AdapterView.OnItemClickListener{

		@SuppressWarnings("unused")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			try{
				// The clicked position is reduced by one before indexing. Any exception, including
				// a bad index, is caught and ignored.
				NewsPub newsPub=newsList.get(position-1);
				// Items with a negative type cannot be opened.
				if(newsPub.getNewsPubExt().getType()<0)return;
				Intent intent=null;
				NewsPubExt ext=newsPub.getNewsPubExt();
				// Info type 2 is checked before the type codes, so it wins even when the type is
				// 1, 2, 3 or 6.
				if(ext.getInfotype()==2)
				{
					intent=new Intent(SubjectActivty.this,SubjectDetail4ListView.class); 
					intent.putExtra("title", newsPub.getTitle());
					intent.putExtra("summary", newsPub.getDigest());
					// The image URL is the face image path, then the size constant, then the file
					// name.
					intent.putExtra("faceImage", newsPub.getNewsPubExt().getFaceimgpath()+PublicValue.IMG_SIZE_M+newsPub.getNewsPubExt().getFaceimgname());
				}else if(ext.getType() == 3 || ext.getType()==6){
					intent=new Intent(SubjectActivty.this,VoiceNewsDetailActivity.class);
				}else if(ext.getType()==1){
					intent=new Intent(SubjectActivty.this,ImgNewsDetailActivity.class);
				}else if(ext.getType()==2){
					intent=new Intent(SubjectActivty.this,NewsDetailActivity.class);
				}else{
					intent=new Intent(SubjectActivty.this,NewsDetailActivity.class);
				}
				
				// Every branch passes the news id, whichever screen is opened.
				intent.putExtra("newsId", newsPub.getId());
				startActivity(intent);
			}catch(Exception e){}
		}
	}
}
