/*
 * Shows a pull-to-refresh, paged list of messages and lets the user switch to a keyword search
 * over them. Every onStart first fetches the complaint types in the background. If the server
 * returns none, it falls back to the list cached in SharedPreferences, publishes the result to
 * PublicValue.listOfType, and then calls onRefresh to reload the list. Refresh and load-more share
 * startid as a paging cursor: -1 means first page and replaces the list, any other value is the id
 * of the last item shown. The isSearch flag, set by the search button, decides whether the paged
 * task or the keyword task runs. Each task disables the list while it runs and re-enables it and
 * stops both pull indicators when it finishes or is cancelled.
 */
package com.garlevel.sjdb.liuyan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garlevel.UI.MyDialog;
import com.garlevel.UI.XListView;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.init.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TouSuFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * One server instance is shared by all three background tasks.
     */
    TouSuServer server = new TouSuServer();
    /**
     * Used as both the preference file name and the key in getCacheData.
     */
    public static final String TOUSU = "tousu";//投诉缓存键名

    XListView listView;
    TouSuAdapter adapter;
    LoadDataTask task;
    ImageView back, key_search;
    EditText key_edit;
    TextView baoliao_num , tv_title;
    ImageView iv_cover;

    /**
     * Filled on the background thread of the type task, copied into listOfType on the UI thread,
     * then cleared and nulled.
     */
    List<ComplaintType> tempListOfType;

    Dialog dialog;
    /**
     * Timestamp of the previous refresh; onRefresh shows the interval from it to now in the list
     * header.
     */
    long flushTime = 0;
    /**
     * The same list object is handed to the adapter, so the tasks mutate it in place and then call
     * notifyDataSetChanged.
     */
    List<TouSuBean> list = new ArrayList<TouSuBean>();//投诉数据源
    List<ComplaintType> listOfType = new ArrayList<ComplaintType>();//投诉类型数据源

    /**
     * Chooses which task onRefresh and onLoadMore start: paged loading when false, keyword search
     * when true.
     */
    boolean isSearch = false;
    Typeface typeface;
    /**
     * Makes flushTime start only on the first onStart, so later refresh labels measure from the
     * previous refresh rather than from each restart.
     */
    boolean isFirst = true;

    TextView spacingTV;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("显示TouSuFragment");
        View v = inflater.inflate(R.layout.baoliao_community, null);
        spacingTV = (TextView) v.findViewById(R.id.spacingTV);
        // setLetterSpacing needs API 21, which is why the method carries the NewApi suppression.
        spacingTV.setLetterSpacing(0.1f);
        // Created here but shown only by the search button; every task's onPostExecute cancels it.
        dialog = MyDialog.createLoadingDialog(getActivity(), "数据加载中...");
        listView = (XListView) v.findViewById(R.id.baoliao_list);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        back = (ImageView) v.findViewById(R.id.back);
        key_search = (ImageView) v.findViewById(R.id.key_search);
        key_edit = (EditText) v.findViewById(R.id.key_edit);
        baoliao_num = (TextView) v.findViewById(R.id.baoliao_num);
        iv_cover = (ImageView) v.findViewById(R.id.iv_cover);

        tv_title.setTypeface(typeface);
        key_edit.setTypeface(typeface);
        tv_title.setText("留言板");
        adapter = new TouSuAdapter(getActivity(), list, true);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new onClick());
        back.setOnClickListener(new Click());
        key_search.setOnClickListener(new Click());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On later starts flushTime keeps the time of the last refresh.
        if (isFirst) {
            flushTime = new Date().getTime();
            isFirst = false;
        }
        // Runs on every start, and its onPostExecute ends by calling onRefresh, so the list
        // reloads each time the fragment becomes visible.
        taskOfTousu = new LoadDataTaskOfTousuType();
        taskOfTousu.execute();
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the next task treat its result as the first page and replace
        // the list.
        startid = -1;
        long currentTime = new Date().getTime();
        // Interval text between the previous and current refresh, for example from a refresh 30
        // seconds earlier to now.
        String time = Tools.getTimeInterval(flushTime, currentTime);
        listView.setRefreshTime(time);
        flushTime = currentTime;
        if (!isSearch) {
            task = new LoadDataTask();
            task.execute();
        } else if (startid == -1) {
            searchTask = new LoadSearchData();
            searchTask.execute();
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and cover are both indexed by PublicValue.personType and re-read on each resume,
        // so they follow changes made while the fragment was hidden.
        tv_title.setText(PublicValue.liuyanMenuTitles[PublicValue.personType]);
        Glide.with(this).load(PublicValue.coverdrawables[PublicValue.personType]).into(iv_cover);
    }


    @Override
    public void onLoadMore() {
        // On an empty list the cursor keeps its previous value.
        if (list != null && list.size() > 0) {
            startid = list.get(list.size() - 1).getId();
        }//获取上一次最后一条的id
        if (!isSearch) {
            task = new LoadDataTask();
            task.execute();
        } else if (startid == -1) {
            searchTask = new LoadSearchData();
            searchTask.execute();
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Both indicators are stopped whichever gesture started the load, because the tasks do not
     * know which one did.
     */
    public void stopLoadOrRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Result codes: -1 for an exception or null reply, 0 for an empty list, 1 when types arrived.
     */
    class LoadDataTaskOfTousuType extends AsyncTask<Object, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            listView.setEnabled(false);
        }

        @Override
        protected Integer doInBackground(Object... params) {
            System.out.println("开始获取ComplaintType");
            try {
                tempListOfType = server.getComplaintType();
            } catch (Exception e) {
                return -1;
            }
            if (tempListOfType == null)
                return -1;
            else if (tempListOfType.size() <= 0)
                return 0;
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // onPostExecute runs on the UI thread, so the dialog and list are touched here rather
            // than in doInBackground.
            if (dialog != null)
                dialog.cancel();

            switch (result) {
                case -1:
                    Toast.makeText(MyApplication.getInstance(), "无法连接服务器，网络不畅或服务器维护中", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // The task can finish after the fragment is detached; without an activity the
                    // SharedPreferences read is skipped. Returning also skips re-enabling the list
                    // and the follow-up refresh.
                    if (getActivity() == null)
                        return;
                    // Reads the list stored under "tousuType" by case 1 of an earlier successful
                    // run.
                    listOfType = SharedPreferencesTools.getList(getActivity(), "tousuType", ComplaintType.class);
                    System.out.println("listOfType缓存:");
                    for (ComplaintType complaintType : listOfType) {
                        System.out.println("缓存类型:" + complaintType.toString());
                    }
                    PublicValue.listOfType = listOfType;
                    System.out.println("没有获取到留言类型");

                    break;
                case 1:
                    // Copied in place so PublicValue.listOfType and this field refer to the same
                    // list object.
                    listOfType.clear();
                    listOfType.addAll(tempListOfType);
                    tempListOfType.clear();
                    tempListOfType = null;
                    for (ComplaintType complaintType : listOfType) {
                        System.out.println(complaintType);
                    }
                    PublicValue.listOfType = listOfType;
                    // PublicValue is already updated at this point; only the cache write needs the
                    // activity.
                    if (getActivity() == null)
                        return;
                    SharedPreferencesTools.setList(getActivity(), listOfType, "tousuType");
                    break;
            }
            stopLoadOrRefresh();
            listView.setEnabled(true);

            // Chains the list load after the types, so messages are fetched only once types have
            // been resolved.
            onRefresh();
        }

        @Override
        protected void onCancelled() {
            stopLoadOrRefresh();
            listView.setEnabled(true);
        }
    }

    LoadDataTaskOfTousuType taskOfTousu;
    LoadSearchData searchTask;
    /**
     * Paging cursor shared by all tasks: -1 means first page, any other value is the id of the
     * last item in list.
     */
    int startid;

    class LoadDataTask extends AsyncTask<Object, Integer, Integer> {
        List<TouSuBean> tempList;

        @Override
        protected void onPreExecute() {
            listView.setEnabled(false);
        }

        @Override
        protected Integer doInBackground(Object... params) {
            // Requests 7 messages after startid, or the first 7 when it is -1.
            tempList = server.geTouSuBeans(startid, 7);
            if (tempList == null)
                return -1;
            else if (tempList.size() <= 0)
                return 0;
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (dialog != null)
                dialog.cancel();

            switch (result) {
                // An empty reply leaves the list unchanged and only shows a notice. A -1 result
                // falls through the switch with no message.
                case 0:
                    String str = getActivity() == null ? "null" : "not null";
                    adapter.notifyDataSetChanged();
                    Tools.debugLog("tousuFragment    getActivity()   " + str);
                    Toast.makeText(MyApplication.getInstance(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // A first-page result replaces the old entries instead of being appended to
                    // them.
                    if (startid == -1 && list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    list.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    tempList.clear();
                    tempList = null;
                    // Advances the cursor to the last appended item. If the last item has id 44,
                    // the next load-more passes 44.
                    startid = list.get(list.size() - 1).getId();
                    // Shows PublicValue.queryCount as the total count, followed by the count unit.
                    baoliao_num.setText(PublicValue.queryCount + "条");
                    break;
            }
            stopLoadOrRefresh();
            listView.setEnabled(true);
        }

        @Override
        protected void onCancelled() {
            stopLoadOrRefresh();
            listView.setEnabled(true);
        }
    }

    /**
     * Unlike the other tasks there is no onPreExecute, so the list stays enabled while searching.
     */
    class LoadSearchData extends AsyncTask<Object, Integer, Integer> {
        List<TouSuBean> tempList;

        @Override
        protected Integer doInBackground(Object... params) {
            String s = key_edit.getText().toString();
            // The search is not paged: it sends only the keyword, not startid.
            tempList = server.getKeyTouSu(s);
            if (tempList == null)
                return -1;
            else if (tempList.size() <= 0)
                return 0;
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (dialog != null)
                dialog.cancel();

            switch (result) {
                case -1:
                    System.out.println("断点2");
                    break;
                case 0:
                    // An empty result clears the list so earlier entries are not shown as matches.
                    if (isSearch) {
                        System.out.println("断点3");
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    Toast.makeText(MyApplication.getInstance(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // A new search, with startid at -1, replaces the list; otherwise results are
                    // appended.
                    if (startid == -1) {
                        list.clear();
                        System.out.println("断点1");
                    }
                    list.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    tempList.clear();
                    tempList = null;
                    System.out.println("断点0");
                    // Setting startid to a real id makes later load-more gestures in search mode
                    // only stop the indicator.
                    startid = list.get(list.size() - 1).getId();
                    break;
            }
            stopLoadOrRefresh();
            listView.setEnabled(true);
        }

        @Override
        protected void onCancelled() {
            stopLoadOrRefresh();
            listView.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only the paged-load task is cancelled here; the type and search tasks are not
            // touched.
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        } catch (Exception e) {
            Tools.debugLog(e.getMessage());
        }
    }

    class onClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 列表带有下拉刷新头部，位置需减一
            Intent intent = new Intent(getActivity(), TouSuDetailActivity.class);
            // The refresh header occupies position 0, so position 1 maps to list index 0. The id
            // is sent under "newID", the extra the detail screen reads.
            intent.putExtra("newID", list.get(position - 1).getId());
            startActivity(intent);
        }

    }

    class Click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == back) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
            if (v == key_search) {
                System.out.println("单击搜索");
                String s = key_edit.getText().toString();
                // The dialog is shown before the task starts and is closed by that task's
                // onPostExecute.
                dialog.show();
                // An empty keyword returns to normal paging, and any other text enters search
                // mode. Both paths go through onRefresh, which resets startid.
                if (s == null || s.equals("")) {
                    System.out.println("断点6");
                    isSearch = false;
                    onRefresh();
                } else {
                    System.out.println("断点5");
                    startid = -1;
                    isSearch = true;
                    onRefresh();
                }
            }
        }

    }

    /**
     * 获取投诉页面缓存
     */
    public void getCacheData() {
        // Expects a JSON array whose elements are serialized TouSuBean objects; a missing or empty
        // value returns without changing the list.
        String tousudata = SharedPreferencesTools.getValue(getActivity(), TOUSU, TOUSU);
        if (tousudata == null || tousudata.equals("")) return;
        try {
            JSONArray array = new JSONArray(tousudata);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                TouSuBean touSuBean = gson.fromJson(array.getString(i), TouSuBean.class);
                // Elements that deserialize to null are skipped, while the rest are appended after
                // any entries already in list.
                if (touSuBean != null && !touSuBean.equals(""))
                    list.add(touSuBean);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A parse error stops the loop and prints the stack trace.
            e.printStackTrace();
        }
    }
}
