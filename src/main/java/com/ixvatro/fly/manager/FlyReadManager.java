/*
 * Tracks which short videos have been read, per category. save buffers records in a static
 * in-memory list, doSaveDb removes duplicates and persists that buffer with LitePal, and
 * getAllData reads back the newest records so lists can filter them out. A record exists only in
 * memory until doSaveDb runs.
 */
package com.ixvatro.fly.manager;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.fly.bean.FlyReadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @category 短视频已读统计工具
 */
public class FlyReadManager {

    private static ArrayList<FlyReadData> flyList = new ArrayList<>();
    public static final int MAX = 200;
    public static final int RETURN_COUNT = 100;

    /**
     * 数据暂时保存
     *
     * @param articleId  文章id
     * @param sysCode    客户端类型（gov政务）
     * @param categoryId 频道id
     */
    public static void save(String articleId, String sysCode, String categoryId, String title) {
        FlyReadData flyReadData = new FlyReadData(articleId, sysCode, categoryId, title);
        MLog.s("fly save=" + flyReadData.toString());
        flyList.add(flyReadData);
    }

    /**
     * 暂存数据保存到数据库
     */
    public static void doSaveDb() {
        try {
            //保存之前清除重复数据
            HashSet set = new HashSet(flyList);
            flyList.clear();
            flyList.addAll(set);
            DataSupport.saveAll(flyList);
            flyList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<FlyReadData> getAllData(String categoryId) {
        List<FlyReadData> list = DataSupport.where("categoryId = ?", categoryId).find(FlyReadData.class);
        //时间降序
        Collections.sort(list, new Comparator<FlyReadData>() {
            @Override
            public int compare(FlyReadData o1, FlyReadData o2) {
                Long t1 = Long.parseLong(o1.getTime());
                Long t2 = Long.parseLong(o2.getTime());
                if (t1 > t2) {
                    return -1;
                }
                if (t1 < t2) {
                    return 1;
                }
                return 0;
            }
        });
        // Past MAX rows, e.g. 250, only the newest 100 survive: the category's rows are deleted
        // and those 100 saved again. At 101 to 200 rows the trim below affects the returned list
        // only.
        if (list != null && list.size() > MAX) {
            list = list.subList(0, RETURN_COUNT);
            DataSupport.deleteAll(FlyReadData.class, "categoryId = ?", categoryId);
            DataSupport.saveAll(list);
        }
        if(list.size()>RETURN_COUNT){
            list = list.subList(0,RETURN_COUNT);
        }
        return list;
    }

    /**
     * Deletes every FlyReadData row of every category before storing the given list.
     */
    public static void saveAll(List<FlyReadData> list) {
        DataSupport.deleteAll(FlyReadData.class);
        DataSupport.saveAll(list);
    }


}
