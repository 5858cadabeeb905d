/*
 * Records per-category read flags for articles in a LitePal table, with every call running
 * synchronously. save and query both map an empty category id to "news", so they use the same key;
 * delete clears one category and deleteAll clears all of them.
 */
package com.ixvatro.mine.manager;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.mine.bean.ReadStatusData;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ReadStatusManager {

    /**
     * Always inserts a new row and never updates an existing one, so saving the same article twice
     * leaves two rows; query only checks that at least one row exists.
     */
    public static void save(String articleId, String type, String sysCode, String title, String paperName, String belongCategoryId) {
        ReadStatusData readStatusData = new ReadStatusData();
        readStatusData.setArticleId(articleId);
        readStatusData.setType(type);
        readStatusData.setSysCode(sysCode);
        readStatusData.setTitle(title);
        readStatusData.setPaperName(paperName);
        readStatusData.setBelongCategoryId(CheckUtils.isEmptyStr(belongCategoryId) ? "news" : belongCategoryId);
        readStatusData.save();
    }

    public static boolean query(String articleId, String belongCategoryId) {
        if (CheckUtils.isEmptyStr(articleId)) {
            return false;
        }
        List<ReadStatusData> readDatas = DataSupport.where("articleId = ? and belongCategoryId = ?", articleId, CheckUtils.isEmptyStr(belongCategoryId) ? "news" : belongCategoryId).find(ReadStatusData.class);
        if (CheckUtils.isNoEmptyList(readDatas)) {
            return true;
        }
        return false;
    }

    /**
     * Uses belongCategoryId as given, without the "news" mapping that save and query apply to
     * empty ids.
     */
    public static void delete(String belongCategoryId) {
        DataSupport.deleteAll(ReadStatusData.class, "belongCategoryId = ?", belongCategoryId);
    }


    public static void deleteAll() {
        DataSupport.deleteAll(ReadStatusData.class);
    }
}
