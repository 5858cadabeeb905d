/*
 * Keeps the news app's channel list in a LitePal table of TopChannelData rows and splits it into
 * three groups: visible top channels (any position other than NORMAL, ordered by mySort), classify
 * channels (NORMAL with tabType other than "2") and local channels (NORMAL with tabType "2").
 * fetchTopChannelData first reloads those groups from the table and reports the cached state. It
 * then requests the server list on an io thread, stores the raw JSON in preferences, merges the
 * list into the table through updateLastCacheData and saveNewChannelDataToDB, reloads, and reports
 * again. initApp must run before any other call, because asset and preference access go through
 * the static application.
 */
package com.ixvatro.news.manager;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelGroupData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 主频道（置顶频道）缓存管理类
 */

public class TopChannelManager {
    /**
     * Maps each saved channel's categoryId to its name; filled only after a server list is saved
     * in saveNewChannelDataToDB, and never cleared, so keys from earlier saves stay.
     */
    public HashMap<String, String> columnKeyValue =new HashMap<>();
    /**
     * 推荐
     */
    public static final String SLUG_RECOMMEND = "recnews";
    /**
     * 本地
     */
    public static final String SLUG_LOCAL = "local";
    /**
     * 党建
     */
    public static final String SLUG_DANGJIAN = "dangjian";
    public static final String SLUG_LIVE = "live";
    public static final String SLUG_DONGAO = "dongao";
    /**
     * 电子报
     */
    public static final String SLUG_PAPER = "paper";
    /**
     * 帮帮代办
     */
    public static final String SLUG_HELP = "help";
    /**
     * 听悦
     */
    public static final String SLUG_TING = "listening";

    /**
     * 政声
     */
    public static final String SLUG_ZHENGSHENG = "zhengsheng";

    public static final String SLUG_ASK="ask";

    /**
     * Bundled asset read by reloadData only when the table holds no visible channel.
     */
    private static final String DEFAULT_TOP_CHANNEL_FILE_NAME = "topchannel.json";
    /**
     * Preference key for the raw JSON of the last successful server response, read back by
     * getAllChannel.
     */
    private static final String SP_CHANNEL_LAST_CACHE_DATA = "sp_channel_last_cache_data";
    /**
     * Preference flag written by setLocalChannelHasChanged; when true, saveNewChannelDataToDB
     * merges server data into the saved order instead of replacing it.
     */
    public static final String SP_LOCAL_CHANNEL_HAS_CHANGED = "sp_local_channel_has_changed";

    /**
     * Set by initApp; asset reads and every preference call use it.
     */
    private static Application application;
    private static TopChannelManager mInstance = null;

    private String currentTagId = "2";// 默认随便哪个值都可以，停留在首页

    // 首页显示item的状态：包括编辑态不可编辑（首页，推荐）和编辑态可编辑（频道模块除推荐外其他的item）
    private List<TopChannelData> visibleChannel = null;
    // 分栏（频道内）频道
    private List<TopChannelData> classifyChannel = null;
    // 地方频道
    private List<TopChannelData> localChannel = null;
    // 隐藏的频道，包括分类（频道模块）频道和地方频道（地方频道）
    private HashMap<TopChannelGroupData, List<TopChannelData>> invisibleChannel = null;
    // 当前选中的主频道
    private TopChannelData currentTopChannel;

    private TopChannelManager() {
    }

    public static void initApp(Application application) {
        TopChannelManager.application = application;
        // The flag defaults to true, so the first run clears the channel table; the flag is stored
        // as false first, so later calls never wipe it again.
        boolean f=PreferenceNoClearUtils.getBoolPreference("needclearv1",true,application);
        if (f){//只清空一次频道表
            PreferenceNoClearUtils.saveBoolPreference("needclearv1",false,application);
            DataSupport.deleteAll(TopChannelData.class);
        }
    }

