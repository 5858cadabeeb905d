/*
 * Shows a paged list of votes with pull-to-refresh and load-more. onRefresh resets the cursor
 * startid to -1, while onLoadMore keeps it. Both run LoadData, which fetches up to count items
 * after startid, appends them (clearing the list first on a refresh) and moves startid to the last
 * item's id. Tapping a row opens the linked news article if there is one, otherwise
 * VoteDetailActivity. A refresh runs on every onStart.
 */
package com.garlevel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garlevel.UI.FontTextView;
import com.garlevel.UI.XListView;
import com.garlevel.dataserver.VoteServer;
import com.garlevel.domain.NewsVote;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *投票新闻列表
 */
public class VoteListActivity extends Activity implements XListView.IXListViewListener{
	private Button backBtn;
	private XListView listView;
	private int count=10;
	/**
	 * -1 means "start from the top"; otherwise it holds the id of the last loaded item.
	 */
	private int startid=-1;
	private List<NewsVote> voteList=new ArrayList<NewsVote>();
	/**
	 * Written by doInBackground and read in onPostExecute.
	 */
	private List<NewsVote> tempList=null;
	private VoteServer voteServer=new VoteServer();
	private MAdapter mAdapter;
	private long flushTime=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_list_activity);
		backBtn=(Button)findViewById(R.id.back);
		listView=(XListView)findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		mAdapter=new MAdapter(VoteListActivity.this,voteList);
		listView.setAdapter(mAdapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ListViewItemClick());
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Running in onStart means returning to this screen reloads the list from the top.
		this.onRefresh();// 首次加载列表
	}
	public void clickEvent(View v){
		if(v==backBtn){
			this.finish();
		}
	}
	@Override
	public void onRefresh() {
		startid=-1;
		new LoadData().execute();
	}
	@Override
	public void onLoadMore() {
		new LoadData().execute();
	}
	private class LoadData extends AsyncTask<Object, Object, Integer>{
    	@Override
    	protected void onPreExecute() {
    		// Disabled during a load and re-enabled in onPostExecute whatever the result.
    		listView.setEnabled(false);
    	}
    	@Override
    	protected Integer doInBackground(Object... params) {
    		tempList=voteServer.list(startid, count);
    		// null means the request failed (0), an empty list means no more data (2), and
    		// anything else means rows to add (1).
    		if(tempList==null){
    			return 0;
    		}else if(tempList.size()<=0){
    			return 2;
    		}else{
    			return 1;
    		}
    	}
    	@Override
    	protected void onPostExecute(Integer result) {
    		switch(result){
			case 0:Toast.makeText(getApplicationContext(),R.string.getDataFial, Toast.LENGTH_SHORT).show();break;
    		case 1:
    			// startid is still -1 only on a refresh, and the old rows are cleared only once
    			// new data has arrived.
    			if(startid==-1){
    				voteList.clear();
    				mAdapter.notifyDataSetChanged();
    			}
    			voteList.addAll(tempList);
				mAdapter.notifyDataSetChanged();
				// For example, if the last loaded id is 41, the next onLoadMore passes 41 as
				// startid.
				startid=voteList.get(voteList.size()-1).getId();
    			break;
    		// Reached for result 2, when the server returned no rows; startid stays at the last
    		// shown item.
    		default:
    			Toast.makeText(getApplicationContext(),R.string.noMoreData, Toast.LENGTH_SHORT).show();
    			if(voteList!=null&&voteList.size()>0){
    				startid=voteList.get(voteList.size()-1).getId();
    			}
    			break;
    		}
    		listView.setEnabled(true);
    		// Both indicators are stopped because either gesture may have started this load.
    		stopLoad();
    	}
	}
	public void stopLoad(){
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	 /**
     * 投票列表ListView 适配器
     */
    private class MAdapter extends BaseAdapter{
		private List<NewsVote> list;
		private LayoutInflater inflater;
		private Context context;
		private AnimateFirstDisplayListener displayListenter=new AnimateFirstDisplayListener();
	    private ImageLoader picLoader;
		private DisplayImageOptions options;
		public MAdapter(Context context,List<NewsVote> list){
			this.context=context;
			this.list=list;
			inflater=LayoutInflater.from(this.context);
			// The same placeholder image is used while loading, for an empty URI and on failure;
			// images are cached in memory and on disc.
			this.options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.user_toupiao)
					.showImageForEmptyUri(R.drawable.user_toupiao)
					.showImageOnFail(R.drawable.user_toupiao)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(0))
					.build();
			picLoader=ImageLoader.getInstance();
		}
		@Override
		public int getCount() {
			return list==null?0:list.size();
		}
		@Override
		public Object getItem(int position) {
			// getItem and getItemId are not used by the click handler, which reads voteList
			// directly.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// New rows get a Holder, and the tag is set again on every call.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.vote_list_item, null);
				holder=new Holder();
				holder.title=(FontTextView)convertView.findViewById(R.id.vote_title);
				holder.summary=(FontTextView)convertView.findViewById(R.id.vote_summary);
				holder.faceImg=(ImageView)convertView.findViewById(R.id.vote_face_img);
			}else{
				holder=(Holder)convertView.getTag();
			}
			NewsVote newsVote=list.get(position);
			holder.title.setText(newsVote.getTitle());
			holder.summary.setText(newsVote.getSummary());
			// The thumbnail URL is imgpath + "/S_" + imgname, e.g. "p" and "a.jpg" give
			// "p/S_a.jpg".
			picLoader.displayImage(newsVote.getImgpath()+"/S_"+newsVote.getImgname(),holder.faceImg,options,displayListenter);
			convertView.setTag(holder);
			return convertView;
		}
		private class Holder{
			FontTextView title,summary;
			ImageView faceImg;
		}
		private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Synchronized list of URIs already faded in, shared by every row of this adapter.
		 */
		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if(loadedImage!=null){
				try{
    				ImageView imageView = (ImageView) view;
    				// Replaces the shown bitmap with the result of BitmapTools.cutBitmap at the
    				// given ratio; any error is only printed.
    				imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage, 0.7502679f));
    				// The fade-in plays only the first time a URI is displayed.
    				boolean firstDisplay = !displayedImages.contains(imageUri);
    				if (firstDisplay) {
    					FadeInBitmapDisplayer.animate(imageView, 500);
    					displayedImages.add(imageUri);
    				}
    			}catch(Exception e){
    				e.printStackTrace();
    			}
			}
		  }
		}
    }
    /**
     * 列表项点击事件处理
     */
    private class ListViewItemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// List positions run one ahead of voteList, so tapping the first vote gives position 1
			// and index 0.
			NewsVote newsVote=voteList.get(position-1);
	    	Intent intent;
	    	// A positive newsid opens the news article; otherwise the vote detail opens with this
	    	// vote's id.
	    	if(newsVote.getNewsid()>0){
	    		intent=new Intent(VoteListActivity.this,NewsDetailActivity.class);
	        	intent.putExtra("newsId", newsVote.getNewsid());
	    	}else{
	    		intent=new Intent(VoteListActivity.this,VoteDetailActivity.class);
	        	intent.putExtra("voteid", newsVote.getId());
	    	}
	    	startActivity(intent);
		}
		
	}
}
