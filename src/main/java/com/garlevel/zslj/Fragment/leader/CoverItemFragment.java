/*
 * Shows a paged, pull-to-refresh list of news items for the Leader passed in the fragment
 * arguments, and opens a detail screen for whichever item is tapped. onStart triggers the first
 * refresh. onRefresh and onLoadMore each start a LoadData task that fetches a page from
 * NewsServer, using startid as a cursor; its onPostExecute replaces or appends mList, advances
 * startid and re-enables the list. A loadGeneration counter, bumped on each refresh, lets a task
 * see that a newer refresh has started and drop its result. The inner Adapter renders mList rows,
 * and the item listener routes by each item's infotype and type fields.
 */
package com.garlevel.zslj.Fragment.leader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevel.UI.XListView;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Time;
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

@SuppressLint("HandlerLeak")
public class CoverItemFragment extends Fragment implements XListView.IXListViewListener,ADImageButtonProxy {
	
    XListView listView;
    private Adapter Adapter ;
    private long flushTime;//刷新的时间
    private Leader leader;
    private LayoutInflater mInflater;
    /**
     * Paging cursor passed to the server: -1 asks for the first page, otherwise it holds the id of
     * the last item in mList so the next fetch continues after it.
     */
    private int startid=-1;
    /**
     * Incremented on each refresh; every LoadData copies it when constructed and ignores its own
     * result if the value has changed by the time it finishes.
     */
    private int loadGeneration;
    /**
     * Number of items requested per fetch.
     */
    private int count=10;
    private List<NewsPub> mList = new ArrayList<NewsPub>();
    /**
     * Keeps onStart from refreshing again when the fragment is restarted, for example after
     * returning from a detail screen.
     */
    private boolean isFrist=true;
    private NewsServer server=new NewsServer();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
      //   读取传入的序列化领导数据
        Bundle bundle=this.getArguments();
        // Requires an arguments bundle holding a "leader" entry; with no bundle, getSerializable
        // is called on null and view creation fails.
        leader=(Leader)bundle.getSerializable("leader");  
        View view = inflater.inflate(R.layout.cover_item, container, false);
        listView=(XListView)view.findViewById(R.id.cover_fragemntlistView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        Adapter =new Adapter();
        listView.setAdapter(Adapter);
        initEvent();
        return view;
    }
    private void initEvent(){
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// List positions are one higher than mList indices, so position 1 maps to
					// mList.get(0); position 0 gives index -1, whose exception is caught below and
					// nothing opens.
					NewsPub temp = mList.get(position - 1);
					NewsPubExt pubExt = temp.getNewsPubExt();
					Intent intent = null;
					// infotype is checked before type, so an item with infotype 2, 3 or 4 never
					// reaches the type-based branches.
					if (pubExt.getInfotype() == 2) {// 专题
						intent = new Intent(getActivity(),
								SubjectDetail4ListView.class);
						intent.putExtra("title", temp.getTitle());
						intent.putExtra("summary", temp.getDigest());
						// The cover image address joins the image path, the medium-size marker
						// PublicValue.IMG_SIZE_M and the file name with no separator.
						intent.putExtra(
								"faceImage",
								temp.getNewsPubExt().getFaceimgpath()
										+ PublicValue.IMG_SIZE_M
										+ temp.getNewsPubExt().getFaceimgname());
					}
					else if (pubExt.getInfotype() ==3) {// 外链
						// A non-empty url opens in whatever app handles ACTION_VIEW for that URI;
						// a null or empty url falls back to the in-app news detail screen.
						if (temp.getNewsPubExt().getUrl() != null && !temp.getNewsPubExt().getUrl().equals("")) {
							// 这里跳转到系统浏览器
							intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(temp.getNewsPubExt()
									.getUrl());
							intent.setData(content_url);
						} else {
							intent = new Intent(getActivity(),
									NewsDetailActivity.class);
						}
					}else if(temp.getNewsPubExt().getInfotype()==4){
						intent = new Intent(getActivity(),
								LiveDetileActivity.class);
						intent.putExtra("title", temp.getTitle());
						intent.putExtra("liveid", temp.getNewsPubExt().getLiveId());
						intent.putExtra("createtime", "");
					}else if (pubExt.getType() == 3 || pubExt.getType() == 6) {
						intent = new Intent(getActivity(),
								VoiceNewsDetailActivity.class);
					} else if (pubExt.getType() == 1) {
						intent = new Intent(getActivity(),
								ImgNewsDetailActivity.class);
					} else if (pubExt.getType() == 2) {
						intent = new Intent(getActivity(),
								NewsDetailActivity.class);
					} else if (pubExt.getType() == 7) {
						intent = new Intent(getActivity(),
								XWebviewActivity.class);
						intent.putExtra("url",
								temp.getNewsPubExt().getUrl());
						intent.putExtra(
								"shareimg",
								temp.getNewsPubExt().getFaceimgpath()
										+ PublicValue.IMG_SIZE_M
										+ temp.getNewsPubExt().getFaceimgname());
						intent.putExtra("isshow", 1);
					} else {
						// Anything not matched above, including infotype 0 or 1 with an unlisted
						// type, opens the plain news detail screen.
						intent = new Intent(getActivity(),NewsDetailActivity.class);
					}
					// Every branch, including the external browser intent, receives the item id
					// under "newsId".
					intent.putExtra("newsId", temp.getId());
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
    }
    @Override
    public void onStart() {
        super.onStart();
        if(isFrist){
            // Set before the first refresh, so the first refresh-time label measures from this
            // moment.
            flushTime=new Date().getTime();
            onRefresh();
        }
        isFrist=false;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the leader under the same "leader" key the arguments use.
        outState.putSerializable("leader", leader);
    }
    @Override
    public void onImageButtonClick() {
    
    }
	@Override
	public void onRefresh() {
		 // Resetting the cursor makes the next fetch return the first page, and onPostExecute
		 // clears mList because startid is still at most 0.
		 startid=-1;
		 loadGeneration++;
	        long currentTime=new Date().getTime();
	        String  timeInterval=Tools.getTimeInterval(flushTime, currentTime);
	        listView.setRefreshTime(timeInterval);
	        new LoadData().execute(100);
	}
	@Override
	public void onLoadMore() {
		 // Reuses the startid left by the previous load so the fetch continues after the last
		 // shown item; no generation bump, so a refresh still in flight keeps its result.
		 new LoadData().execute(100);
	}
    /**
     * 停止刷新数据
     */
    public void stopLoad(){
        listView.stopLoadMore();
        listView.stopRefresh();
    }
    /**
     * Runs one fetch off the main thread; doInBackground encodes the outcome as -1 (null list,
     * failure toast), 0 (empty page, no-more-data toast) or 1 (items to show).
     */
    private class LoadData extends AsyncTask<Object, Integer, Integer>{
        private List<NewsPub> temp;
        /**
         * Captured when the task object is created, which in onRefresh is after the counter has
         * been incremented.
         */
        private final int generation=loadGeneration;
        @Override
        protected void onPreExecute() {
            // Disabled while the fetch runs; re-enabled at the end of onPostExecute.
            listView.setEnabled(false);
        }
        @Override
        protected Integer doInBackground(Object... params) {
            // Runs on a background thread and reads startid as it stands at that moment.
            temp=server.getNewsListByLeaderId(leader.getId(), count, startid);
            if (temp==null) {
                return -1;
            }else if(temp.size()<=0){
                return 0;
            }else{
                return 1;
            }
        }
        @Override
        protected void onPostExecute(Integer result) {
            // A superseded task returns here without stopping the refresh indicators or
            // re-enabling the list; the newer task does both when it finishes.
            if (generation!=loadGeneration)
                return;
            switch (result) {
            case -1:
                // The fragment may be detached by now, so toasts are shown only while an activity
                // exists.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.getDataFial, Toast.LENGTH_SHORT).show();
                }
                break;
            case 0:
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.noMoreData, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // startid is -1 only after a refresh, so this branch replaces the list; a
                // load-more appends instead.
                if (startid<=0) {
                    mList.clear();
                    Adapter.notifyDataSetChanged();
                }
                mList.addAll(temp);
                Adapter.notifyDataSetChanged();
            // Case 1 has no break and falls through to default, which only breaks.
            default:
                break;
            }
            // Runs for every result, so after a failed or empty fetch the cursor becomes the last
            // id already shown rather than staying at -1.
            if (mList!=null&&mList.size()>0) {
                startid=mList.get(mList.size()-1).getId();
            }
            stopLoad();
            listView.setEnabled(true);
        }
    }
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Binds mList to rows of the news_leaderlist layout, reusing rows through a Holder kept in
     * each row view's tag.
     */
    private class Adapter extends BaseAdapter {
        private AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener();
        private ImageLoader mImageLoader;
        private DisplayImageOptions mOptions;
        public Adapter() {
            // Assigns the fragment's mInflater, which getView uses, so the adapter must be built
            // while getActivity() is non-null, as it is in onCreateView.
            mInflater =LayoutInflater.from(getActivity());
            mImageLoader = ImageLoader.getInstance();
            // One placeholder drawable is shown while loading, for an empty URI and on failure;
            // images are cached in memory and on disk, and a corner radius of 0 gives square
            // corners.
            mOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.image_start_error)
                    .showImageForEmptyUri(R.drawable.image_start_error)
                    .showImageOnFail(R.drawable.image_start_error)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(0)).build();
        }
        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns null for every position; the click listener reads mList directly instead.
            return  null;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            Holder holder;
            NewsPub myListData = mList.get(position);
            if (convertView != null) {
                view = (View) convertView;
                holder = (Holder) view.getTag();
            } else {
                holder=new Holder();
                view = mInflater.inflate(R.layout.news_leaderlist, null);
                holder.comment=(TextView)view.findViewById(R.id.newsCommen);
                holder.title=(TextView)view.findViewById(R.id.newsTitle);
                holder.digest=(TextView)view.findViewById(R.id.newsDigest);
                holder.faceImg=(ImageView)view.findViewById(R.id.newsPic);
                holder.newsTag=(TextView)view.findViewById(R.id.newsTag);
                holder.newspublishtime=(TextView)view.findViewById(R.id.newpublishtime);
            }
            String publishtime = myListData.getPublishtime();
            Time time = new Time();
            // strToDate converts the raw publishtime string for display after a "时间: " label.
            holder.newspublishtime.setText("时间: "
                    + time.strToDate(publishtime));
            holder.comment.setText(myListData.getNewsPubExt().getReviewcount() + "");
            holder.title.setText(myListData.getShorttitle());
            // A null or empty digest is replaced by Tools.cutString(body, 0, 50), the body text
            // taken between offsets 0 and 50.
            if (myListData.getDigest()!=null&&!"".equals(myListData.getDigest())) {
                holder.digest.setText(myListData.getDigest());
            }else{
                holder.digest.setText(Tools.cutString(myListData.getBody(), 0,50));
            }
            // Both branches hide the picture view, so no row shows a cover image whatever these
            // fields hold.
            if (myListData.getNewsPubExt().getFaceimgname()!=null&&!"".equals(myListData.getNewsPubExt().getFaceimgname())&&myListData.getNewsPubExt().getFaceimgpath() !=null &&!"".equals(myListData.getNewsPubExt().getFaceimgpath())) {
                holder.faceImg.setVisibility(View.GONE);
            }else{
                holder.faceImg.setVisibility(View.GONE);
            }
            // infotype 1 and 2 show a tag label; any other value hides it with INVISIBLE, which
            // keeps its space in the row.
            switch (myListData.getNewsPubExt().getInfotype()) {
            case 0: {
                holder.newsTag.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                holder.newsTag.setText("原创");
              holder.newsTag.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                holder.newsTag.setText("专题");
              holder.newsTag.setVisibility(View.VISIBLE);
                break;
            }
            default:
                   holder.newsTag.setVisibility(View.INVISIBLE);
                break;
            }
            // Tagging every returned view lets a recycled convertView hand back its Holder next
            // time.
            view.setTag(holder);
            return view;
        }
        
        private class Holder{
            TextView comment,title,digest,newspublishtime,newsTag;
            ImageView faceImg;
        }

        /**
         * Crops each loaded bitmap to a centred 4:3 area and fades it in only the first time a
         * given URI is shown.
         */
        private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

            /**
             * URIs already faded in, kept in a synchronized list so it can be read and appended
             * from different threads.
             */
            final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    ImageView imageView = (ImageView) view;
                    try {
                        int height = loadedImage.getHeight();
                        int width = loadedImage.getWidth();
                        int cropWidth;
                        int cropHeight;
                        // 按 4:3 比例居中裁剪
                        if (1.0f * height / width > 0.75f) {
                            cropHeight = 3 * width / 4;
                            cropWidth = width;
                        } else {
                            cropWidth = 4 * height / 3;
                            cropHeight = height;
                        }
                        int x = (width - cropWidth) / 2;
                        int y = (height - cropHeight) / 2;
                        Matrix matrix = new Matrix();
                        // A scale of 1 on both axes leaves the cropped pixels at their size.
                        matrix.postScale(1.0f, 1.0f);
                        Bitmap bitmap = Bitmap.createBitmap(loadedImage, x, y, cropWidth, cropHeight, matrix, true);
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        // If cropping throws, the uncropped bitmap is shown instead.
                        imageView.setImageBitmap(loadedImage);
                    }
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
