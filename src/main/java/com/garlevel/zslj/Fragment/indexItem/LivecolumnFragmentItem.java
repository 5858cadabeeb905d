/*
 * Shows a paged list of live-broadcast news items in a pull-to-refresh XListView. The list is
 * filled first from a SharedPreferences cache and then from NewsServer. The first onStart loads
 * the cached list for the category id and then calls onRefresh. Refresh and load-more each start a
 * LoadDateTask, which fetches ten items after startid in the background. On the UI thread the task
 * then replaces or extends newsList, which the adapter renders. A generation counter lets a newer
 * refresh discard older tasks' results, and each successful refresh rewrites the cache.
 */
package com.garlevel.zslj.Fragment.indexItem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.MyToast;
import com.garlevel.UI.XListView;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.adapter.LiveNewsListAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Image;
import com.garlevel.domain.Member;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Time;
import com.garlevel.tools.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The category fields cid, sType, index and cname come from setCategory or from the saved-state
 * bundle, and cid picks the cache key.
 */
@SuppressLint("HandlerLeak")
public class LivecolumnFragmentItem extends Fragment  implements XListView.IXListViewListener{


    /**缓存名*/
    private final String cate="cate_";
    int cid;
    String cname;
    int sType;
    /**
     * Paging cursor: -1 asks for the first page; otherwise it holds the id of the last shown item,
     * and any value at or below zero is treated as a refresh when results arrive.
     */
    int startid=-1;
    /**
     * Bumped on each refresh; every task copies it when created, so only tasks from the newest
     * refresh may change the list.
     */
    int loadGeneration;
    List<NewsPub> newsList=new ArrayList<NewsPub>();
    int cidd=22;
    Handler handler =null;
    boolean isFrist=true;
    int index=0;
    LoadDateTask task;
    Thread loadDataThread;
    XListView listView;
    LiveNewsListAdapter adapter;
    Member uMember;
    Dialog dialog;
    boolean isLoading=false;
    List<NewsPub> tempList=null;//防在请求时新闻集合改变数据错误

