/*
 * Keeps a local LitePal table of read articles for a reading-history list. save upserts one row
 * per articleId stamped with the current time; getHistory first purges rows older than the
 * DAYS_COUNT window and then loads the rest newest first; convert turns that list into a sectioned
 * list with one header entry per calendar day. The delete methods run asynchronously and report
 * through OnHistoryListener, while queryHistory is a synchronous lookup on the calling thread.
 */
package com.ixvatro.mine.manager;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.DateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.mine.bean.ReadData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ReadHistoryManager {

    /**
     * Passed to DateUtils.getBeginDayOfSomeday to get the cutoff time; getHistory deletes rows
     * older than it.
     */
    public static final int DAYS_COUNT = 7;

    /**
     * Groups items by their getDay key in a LinkedHashMap, which keeps the order in which each day
     * first appears, so newest-first input gives newest-first sections. Each group is emitted as a
     * header ReadData that carries only the first item's readTime and the group size, followed by
     * the group's items. For example, 3 items today and 2 yesterday give [header(3), 3 items,
     * header(2), 2 items], 7 entries in all. Null input returns null; an empty list returns an
     * empty list.
     */
    public static List<ReadData> convert(List<ReadData> list) {
        if (list != null) {
            int size = list.size();
            LinkedHashMap<String, List<ReadData>> groupMap = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                ReadData tmp = list.get(i);
                String key = getDay(tmp.getReadTime());
                if (groupMap.containsKey(key)) {
                    groupMap.get(key).add(tmp);
                } else {
                    ArrayList<ReadData> item = new ArrayList<>();
                    item.add(tmp);
                    groupMap.put(key, item);
                }
            }

            ArrayList<ReadData> finalReadData = new ArrayList<>();
            for (List<ReadData> tmp : groupMap.values()) {
                ReadData readData = new ReadData();
                readData.setReadTime(tmp.get(0).getReadTime());
                readData.setCount(tmp.size());
                finalReadData.add(readData);
                finalReadData.addAll(tmp);
            }
            return finalReadData;
        }
        return null;
    }

    /**
     * saveOrUpdate keyed on articleId updates an existing row, including readTime set to now, so a
     * re-read article moves to the top of the history; otherwise a new row is inserted. The
     * outcome is ignored.
     */
    public static void save(String articleId, String type, String sysCode, String title, String paperName) {
        ReadData readData = new ReadData();
        readData.setArticleId(articleId);
        readData.setType(type);
        readData.setSysCode(sysCode);
        readData.setTitle(title);
        readData.setReadTime(System.currentTimeMillis());
        readData.setPaperName(paperName);
        readData.saveOrUpdateAsync("articleId = ?", articleId).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
    }

    public static boolean queryHistory(String articleId) {
        if (CheckUtils.isEmptyStr(articleId)) {
            return false;
        }
        // A synchronous query; it runs on the calling thread.
        List<ReadData> readDatas = DataSupport.where("articleId = ?", articleId).find(ReadData.class);
        if (CheckUtils.isNoEmptyList(readDatas)) {
            return true;
        }
        return false;
    }

    /**
     * Builds one "articleId = ?" clause per id, joined with " or ", and places that clause at
     * index 0 of the LitePal conditions array, followed by the ids in order. For example, ids [a,
     * b] give ["articleId = ? or articleId = ?", "a", "b"].
     */
    public static void delete(final List<String> articlIds,final OnHistoryListener listener) {
        String[] conditions = new String[articlIds.size() + 1];
        StringBuffer key = new StringBuffer();
        int size = articlIds.size();
        for (int i = 0; i < size; i++) {
            key.append("articleId = ?");
            if (i != size - 1) {
                key.append(" or ");
            }
        }
        conditions[0] = key.toString();
        for (int i = 0; i < size; i++) {
            conditions[i + 1] = articlIds.get(i);
        }
        DataSupport.deleteAllAsync(ReadData.class, conditions).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                if (listener != null) {
                    // The listener is posted to the main thread through MainHandler.
                    MainHandler.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDelete();
                        }
                    });
                }
            }
        });
    }

    public static void deleteAll(final OnHistoryListener listener) {
        // Deletes every row, then runs a second full delete inside the first callback, and only
        // after that notifies the listener.
        DataSupport.deleteAllAsync(ReadData.class).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                DataSupport.deleteAllAsync(ReadData.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        if (listener != null) {
                            listener.onDelete();
                        }
                    }
                });
            }
        });
    }

    public static void getHistory(final OnHistoryListener listener) {
        // Rows with readTime strictly below this cutoff are deleted. The query is chained inside
        // the delete callback, so the pruning always finishes before the load.
        final long beginTime = DateUtils.getBeginDayOfSomeday(DAYS_COUNT).getTime();
        DataSupport.deleteAllAsync(ReadData.class,"readTime < ?",beginTime+"").listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int i) {
                DataSupport.order("readTime desc").findAsync(ReadData.class).listen(new FindMultiCallback() {
                    @Override
                    public <T> void onFinish(List<T> t) {
                        // A null result never reaches the listener.
                        if (t != null && listener != null) {
                            listener.onGetHistory((List<ReadData>) t);
                        }
                    }
                });
            }
        });
    }


    /**
     * Formats the time as yyyy-MM-dd in the default time zone; convert uses this string as its
     * grouping key, so two reads on the same local day share a section.
     */
    public static String getDay(long readTime) {
        Date createDate = new Date(readTime);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sf.format(createDate);
        return time;
    }

    /**
     * Clears the table synchronously, then queues 15 records: 5 stamped now, 6 stamped 86,400,000
     * ms (one day) earlier and 4 two days earlier. Passed through convert, they give three
     * sections with counts 5, 6 and 4.
     */
    public static void test() {
        DataSupport.deleteAll(ReadData.class);

        List<ReadData> list = new ArrayList<ReadData>();
        for (int i = 0; i < 5; i++) {
            ReadData readData = new ReadData();
            readData.setArticleId(i + "tmp");
            readData.setType("type+" + i);
            readData.setSysCode("sysCode" + i);
            readData.setTitle("title" + i);
            readData.setReadTime(System.currentTimeMillis());
            list.add(readData);
        }


        for (int i = 0; i < 6; i++) {
            ReadData readData = new ReadData();
            readData.setArticleId(i + "tmp1");
            readData.setType("type+" + i);
            readData.setSysCode("sysCode" + i);
            readData.setTitle("title" + i);
            readData.setReadTime(System.currentTimeMillis() - (24 * 60 * 60 * 1000));
            list.add(readData);
        }

        for (int i = 0; i < 4; i++) {
            ReadData readData = new ReadData();
            readData.setArticleId(i + "tmp2");
            readData.setType("type+" + i);
            readData.setSysCode("sysCode" + i);
            readData.setTitle("title" + i);
            readData.setReadTime(System.currentTimeMillis() - (24 * 60 * 60 * 1000) * 2);
            list.add(readData);
        }
        DataSupport.saveAllAsync(list).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {

            }
        });
    }

    /**
     * onGetHistory receives the raw newest-first list from getHistory; onDelete fires after delete
     * or deleteAll completes.
     */
    public interface OnHistoryListener {
        void onGetHistory(List<ReadData> readDatas);


        void onDelete();
    }
}
