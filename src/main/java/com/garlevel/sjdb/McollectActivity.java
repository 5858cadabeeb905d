/*
 * Shows saved news items read page by page from a local database through SqlHleper, in an
 * XListView where pulling up loads the next page and pull-to-refresh is off. onCreate wires the
 * list, its adapter and listeners, then loads the first page. getData appends each page to the
 * shared list and advances page. Tapping a row opens a detail screen chosen by the item's stype,
 * and a long press asks for confirmation before deleting the item from the database and the list.
 * The inner Adapter draws the same list field that getData and the delete handler change.
 */
package com.garlevel.sjdb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.net.newgen.widget.dialog.ArtAlertDialog;

import com.garlevel.UI.FontTextView;
import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.domain.NewsPub;
import com.garlevel.tools.SqlHleper;
import com.garlevel.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class McollectActivity extends Activity implements XListView.IXListViewListener {
	XListView listView_collect;
	ImageView imageview_back;
	
	LayoutInflater inflater;
	Adapter adapter;
	List<NewsPub> list;//新闻列表的数据
	/**
	 * Next page to request. It starts at 1 and getData advances it only when a query returns a
	 * non-null list, so page 1 with pageSize 20 is followed by page 2.
	 */
	int page = 1;//和pageSize配合使用，用来查询本地数据库
	int pageSize = 20;//和page配合使用，用来查询本地数据库
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mcollect);
		list = new ArrayList<NewsPub>();
		inflater=getLayoutInflater();
		adapter = new Adapter();
		listView_collect = (XListView) findViewById(R.id.listView_collect);
		listView_collect.setAdapter(adapter);
		listView_collect.setXListViewListener(this);
		listView_collect.setPullLoadEnable(true);//加载更多
		listView_collect.setPullRefreshEnable(false);//不刷新
		listView_collect.setOnItemLongClickListener(new OnItemLongClick());
		listView_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is one higher than the list index: row position 1 reads
				// list.get(0).
				NewsPub news = list.get(position-1);
				int newsId = news.getId();
				int stype = news.getStype();
				Intent i=new Intent();
				// stype 0, 1 and 2 pick the text, image and subject screens, and any other value
				// falls through to the voice news screen; every branch passes the same newsId
				// extra.
				if(stype == 0){
					i.setClass(McollectActivity.this, NewsDetailActivity.class);
					i.putExtra("newsId", newsId);
				}else if(stype == 1){
					i.setClass(McollectActivity.this,ImgNewsDetailActivity.class);
					i.putExtra("newsId", newsId);
				}else if(stype == 2){
					i.setClass(McollectActivity.this,SubjectDetail4ListView.class);
					i.putExtra("newsId", newsId);
				}else{
					//语音新闻
					i.setClass(McollectActivity.this,VoiceNewsDetailActivity.class);
					i.putExtra("newsId", newsId);
				}
				startActivity(i);
			}
		});
		imageview_back = (ImageView) findViewById(R.id.imageview_back);
		imageview_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				McollectActivity.this.finish();				
			}
		});
		
		getData();
	}

	private void getData() {
		// The list view is disabled while the query runs and enabled again afterwards; the query
		// runs synchronously on the calling thread.
		listView_collect.setEnabled(false);
		SqlHleper sql = new SqlHleper();
		List<NewsPub> newsList = sql.getNewsList(McollectActivity.this ,page,pageSize);
		// A null result leaves list and page unchanged, so the next load-more asks for the same
		// page again, while an empty list still advances page.
		if(newsList != null){
			list.addAll(newsList);
			adapter.notifyDataSetChanged();
			page++;
		}
		listView_collect.setEnabled(true);

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// getData finishes before stopLoad, so the load-more indicator is cleared only after the
		// new rows are in the adapter.
		getData();
		stopLoad();
	}
	
	public void stopLoad(){
		listView_collect.stopLoadMore();
	}
	
	private class Adapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list == null ? 0:list.size();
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
			// A fresh row inflates collect_item and looks up its two text views once. A recycled
			// row reuses the Holder stored in its tag, which is set again below on every call.
			if(convertView==null){
				holder=new Holder();
				convertView=inflater.inflate(R.layout.collect_item, null);
				holder.degist=(FontTextView)convertView.findViewById(R.id.newsDigest);
				holder.title=(FontTextView) convertView.findViewById(R.id.newsTitle);
			}else{
				holder=(Holder) convertView.getTag();
			}
			NewsPub newsItem=list.get(position);
			holder.degist.setText(newsItem.getDigest());
			holder.title.setText(newsItem.getTitle());
			convertView.setTag(holder);
			return convertView;
		}
		
		private class Holder{
			FontTextView title,degist;//标题,摘要
		}
	}
	
	private class OnItemLongClick implements AdapterView.OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// Uses the same one-row offset as the click handler. The item is captured here so the
			// confirm callback deletes the row that was pressed.
			final  NewsPub news = list.get(position-1);
			ArtAlertDialog alert = new ArtAlertDialog(McollectActivity.this, "","您确定要删除本条收藏吗？" ,"确定" ,"取消" ,new ArtAlertDialog.OnArtClickListener() {
				@Override
				public void okButtonClick() {
					SqlHleper sql = new SqlHleper();
					// The row is removed from the screen whatever deleteNews returns; the result
					// is only written to the debug log.
					boolean flag = sql.deleteNews(news.getId(),McollectActivity.this);
					Tools.debugLog("flag : " + flag);
					list.remove(news);
					adapter.notifyDataSetChanged();
				}
				
				@Override
				public void cancelButtonClick() {
				}
			});
			alert.show();
			// Returning true consumes the long press, so the ordinary click handler does not also
			// fire.
			return true;
		}
		
	}
}