    /**轮播选项卡*/
    List<Image> runImages;
    /**图片新闻*/
    NewsPub runImageNews;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the same keys written in onSaveInstanceState, so a recreated fragment keeps its
        // category.
        if(savedInstanceState!=null){
            cid=savedInstanceState.getInt("cid");
            sType=savedInstanceState.getInt("sType");
            index=savedInstanceState.getInt("index");
            cname=savedInstanceState.getString("cname");
        }
    }
    /**
     * Time of the previous refresh in milliseconds, used to show how long ago the list was
     * refreshed.
     */
    private long flushTime=0L;
    public void setCategory(int cid,int sType,int index,String cname){
        this.cid=cid;
        this.sType=sType;
        this.index=index;
        this.cname=cname;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            System.out.println("LFI");
            cid=savedInstanceState.getInt("cid");
            sType=savedInstanceState.getInt("sType");
            index=savedInstanceState.getInt("index");
            cname=savedInstanceState.getString("cname");
        }
        // The adapter is built over newsList itself, so later edits to the list show up after
        // notifyDataSetChanged.
        adapter=new LiveNewsListAdapter(getActivity(),newsList);
        View view=inflater.inflate(R.layout.news_fragment_listview2, container,false);
        listView=(XListView) view.findViewById(R.id.live_listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new ListItemClick());
        listView.setAdapter(adapter);
        // Read once here; the background task sends this member's id, or 0 when there is none.
        uMember=Tools.getUserInfo(getActivity());
        return view;
    }

    /**
     * 为了防止一些activity重新启动时也执行加载数据
     */
    @Override
    public void onStart() {
        super.onStart();
        if(isFrist){
            getCacheData();
            // flushTime is set just before onRefresh, so the first refresh shows a near-zero
            // interval, and the cached items stay visible until the network result replaces them.
            flushTime=new Date().getTime();
            onRefresh();
            isFrist=false;
        }
    }
    @Override
    public void onRefresh() {
        // Resetting the cursor makes the result replace the list rather than extend it; for
        // example, the generation moves from 3 to 4, and a task created at 3 that finishes later
        // leaves the list alone.
        startid=-1;
        loadGeneration++;
        long now=(new Date()).getTime();
        String timeStr=Tools.getTimeInterval(flushTime, now);
        listView.setRefreshTime(timeStr);//设置刷新时间
        flushTime=now;
        task=new LoadDateTask();
        task.execute();

    }

    @Override
    public void onLoadMore() {
        // With an empty list startid keeps its current value, so the request repeats the last
        // cursor.
        if(newsList!=null&&newsList.size()>0){
            startid=newsList.get(newsList.size()-1).getId();
        }
        task=new LoadDateTask();
        task.execute();

    }
    /**
     * Ends both the pull-to-refresh and the load-more animation, whichever one is active.
     */
    public void stopLoadOrRefresh(){
        listView.stopRefresh();
        listView.stopLoadMore();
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
    public void onDestroy() {
        super.onDestroy();
        try{
            // A cancelled task runs onCancelled instead of onPostExecute, so its result is not
            // applied after the fragment is destroyed.
            if(task!=null&&!task.isCancelled()){
                task.cancel(true);
            }
        }catch(Exception e){
            Tools.debugLog(e.getMessage());
        }
    }
    private class LoadDateTask extends AsyncTask<Object, Integer, Integer> {

        /**
         * Captured when the task object is built in onRefresh or onLoadMore, after any increment.
         */
        private final int generation=loadGeneration;
        @Override
        protected void onPreExecute() {

            // The list stays disabled while the request runs and is enabled again in onPostExecute
            // or onCancelled.
            listView.setEnabled(false);

        }

        @Override
        protected Integer doInBackground(Object... param) {
            // Result codes: -1 for an exception or a null list, 0 for an empty page, 1 when items
            // arrived; for example, a page of 3 items gives 1.
            int result=-1;
            try{
                String macString=Tools.getMac(getActivity());
                String version= Tools.getVision(getActivity());
                NewsServer server=new NewsServer();
                tempList=server.getLivenewsList(10, startid,0	,macString,version);
                // A logged-in member's id is sent with the request; otherwise 0 is sent in its
                // place.
                if(uMember!=null&&!uMember.equals("")){
                    Integer uId=uMember.getId();
                    tempList=server.getLivenewsList(10, startid,uId,macString,version);
                }else{
                    tempList=server.getLivenewsList(10, startid,0,macString,version);
                }
                if(tempList!=null){
                    result=(1>tempList.size())?0:1;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return result;
        }
        protected void onPostExecute(Integer result) {
            // A task from an older generation returns here without changing the list, stopping the
            // animations or re-enabling the list.
            if(generation!=loadGeneration)
                return;
            try {
               switch (result) {
                    case 0://无数据
                        MyToast.showToast(getActivity(), R.string.noMoreData, 3);
                        break;
                    case 1://有数据
                        // A cursor at or below zero marks a refresh, so old items are cleared
                        // before the new page is added.
                        if(startid<=0){//刷新时状态
                            newsList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        newsList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        tempList.clear();
                        tempList=null;
                        Gson gson=new Gson();
                        // Only refreshed lists are cached, as a Gson JSON array under "cate_" plus
                        // the category id, which getCacheData reads back.
                        if(startid<=0){
                            String news=gson.toJson(newsList);
                                /*缓存分类数据*/
                            SharedPreferencesTools.setValue(getActivity(), cate+cid, news, "cacheData");
                        }
                        // Moves the cursor to the last item's id, so the next load-more continues
                        // after it.
                        startid=newsList.get(newsList.size()-1).getId();
                        break;

                    default:
                        break;
                }
                // Runs for results -1, 0 and 1 alike, so the list becomes usable again whatever
                // the server returned.
                stopLoadOrRefresh();
                listView.setEnabled(true);
            }catch (Exception e){}
        }

        @Override
        protected void onCancelled() {
            // Cancellation from onDestroy ends here, still stopping the animations and enabling
            // the list.
            stopLoadOrRefresh();
            listView.setEnabled(true);
        }

    }

    /**
     * 直播列表点击事件
     *
     */
    class ListItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // One is subtracted because newsList index 0 is shown at list position 1.
            NewsPub newspub = newsList.get(position-1);
            // Live state 0 only shows the start time, 1 opens the detail screen, and any other
            // value opens it with livestate 2 added as an extra.
            if(newspub.getLivestate() == 0) {
                String liveTime=newspub.getPublishTime();
                Toast.makeText(getActivity(), "直播开始的时间为："+liveTime, Toast.LENGTH_SHORT).show();
            } else if (newspub.getLivestate() == 1) {
                new Time();
                // The creation time is converted with Time.strToDate before being passed as
                // "createtime".
                String livetime =Time.strToDate(newspub.getCreateTime());
                Intent intent = new Intent(getActivity(),LiveDetileActivity.class);
                intent.putExtra("title", newspub.getTitle());
                intent.putExtra("liveid", newspub.getNewsPubExt().getLiveId());
                intent.putExtra("createtime", livetime);
                startActivity(intent);
            } else {
                new Time();
                String livetime = Time.strToDate(newspub.getCreateTime());
                Intent intent =new Intent(getActivity(),LiveDetileActivity.class);
                intent.putExtra("title", newspub.getTitle());
                intent.putExtra("liveid", newspub.getNewsPubExt().getLiveId());
                intent.putExtra("createtime", livetime);
                intent.putExtra("livestate", 2);
                startActivity(intent);
            }

        }

    }
    /**
     * 读取缓存的分类数据
     */
    public void getCacheData(){
        // Reads this category's JSON from the "cacheData" preferences, as written by
        // onPostExecute; missing or empty data leaves the list unchanged.
        String jsonData=SharedPreferencesTools.getValue(getActivity(), cate+cid, "cacheData");
        if(jsonData!=null&&!"".equals(jsonData)){
            try {
                Gson gson=new Gson();
                JSONArray jsonArray=new JSONArray(jsonData);
                for(int i=0;i<jsonArray.length();i++){
                    // Each array element is read as a JSON string and mapped back to a NewsPub;
                    // null results are skipped, and items are appended to whatever the list
                    // already holds.
                    NewsPub news=gson.fromJson(jsonArray.getString(i), NewsPub.class);
                    if(news!=null){
                        newsList.add(news);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
