/*
 * Shows one news category as a list of inline video players, filled first from a locally cached
 * JSON copy and then from the server. setCategory picks the category before the fragment starts.
 * On the first onStart the cache is shown and a refresh is started. Pull-to-refresh and load-more
 * both run LoadDataTask, which fetches a page off the UI thread. On the UI thread it then replaces
 * or appends rows in newsList, saves refreshed pages back to the cache and advances the startid
 * cursor. MAdapter draws newsList directly, and the click listener opens the detail screen for a
 * row.
 */
package com.garlevel.zslj.Fragment.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlevel.UI.FontTextView;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class VideoFragmentItem extends Fragment implements XListView.IXListViewListener{

    Handler  handler = null;

    //newsList：用来装载数据的集合
    List<NewsPub> newsList = new ArrayList<NewsPub>();

    //startId:上一页数据页中最后一项的id,用于下一页的请求
    int startid = -1;

    //page_size:每页的数据数量
    final int count = 10;

    //用来装载数据的适配器
    MAdapter  adapter = null;

    //上次刷新的时间
    long fulshTime = 0;

    //标识是否是第一次加载该页面
    boolean isFrist = true;

    //分类ID:fid
    int cid = 0;

    //用户显示数据的XListView
    XListView   listView;

    //新闻分类名称:fname
    String cname = null;

    //用来缓存数据respose数据
    final private String cate = "cate_";

    boolean silde = true;

    //LinearLayout：放置按钮的布局
    LinearLayout categoryButtonLayout;

    int sType;

    int index;

    /**
     * Call this before the fragment starts, because cid chooses both the server category and the
     * cache key that onStart reads.
     */
    public  void setCategory(int cid,int sType,int index,String cname){
        this.cid = cid;
        this.sType = sType;
        this.index = index;
        this.cname = cname;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.img_news_tab, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();

        categoryButtonLayout = (LinearLayout) rootView.findViewById(R.id.categoryButtonLayout);

        listView = (XListView) rootView.findViewById(R.id.newsListView);
        // Enables the pull-up gesture that calls onLoadMore on this fragment, which is registered
        // as the listener on the next line.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The adapter holds this same newsList object, so each change to newsList followed by
        // notifyDataSetChanged is what appears on screen.
        adapter = new MAdapter(getActivity(), newsList);
        listView.setAdapter(adapter);

        //设置栏目的点击事件
        listView.setOnItemClickListener(new ItemOnClickListener());

    }

    @Override
    public void onStart() {
        super.onStart();

        //加载缓存数据和刷新数据
        if(isFrist){

            getCacheData();
            fulshTime = (new Date()).getTime();
            onRefresh();
            isFrist = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video playback once the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    //获取存储在本地的数据缓存

    public void getCacheData(){
        // Reads with the same key (cate + cid) and the same "cacheData" argument that
        // onPostExecute uses when it writes, so each category keeps its own cache.
        String resopnseValue = SharedPreferencesTools.getValue(getActivity(), cate+cid, "cacheData");
        if(resopnseValue!=null && !"".equals(resopnseValue)){
            try {
                Gson gson = new Gson();
                // The stored value is the JSON array written by gson.toJson(newsList), and each
                // element is parsed back into a NewsPub one at a time. Null results are skipped.
                // On malformed JSON the stack trace is printed and rows already added stay in the
                // list.
                JSONArray array = new JSONArray(resopnseValue);
                NewsPub bean = null;
                for (int i = 0; i < array.length(); i++) {
                    bean = gson.fromJson(array.getString(i), NewsPub.class);
                    if(bean!=null){
                        // Appends without clearing; within this class it is only called on the
                        // first start, when newsList is still empty.
                        newsList.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRefresh() {
        // Computes the time since the last refresh for the header label. It then resets startid to
        // -1 so the task treats the result as a first page.
        long cTime = (new Date()).getTime();
        String interval = Tools.getTimeInterval(fulshTime,cTime);
        listView.setRefreshTime(interval);
        fulshTime = cTime;
        startid = -1;
        new LoadDataTask().execute(100);
    }

    @Override
    public void onLoadMore() {
        // Leaves startid unchanged, so the request continues after the id of the last row already
        // shown.
        new LoadDataTask().execute(100);
    }


    public void stopLoad(){
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * The page fetched by doInBackground, read and then cleared by onPostExecute on the UI thread.
     */
    List<NewsPub> temp = null;

    //完成了数据的刷新和加载
    private class LoadDataTask extends  AsyncTask<Object,Integer,Integer>{

        //发起请求时的startid
        int requestStartid;

        @Override
        protected void onPreExecute() {
            // Snapshot of the cursor at launch; onPostExecute compares it with the current startid
            // to detect a refresh that happened in the meantime.
            requestStartid = startid;
            listView.setEnabled(false);
        }

        /**1:加载数据成功
         *0:没有查询到更多数据
         * -1：加载数据失败
         * */
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                NewsServer newsServer = new NewsServer();
                // Asks for 10 items after startid; -1 means the first page.
                temp = newsServer.getNewsList(cid, 10, startid);
                if(temp == null){
                    return -1;
                }else{
                    if(temp.size()<=0){
                        return 0;
                    }else{
                        return 1;
                    }
                }

            } catch (Exception e) {

            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // If a refresh started while a load-more was running, startid is now -1. A load-more
            // launched with 523 then sees -1 and drops its page instead of appending it to the
            // refreshed list.
            if (requestStartid != startid) {
                return;
            }
            try {
                switch (result) {
                    case -1:
                        MyToast.showToast(getActivity(), R.string.getDataFial, 3);
                        break;
                    case 0:
                        MyToast.showToast(getActivity(), R.string.noMoreData, 3);
                        break;
                    case 1:

                        // startid <= 0 only on the refresh path, so old rows, including any cached
                        // ones, are removed before the new page goes in.
                        if (startid <= 0) {
                            newsList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        newsList.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // addAll copied the elements into newsList, so clearing temp leaves the
                        // displayed rows intact.
                        temp.clear();


                        Gson gson = new Gson();
                        /*如果是刷新数据就直接缓存这次的数据*/
                        if(startid<=0){
                            String json = gson.toJson(newsList);
                            SharedPreferencesTools.setValue(getActivity(), cate+cid, json, "cacheData");

                        }

                        // Example: if the last row has id 523, the next onLoadMore requests items
                        // after 523. This must come after the cache check, which relies on startid
                        // still being <= 0 for a refresh.
                        startid = newsList.get(newsList.size() - 1).getId();
                        break;
                    default:
                        break;
                }
                stopLoad();
                // Re-enables the list that onPreExecute disabled.
                listView.setEnabled(true);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Ignores visibility hints and does not call super, so loading is driven only by onStart.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    //栏目的点击事件
    class ItemOnClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent,View view, int position, long id) {

            try {
                // List positions are one ahead of newsList indices. Position 0 gives index -1, and
                // the exception it throws is swallowed by the catch below.
                NewsPub newsPub = newsList.get(position-1);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("newsId", newsPub.getId());
                // Stops inline playback before the detail screen opens.
                JCVideoPlayer.releaseAllVideos();
                startActivity(intent);
            } catch (Exception e) {
            }
        }

    }



    private class MAdapter extends BaseAdapter{

        private AnimateFirstDisplayListener displayListenter = new AnimateFirstDisplayListener();
        private DisplayImageOptions options;
        private ImageLoader picLoader;
        private Context context = null;
        private List<NewsPub> list = null;
        private LayoutInflater layoutInflater;

        public MAdapter(Context context, List<NewsPub> list) {
            super();
            this.context = context;
            this.list = list;
            // The same placeholder is used while loading, for an empty URI and on failure. Images
            // are kept in memory and on disk, and radius 0 gives square corners.
            this.options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.image_start_error) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.image_start_error) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.image_start_error) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .displayer(new RoundedBitmapDisplayer(0)) // 圆角半径为0
                    .build(); // 创建配置过得DisplayImageOption对象
            this.layoutInflater = LayoutInflater.from(context);
            picLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {

            // A null list counts as empty.
            return list == null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so the click listener reads newsList
            // directly instead of going through the adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final NewsPub news = list.get(position);
            // Each row plays the first entry of getListvedio; a news item whose list is empty
            // throws here.
            NewsFile newsFile = (NewsFile) news.getListvedio().get(0);
            ViewHolder holder = null;
            // Child views are looked up only when a row is inflated; recycled rows reuse them
            // through the tag.
            if(convertView == null){

                convertView = layoutInflater.inflate(R.layout.video_news_two_item, null);
                holder = new ViewHolder();
                holder.title = (FontTextView) convertView.findViewById(R.id.video_Title);
                holder.commentCountNumber = (TextView) convertView.findViewById(R.id.commentCountNumber);
                holder.video = (JCVideoPlayerStandard) convertView.findViewById(R.id.videocontroller1);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(""+news.getShorttitle());
            // The count is shown only when positive and is set to blank otherwise, so a recycled
            // row never keeps the previous item's count.
            if(news.getNewsPubExt().getReviewcount()>0){
                holder.commentCountNumber.setText(""+news.getNewsPubExt().getReviewcount());
            }else{
                holder.commentCountNumber.setText("");
            }

            // The video address is the path and the file name joined by "/", e.g. "dir" and
            // "a.mp4" give "dir/a.mp4".
            holder.video.setUp(newsFile.getFilePath() + "/" +newsFile.getFileName(), 1, news.getShorttitle(),news.getId());
            Log.i("info",newsFile.getFilePath() + "/" + newsFile.getFileName());
            Log.i("info",news.getShorttitle());

            // The thumbnail address is faceimgpath + IMG_SIZE_M + faceimgname, drawn into the
            // player's own thumbnail view.
            picLoader.displayImage(news.getNewsPubExt().getFaceimgpath()+ PublicValue.IMG_SIZE_M+news.getNewsPubExt().getFaceimgname(), holder.video.thumbImageView, options);
            return convertView;
        }

        private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

            /**
             * Records URIs that have already faded in, so each image animates only on its first
             * display; the list is synchronized for access from more than one thread.
             */
            final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    try {
                        // Layout params are built from the screen width minus 20dp and the factor
                        // 0.5, the same factor passed to cutBitmap for the crop below.
                        FrameLayout.LayoutParams params = Tools.getFrameLayoutParams(PublicValue.WIDTH -Tools.dip2px(getActivity(), 20), 0.5F);
                        ImageView imageView = (ImageView) view;

                        imageView.setImageBitmap(BitmapTools.cutBitmap(loadedImage, 0.5F));
                        imageView.setLayoutParams(params);
                        boolean firstDisplay = !displayedImages.contains(imageUri);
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


        /**
         * Holds the views found once per inflated row so getView can rebind them without searching
         * again.
         */
        private class ViewHolder{
            TextView commentCountNumber;
            FontTextView title;
            JCVideoPlayerStandard video;

            ImageView faceImage;
        }
    }


}