    public static TopChannelManager getInstance() {
        // Double-checked creation so concurrent first calls share one instance.
        if (mInstance == null) {
            synchronized (TopChannelManager.class) {
                if (mInstance == null) {
                    mInstance = new TopChannelManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取默认的主频道列表（从assets）
     */
    private List<TopChannelData> getTopChannelFromAssets() {
        // Reads the whole asset into memory in 1024-byte chunks; if opening or reading fails, the
        // JSON stays empty and the method returns null.
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        String defaultTopChannelJson = "";
        try {
            is = application.getAssets().open(DEFAULT_TOP_CHANNEL_FILE_NAME);
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            defaultTopChannelJson = baos.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        // Only a result accepted by ResultUtil.isOK is used, and its list is reordered by
        // getSortChannelListData before being returned.
        if (!TextUtils.isEmpty(defaultTopChannelJson)) {
            TopChannelResult result = new Gson().fromJson(defaultTopChannelJson, TopChannelResult.class);
            if (ResultUtil.isOK(result)) {
                return getSortChannelListData(result.getData());
            }
        }
        return null;
    }

    /**
     * Buckets channels by position into FIX, ONE_TOP or ALWAYS_TOP, and everything else, then
     * joins them in that order and rewrites mySort to 0..n-1. For example, [NORMAL a, FIX b sort
     * 1, ONE_TOP c, FIX d sort 5] becomes [d, b, c, a] with mySort 0 to 3.
     */
    private List<TopChannelData> getSortChannelListData(List<TopChannelData> oriList) {
        //进行排序，固定频道在前，置顶其次，普通最后
        List<TopChannelData> fixList = new ArrayList<>();
        List<TopChannelData> topList = new ArrayList<>();
        List<TopChannelData> normalList = new ArrayList<>();
        for (TopChannelData t : oriList) {
            if ("FIX".equals(t.getPosition())) {
                fixList.add(t);
                // Sorting after each FIX add means the last sort covers every FIX entry, leaving
                // them in descending sort order.
                sortFixList(fixList);
            } else if ("ONE_TOP".equals(t.getPosition()) || "ALWAYS_TOP".equals(t.getPosition())) {
                topList.add(t);
            } else {
                normalList.add(t);
            }
        }
        // Prepending FIX to top and then top to normal yields FIX, top, normal in one list without
        // a third copy.
        topList.addAll(0, fixList);
        normalList.addAll(0, topList);
        for (int i = 0; i < normalList.size(); i++) {
            normalList.get(i).setMySort(i);
        }
        // The caller's list is emptied; only the returned list holds the channels.
        oriList.clear();
        return normalList;
    }

    /**
     * 主频道固定位置数据排序(由大到小)
     */
    private void sortFixList(List<TopChannelData> list) {
        if (list == null) {
            return;
        }
        // Orders by sort descending; if reading sort throws, the comparator returns 1.
        Collections.sort(list, new Comparator<TopChannelData>() {
            @Override
            public int compare(TopChannelData t1, TopChannelData t2) {
                try {
                    return t2.getSort() - t1.getSort();
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });
    }

    // 本地频道未改变或没有本地数据时，直接用请求得到的数据
    // 本地频道改变过时，保留本地顺序：删除服务端已没有的频道，更新已有频道的参数，再按位置插入新频道
    private void saveNewChannelDataToDB(List<TopChannelData> newList) {
        // The merge branch below keeps the user's order: stored rows absent from the server list
        // are dropped, rows still present get the server's fields through copyChannelParams, and
        // new server rows are inserted near their preferred index.
        List<TopChannelData> newResult;
        List<TopChannelData> currentList = DataSupport.findAll(TopChannelData.class);
        // Without the changed flag, the server list simply replaces the table after the FIX, top,
        // normal reorder.
        if (currentList == null || !PreferenceNoClearUtils.getBoolPreference(SP_LOCAL_CHANNEL_HAS_CHANGED, application)) {
            newResult = getSortChannelListData(newList);
        } else {
            //需要删除的
            List<TopChannelData> removeList = new ArrayList<>();
            //需要添加的
            List<TopChannelData> addList = new ArrayList<>();
            // Matches by channelId; each stored row is compared with every server row, so cost
            // grows with the product of both sizes.
            for (TopChannelData oldT : currentList) {
                boolean flag = true;
                for (TopChannelData newT : newList) {
                    if (oldT.getChannelId().equals(newT.getChannelId())) {
                        copyChannelParams(oldT, newT);
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    removeList.add(oldT);
                }
            }
            //将服务端传来的有，本地缓存的没有的添加到信息缓存
            for (TopChannelData newT : newList) {
                boolean flag = true;
                for (TopChannelData oldT : currentList) {
                    if (oldT.getChannelId().equals(newT.getChannelId())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    addList.add(newT);
                }
            }
            // Deletes through the iterator so currentList can be edited while it is walked.
            if (!CheckUtils.isEmptyList(removeList)) {
                Iterator<TopChannelData> currentIterator = currentList.iterator();
                while (currentIterator.hasNext()) {
                    TopChannelData t = currentIterator.next();
                    for (TopChannelData delT : removeList) {
                        if (t.getChannelId().equals(delT.getChannelId())) {
                            currentIterator.remove();
                            break;
                        }
                    }
                }
            }
            //如果有新数据需要添加
            if (!CheckUtils.isEmptyList(addList)) {
                //需要添加的数据
                HashSet<AddChannelInfo> addSet = new HashSet<>();
                for (TopChannelData newT : addList) {
                    if (newT.getSort() == 0) {//没有传位置
                        addSet.add(new AddChannelInfo(-1, newT));
                    } else {
                        int preferIndex = getPreferIndexInOriData(newT.getChannelId(), newList);
                        addSet.add(new AddChannelInfo(preferIndex, newT));
                    }
                }
                if (addSet.size() > 0) {
                    // Everything not NORMAL counts as a top row here, so FIX, ONE_TOP and
                    // ALWAYS_TOP rows stay together.
                    List<TopChannelData> topList = new ArrayList<>();
                    List<TopChannelData> normalList = new ArrayList<>();
                    for (TopChannelData t : currentList) {
                        if ("NORMAL".equals(t.getPosition())) {
                            normalList.add(t);
                        } else {
                            topList.add(t);
                        }
                    }
                    Iterator<AddChannelInfo> iterator = addSet.iterator();
                    while (iterator.hasNext()) {
                        AddChannelInfo addInfo = iterator.next();
                        TopChannelData addT = addInfo.data;
                        // A new FIX row goes to the front when the list does not start with FIX.
                        // Otherwise it goes at the end of the leading FIX run, or at its preferred
                        // index if that is smaller. With [F, F, T], index 5 puts it at 2, giving
                        // [F, F, new, T], while index 1 puts it at 1.
                        if ("FIX".equals(addT.getPosition())) {
                            if (!CheckUtils.isEmptyList(topList)) {
                                if (!topList.get(0).getPosition().equals("FIX")) {
                                    topList.add(0, addT);
                                } else if (topList.size() == 1) {
                                    // With a single FIX row, only a preferred index of 0 puts the
                                    // new row before it; -1 or any positive index puts it after.
                                    if (addInfo.index == -1) {
                                        topList.add(1, addT);
                                    } else if (addInfo.index <= 0) {
                                        topList.add(addInfo.index, addT);
                                    } else {
                                        topList.add(1, addT);
                                    }
                                } else {
                                    for (int i = 0; i < topList.size(); i++) {
                                        if (i > 0 && topList.get(i - 1).getPosition().equals("FIX") &&
                                                !topList.get(i).getPosition().equals("FIX")) {
                                            if (addInfo.index == -1) {
                                                topList.add(i, addT);
                                            } else if (addInfo.index >= i) {
                                                topList.add(i, addT);
                                            } else {
                                                topList.add(addInfo.index, addT);
                                            }
                                            break;
                                        }
                                        // Reached only when every top row is FIX, so the new row
                                        // goes at the end unless its preferred index is within the
                                        // list.
                                        if (i == topList.size() - 1 && topList.get(i).getPosition().equals("FIX")) {
                                            if (addInfo.index == -1) {
                                                topList.add(i + 1, addT);
                                            } else if (addInfo.index > i) {
                                                topList.add(i + 1, addT);
                                            } else {
                                                topList.add(addInfo.index, addT);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else {
                                topList.add(addT);
                            }
                        } else if ("ALWAYS_TOP".equals(addT.getPosition()) ||
                                "ONE_TOP".equals(addT.getPosition())) {
                            if (!CheckUtils.isEmptyList(topList)) {
                                if (addInfo.index == -1) {
                                    topList.add(addT);
                                } else {
                                    if (addInfo.index >= topList.size()) {
                                        topList.add(addT);
                                    } else {
                                        // Stays -1 when the list does not start with FIX, or when
                                        // all rows are FIX.
                                        int lastFixIndex = -1;
                                        for (int i = 0; i < topList.size(); i++) {
                                            if (i > 0 && topList.get(i - 1).getPosition().equals("FIX") &&
                                                    !topList.get(i).getPosition().equals("FIX")) {
                                                lastFixIndex = i - 1;
                                                break;
                                            }
                                        }
                                        if (addInfo.index <= lastFixIndex) {
                                            topList.add(addInfo.index + 1, addT);
                                        } else {
                                            topList.add(addInfo.index, addT);
                                        }
                                    }
                                }
                            } else {
                                topList.add(addT);
                            }
                        } else {
                            // Any other position, including NORMAL, is appended after the existing
                            // normal rows.
                            normalList.add(addT);
                        }
                    }
                    // Top rows come first, then normal rows; this becomes the list to save.
                    normalList.addAll(0, topList);
                    currentList = normalList;
                }
            }
            // The saved rows are clones of the merged rows; getSortChannelListData then empties
            // resultList and returns its own reordered list.
            List<TopChannelData> resultList = new ArrayList<>();
            for (TopChannelData t : currentList) {
                resultList.add((TopChannelData) t.clone());
            }
            newResult = getSortChannelListData(resultList);
        }
        // The table is replaced as a whole: every row is deleted before the new list is saved.
        DataSupport.deleteAll(TopChannelData.class);
        DataSupport.saveAll(newResult);
        for (TopChannelData channelData : newResult) {
            columnKeyValue.put(channelData.getCategoryId(), channelData.getName());
        }
    }

    /**
     * Returns the channel's index among server entries that are not NORMAL, or 0 when it is not
     * found, which also covers a NORMAL channel. With [FIX a, NORMAL b, ONE_TOP c], c gets 1.
     */
    private int getPreferIndexInOriData(String id, List<TopChannelData> oriList) {
        List<TopChannelData> showList = new ArrayList<>();
        for (TopChannelData t : oriList) {
            if (!"NORMAL".equals(t.getPosition())) {
                showList.add(t);
            }
        }
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i).getChannelId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    public interface OnFetchDataListener {
        /**
         * @param fromCache 先用本地数据回调true，网络请求成功并保存后再回调false
         */
        void call(boolean fromCache);
    }

    /**
     * The first reload and the call with true run on the caller's thread. Both subscribeOn and
     * observeOn use io, so the merge, the second reload and the replacement of the shared lists
     * run off the main thread. Only the call with false is posted back to the UI thread.
     */
    public void fetchTopChannelData(final OnFetchDataListener listener) {

        //数据库与首页数据有及时更新
        reloadData();

        if (listener != null) {
            listener.call(true);
        }

        Api.getDefault(NewsApiService.class).getTopChanneData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<TopChannelResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TopChannelResult topChannelResult) {
                        if (ResultUtil.isOK(topChannelResult)) {
                            Gson gson = new Gson();
                            // Children are turned into childrenJson before the preference write
                            // and the database merge, so both carry it.
                            for (TopChannelData channelData : topChannelResult.getData()) {
                                if (CheckUtils.isNoEmptyList(channelData.getChildren())) {
                                    channelData.setChildrenJson(gson.toJson(channelData.getChildren()));
                                }
                            }
                            PreferenceNoClearUtils.saveStringPreference(SP_CHANNEL_LAST_CACHE_DATA,
                                    new Gson().toJson(topChannelResult), application);
                            updateLastCacheData(topChannelResult);

                            //请求网络生效丶及时更新
                            reloadData();

                            if (listener != null) {
                                MainHandler.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.call(false);
                                    }
                                });
                            }
                        }
                    }

                    // Network and parse errors are ignored, so on failure the listener only ever
                    // receives the cached call.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*设置本地频道数据是否改变*/
    public void setLocalChannelHasChanged(boolean hasChanged) {
        // Set this to true after the user edits channels, or the next server update will overwrite
        // the edited order.
        PreferenceNoClearUtils.saveBoolPreference(SP_LOCAL_CHANNEL_HAS_CHANGED, hasChanged, application);
    }

    /**
     * Moves FIX channels to the front, keeping their relative order and the order of the rest,
     * then merges. Exceptions are only printed, and fetchTopChannelData still reloads afterwards.
     */
    private void updateLastCacheData(TopChannelResult result) {
        if (result != null) {
            try {
                List<TopChannelData> fixList = new ArrayList<>();
                List<TopChannelData> otherList = new ArrayList<>();//非固定的频道
                for (TopChannelData t : result.getData()) {
                    if ("FIX".equals(t.getPosition())) {
                        fixList.add(t);
                    }else {
                        otherList.add(t);
                    }
                }
                otherList.addAll(0,fixList);//固定频道放在最前
                saveNewChannelDataToDB(otherList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在编辑页面，频道数据改变时，更新数据库缓存
     */
    public void saveChannelAfterChanged(List<TopChannelData> top, HashMap<TopChannelGroupData, List<TopChannelData>> normal) {
        // Saves clones: top channels first, then each group's list in the map's iteration order,
        // with mySort rewritten to the position in that sequence. Positions are kept as given; the
        // changed flag and columnKeyValue are not touched here.
        try {
            List<TopChannelData> listData = new ArrayList<>();
            for (TopChannelData t : top) {
                listData.add((TopChannelData) t.clone());
            }
            for (List<TopChannelData> list : normal.values()) {
                for (TopChannelData c : list) {
                    listData.add((TopChannelData) c.clone());
                }
            }
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setMySort(i);
            }
            DataSupport.deleteAll(TopChannelData.class);
            DataSupport.saveAll(listData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadData() {
        // 1呈现在首页的主频道（除推荐外，可编辑非编辑态）
        visibleChannel = DataSupport.where("position != ? ORDER BY mySort", "NORMAL").find(TopChannelData.class);
        // An empty table is seeded from the asset; the query is then repeated so the lists come
        // back ordered by mySort.
        if (visibleChannel == null || visibleChannel.size() == 0) {
            List<TopChannelData> channelData = getTopChannelFromAssets();
            if (channelData != null && channelData.size() > 0) {
                DataSupport.saveAll(channelData);
                visibleChannel = DataSupport.where("position != ? ORDER BY mySort", "NORMAL").find(TopChannelData.class);
            }
        }
        // 2分栏（频道内）频道：1分类（频道模块），2地方（地方频道）
        classifyChannel = DataSupport.where("tabType != ? and position = ?", "2", "NORMAL").find(TopChannelData.class);
        // 3地方频道
        localChannel = DataSupport.where("tabType = ? and position = ?", "2", "NORMAL").find(TopChannelData.class);
        // Rebuilt on each reload with two groups: city (mySort 0) holding local channels and class
        // (mySort 1) holding classify channels; the lists are the same objects as the fields.
        invisibleChannel = new HashMap<>();
        //新建第一组分组：地方
        TopChannelGroupData localGroup = new TopChannelGroupData();
        localGroup.setMySort(0);
        localGroup.setGroupCode("city");
        invisibleChannel.put(localGroup, localChannel);
        //新建第二组分组：分类
        TopChannelGroupData classGroup = new TopChannelGroupData();
        classGroup.setMySort(1);
        classGroup.setGroupCode("class");
        invisibleChannel.put(classGroup, classifyChannel);
    }

    /**
     * 呈现在首页的主频道（除推荐外，可编辑非编辑态）
     */
    public List<TopChannelData> getVisibleChannel() {
        // The local channel's name is overwritten in place with the selected city on every call,
        // so the stored name is never shown; returns null before the first reloadData.
        if (visibleChannel != null) {
            for (TopChannelData t : visibleChannel) {
                if (SLUG_LOCAL.equals(t.getSlug())) {
                    t.setName(LocateUtils.getSelectedCityName());
                }
            }
        }
        return visibleChannel;
    }

    /**
     * 分栏（频道内）频道
     */
    private List<TopChannelData> getClassifyChannel() {
        // Applies the same city-name overwrite as getVisibleChannel to the classify list.
        if (classifyChannel != null) {
            for (TopChannelData t : classifyChannel) {
                if (SLUG_LOCAL.equals(t.getSlug())) {
                    t.setName(LocateUtils.getSelectedCityName());
                }
            }
        }
        return classifyChannel;
    }

    /**
     * 所有频道
     */
    public List<TopChannelData> getAllChannel() {
        // Without a cached server response, this combines visible and classify channels sorted by
        // sort descending; local channels are left out, and reloadData must have run first, since
        // addAll needs non-null lists. With a cached response, it returns the server list as
        // received, without the city name.
        List<TopChannelData> list = new ArrayList<>();
        String json = PreferenceNoClearUtils.getStringPreference(SP_CHANNEL_LAST_CACHE_DATA, "", application);
        if (TextUtils.isEmpty(json)) {
            list.addAll(visibleChannel);//主频道
            list.addAll(classifyChannel);//分类
            Collections.sort(list, new Comparator<TopChannelData>() {
                @Override
                public int compare(TopChannelData h1, TopChannelData h2) {
                    try {
                        return h2.getSort() - h1.getSort();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
        } else {
            list = new Gson().fromJson(json, TopChannelResult.class).getData();
        }
        return list;
    }

    /**
     * 地方频道
     */
    private List<TopChannelData> getLocalChannel() {
        return localChannel;
    }

    /**
     * 获取地方频道位置
     */
    public int getLocalPosition() {
        // Returns the index of the local slug within the visible list, or -1 when it is absent or
        // not yet loaded.
        if (visibleChannel != null) {
            for (int i = 0; i < visibleChannel.size(); i++) {
                if (SLUG_LOCAL.equals(visibleChannel.get(i).getSlug())) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * 供编辑页面使用
     */
    public HashMap<TopChannelGroupData, List<TopChannelData>> getNormalChannelData() {
        // Renames local channels to the selected city and returns the shared map itself, so the
        // caller's edits change the manager's lists until the next reloadData.
        try {
            if (invisibleChannel != null) {
                Collection<List<TopChannelData>> v = invisibleChannel.values();
                for (List<TopChannelData> list : v) {
                    for (TopChannelData t : list) {
                        if (SLUG_LOCAL.equals(t.getSlug())) {
                            t.setName(LocateUtils.getSelectedCityName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invisibleChannel;
    }

    public String getCurrentTagId() {
        // A null value from setCurrentTagId is turned into an empty string here.
        if (currentTagId == null) {
            currentTagId = "";
        }
        return currentTagId;
    }

    public void setCurrentTagId(String currentTagId) {
        this.currentTagId = currentTagId;
    }

    public TopChannelData getCurrentTopChannel() {
        return currentTopChannel;
    }

    public void setCurrentTopChannel(TopChannelData currentTopChannel) {
        this.currentTopChannel = currentTopChannel;
    }

    public void setCurrentTopChannel(int position) {
        // Positions at or past the list size, and null entries, leave the current channel
        // unchanged.
        if (visibleChannel != null && position < visibleChannel.size()) {
            if (visibleChannel.get(position) != null) {
                currentTopChannel = visibleChannel.get(position);
            }
        }
    }

    /**
     * Copies the server's display fields onto the stored row; fields not copied here, such as sort
     * and mySort, keep their stored values. Position follows the server when the stored row was
     * FIX or the server says FIX or ALWAYS_TOP; otherwise the local position stays. For example, a
     * stored NORMAL row stays NORMAL when the server says ONE_TOP, but becomes ALWAYS_TOP when the
     * server says ALWAYS_TOP.
     */
    public void copyChannelParams(TopChannelData oldData, TopChannelData newData) {
        if (oldData != null && newData != null) {
            oldData.setRedirectUrl(newData.getRedirectUrl());
            oldData.setChildrenJson(newData.getChildrenJson());
            oldData.setName(newData.getName());
            oldData.setSimpleName(newData.getSimpleName());
            oldData.setTabType(newData.getTabType());
            oldData.setCategoryId(newData.getCategoryId());
            oldData.setSlug(newData.getSlug());
            if ("FIX".equals(oldData.getPosition())) {//若原来是固定位的，以服务端为准
                MLog.s("copyChannelParams2=" + oldData.getName());
                oldData.setPosition(newData.getPosition());
            }
            if ("FIX".equals(newData.getPosition())) {//若服务端是固定位，不管本地是什么，都固定
                MLog.s("copyChannelParams1=" + oldData.getName());
                oldData.setPosition(newData.getPosition());
            }
            if ("ALWAYS_TOP".equals(newData.getPosition())) {//始终置顶
                oldData.setPosition(newData.getPosition());
            }
        }
    }

    /**
     * Pairs a channel to insert with its preferred index among top rows, where -1 means no
     * preference.
     */
    private class AddChannelInfo {
        //位置
        int index;
        //对象
        TopChannelData data;

        public AddChannelInfo(int index, TopChannelData data) {
            this.index = index;
            this.data = data;
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getColumnKeyValue() {
        return columnKeyValue;
    }
}
