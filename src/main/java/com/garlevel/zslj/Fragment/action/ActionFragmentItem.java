/*
 * Shows a paged news list for one category id, filling it first from a per-category JSON cache in
 * shared preferences and then from NewsServer. onStart loads the leader list, and on the first
 * start shows the cached page and then calls onRefresh. Pull-to-refresh and load-more both run
 * LoadDataTask, which fetches a page after startid into the shared temp field and merges it into
 * newsList on the UI thread. A refresh resets startid and bumps loadGeneration so that results
 * from older tasks are dropped. When leaders exist they fill a synthetic first row, and tapping a
 * row opens a screen chosen by the item's infotype and type.
 */
package com.garlevel.zslj.Fragment.action;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.adapter.NewsListAdapter;
import com.garlevel.dataserver.NewsServer;
import com.garlevel.domain.Leader;
import com.garlevel.domain.NewsPub;
import com.garlevel.domain.NewsPubExt;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.other.XWebviewActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class ActionFragmentItem extends Fragment implements XListView.IXListViewListener {

    Handler handler = null;
    List<NewsPub> newsList = new ArrayList<NewsPub>();
    XListView listView;
    /**
     * Id of the last item shown; -1, or any value not above zero, makes the next load fetch the
     * first page and replace the list.
     */
    int startid = -1;
    /**
     * Bumped by each refresh; every task remembers the value it was created under and ignores its
     * own result if this has since changed.
     */
    int loadGeneration;
    /**
     * Page size passed to the server on every load.
     */
    final int count = 10;
    final int stype = 1;
    ProgressDialog dialog = null;
    NewsListAdapter adapter = null;
    /**
     * Time of the previous refresh in milliseconds, used to label how long ago the list was
     * refreshed.
     */
    long fulshTime = 0;
    /**
     * Cleared after the first onStart, so later starts neither reload the cache nor refresh again.
     */
    boolean isFrist = true;
    int cid = 0;
    int sType;
    int index;
    String cname = null;
    /**
     * Prefix of the preferences name for the cache, joined with cid, so cid 7 reads and writes
     * "cate_7".
     */
    private final String cate = "cate_";
    LinearLayout categoryButtonLayout;
    CategoryButton currentButton;
    List<Leader> listLeader = new ArrayList<Leader>();
    /**
     * Page handed from doInBackground to onPostExecute; it is cleared once its items have been
     * copied into newsList.
     */
    List<NewsPub> temp = null;

    /**
     * Needs to be called before the fragment starts, since cid selects both the cache name and the
     * server category; the values survive recreation through onSaveInstanceState.
     */
    public void setCategory(int cid, int sT, int i, String cn) {
        this.cid = cid;
        sType = sT;
        index = i;
        cname = cn;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.img_news_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the bundle replaces anything set by setCategory, so the fragment keeps
        // the category it had.
        if (savedInstanceState != null) {
            cid = savedInstanceState.getInt("cid");
            sType = savedInstanceState.getInt("sType");
            index = savedInstanceState.getInt("index");
            cname = savedInstanceState.getString("cname");
        }
        View view = getView();
        categoryButtonLayout = (LinearLayout) view.findViewById(R.id.categoryButtonLayout);
        dialog = new ProgressDialog(getActivity().getApplicationContext());
        listView = (XListView) view.findViewById(R.id.newsListView);
        listView.setPullLoadEnable(true);
        // This fragment receives both the pull-to-refresh and the load-more callbacks.
        listView.setXListViewListener(this);
        adapter = new NewsListAdapter(getActivity(), newsList);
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
        // Runs on every start but returns at once when leaders are already loaded.
        getLeaders();
        if (this.isFrist) {
            // The cached page fills newsList before onRefresh, so it stays visible while the fresh
            // page is fetched; fulshTime is set just before so the first refresh label shows
            // almost no elapsed time.
            getCacheData();
            fulshTime = new Date().getTime();
            onRefresh();
            isFrist = false;
        }
    }

    /**
     * Appends to newsList rather than replacing it; onStart calls it only once, while the list is
     * still empty.
     */
    public void getCacheData() {
        String temp = SharedPreferencesTools.getValue(getActivity(), cate
                + cid, "cacheData");
        // type -2 marks the leader header row
        if (listLeader.size() > 0) {
            NewsPub pub = new NewsPub();
            pub.getNewsPubExt().setType(-2);
            pub.setListLeader(listLeader);
            newsList.add(pub);
        }
        // A missing or empty cache leaves only the leader row, if any; a malformed array stops
        // decoding but keeps the rows already added.
        if (temp != null && !"".equals(temp)) {
            try {
                Gson g = new Gson();
                JSONArray jsonArray = new JSONArray(temp);
                for (int i = 0; i < jsonArray.length(); i++) {
                    NewsPub n = g.fromJson(jsonArray.getString(i),
                            NewsPub.class);
                    if (n != null)
                        newsList.add(n);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves listLeader empty when no "news_leader" value is stored, and then no header row is
     * added anywhere.
     */
    public void getLeaders() {
        if (listLeader != null && listLeader.size() > 0)
            return;
        Map<String, String> map = SharedPreferencesTools.getValue(getActivity(),
                "news_leader");
        if (map != null) {
            String temp = map.get("news_leader");
            if (temp != null && !"".equals(temp)) {
                try {
                    JSONArray jsonArray = new JSONArray(temp);
                    Gson g = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Leader obj = g.fromJson(jsonArray.getString(i), Leader.class);
                        listLeader.add(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        long curTime = new Date().getTime();
        String time = Tools.getTimeInterval(fulshTime, curTime);
        listView.setRefreshTime(time);
        fulshTime = curTime;
        // Resetting startid makes the task treat its result as a first page: the list is cleared,
        // the leader row re-added and the cache rewritten.
        startid = -1;
        loadGeneration++;
        // The argument is not read by doInBackground.
        new LoadDataTask().execute(100);
    }

    @Override
    public void onLoadMore() {
        // Keeps startid and loadGeneration, so the next page starts after the last shown id.
        new LoadDataTask().execute(100);
    }

    public void stopLoad() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * The result is -1 for a null list or any exception, 0 for an empty page and 1 when items
     * arrived; the list view is disabled in onPreExecute and enabled again only by a task that is
     * still current.
     */
    private class LoadDataTask extends AsyncTask<Object, Integer, Integer> {
        /**
         * The field initializer runs when the task is constructed on the UI thread, capturing the
         * generation at that moment.
         */
        private final int generation = loadGeneration;
        @Override
        protected void onPreExecute() {
            listView.setEnabled(false);
        }

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                NewsServer n = new NewsServer();
                temp = n.getNewsList(cid, count, startid);
                if (temp == null)
                    return -1;
                if (temp.size() <= 0)
                    return 0;
            } catch (Exception e) {
                return -1;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A stale task returns without stopping the indicators or enabling the list; the newer
            // task does both in its own onPostExecute.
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
                        // After a refresh startid is -1, so newsList is rebuilt as the leader row
                        // plus the ten new items; on load-more startid holds the last id and the
                        // items are simply appended.
                        if (startid <= 0) {
                            newsList.clear();
                            adapter.notifyDataSetChanged();
                            if (listLeader.size() > 0) {
                                NewsPub pub = new NewsPub();
                                pub.getNewsPubExt().setType(-2);
                                pub.setListLeader(listLeader);
                                newsList.add(pub);
                            }
                        }
                        newsList.addAll(temp);
                        adapter.notifyDataSetChanged();
                        Gson g = new Gson();
                        // Only first pages are cached, and the leader row is never in temp, so the
                        // cache holds news items only.
                        if (startid <= 0) {
                            String json = g.toJson(temp);
                            SharedPreferencesTools.setValue(getActivity(), cate
                                    + cid, json, "cacheData");
                        }
                        // Read after appending: if the page's last item has id 41, the next
                        // load-more asks for items after 41.
                        startid = newsList.get(newsList.size() - 1).getId();
                        temp.clear();
                        break;
                }
                // Both stop calls run for every result, ending whichever indicator is active.
                stopLoad();
                listView.setEnabled(true);
            } catch (Exception e) {
            }
        }
    }

    class ItemOnClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Adapter positions are one higher than newsList indexes, so position 1 opens
                // index 0; any exception, such as an out-of-range index, is swallowed and nothing
                // opens.
                NewsPub n = newsList.get(position - 1);
                Intent in = null;
                NewsPubExt newsPubExt = n.getNewsPubExt();
                // infotype is checked before type: 2 opens a subject list, 3 an article or an
                // external link, 4 a live page, and only the remaining items are split by type.
                if (newsPubExt.getInfotype() == 2) {
                    in = new Intent(getActivity(), SubjectDetail4ListView.class);
                    in.putExtra("title", n.getTitle());
                    in.putExtra("summary", n.getDigest());
                    // The image URL is built as path, then the medium size token, then the file
                    // name.
                    in.putExtra("faceImage", n.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M + n.getNewsPubExt().getFaceimgname());
                } else {
                    if (n.getNewsPubExt().getInfotype() == 3) {
                        // A non-empty url on infotype 3 goes to the system as an ACTION_VIEW
                        // intent instead of the in-app article screen.
                        if (n.getNewsPubExt().getUrl() == null || n.getNewsPubExt().getUrl().equals("")) {
                            in = new Intent(getActivity(), NewsDetailActivity.class);
                        } else {
                            in = new Intent();
                            in.setAction(Intent.ACTION_VIEW);
                            in.setData(Uri.parse(n.getNewsPubExt().getUrl()));
                        }
                    } else if (n.getNewsPubExt().getInfotype() == 4) {
                        in = new Intent(getActivity(), LiveDetileActivity.class);
                        in.putExtra("title", n.getTitle());
                        in.putExtra("liveid", n.getNewsPubExt().getLiveId());
                        in.putExtra("createtime", "");
                    } else {
                        // Types 3 and 6 share the voice screen, 1 opens images, 7 the web view,
                        // and 2 or any other type the article screen.
                        if (newsPubExt.getType() == 3
                                || newsPubExt.getType() == 6) {
                            in = new Intent(getActivity(), VoiceNewsDetailActivity.class);
                        } else if (newsPubExt.getType() == 1) {
                            in = new Intent(getActivity(), ImgNewsDetailActivity.class);
                        } else if (newsPubExt.getType() == 2) {
                            in = new Intent(getActivity(), NewsDetailActivity.class);
                        } else if (newsPubExt.getType() == 7) {
                            in = new Intent(getActivity(), XWebviewActivity.class);
                            in.putExtra("url", n.getNewsPubExt().getUrl());
                            in.putExtra("shareimg", n.getNewsPubExt().getFaceimgpath() + PublicValue.IMG_SIZE_M + n.getNewsPubExt().getFaceimgname());
                            in.putExtra("isshow", 1);
                        } else {
                            in = new Intent(getActivity(), NewsDetailActivity.class);
                        }
                    }
                }

                // Every branch, the external-link intent included, receives the item id.
                in.putExtra("newsId", n.getId());
                startActivity(in);
            } catch (Exception e) {
            }
        }
    }
}
