/*
 * Deletes the read status of one paper period by calling RouterDataManager.doMineMethod with
 * "deleteReadStatus", and returns without calling it when there is no network connection.
 */
package com.ixvatro.paper.common;

import android.content.Context;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class ReadStatusCommon {

    public static String KEY_BELONG = "belongCategory";

    public static String PAPER = "paper_";

    public static void deleteCurrentReadStatus(Context context,String period_num) {
        if (!NetworkUtils.isNetConnected(context)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id is "paper_" plus the period number, e.g. period "20" gives "paper_20"; a null
        // period yields "paper_null".
        params.put("belongCategoryId", PAPER + period_num);
        RouterDataManager.doMineMethod(context, "deleteReadStatus", params);
    }
}
