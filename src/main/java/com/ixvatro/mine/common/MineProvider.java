/*
 * Exposes the mine module's settings, reading records, update check and dialogs to other modules
 * as a router provider at /mine/provider. doMethod matches the action string and passes the work
 * to SettingsManager, ReadHistoryManager, ReadStatusManager, CheckUpdateHelper or
 * InviteCodeDialog. Query actions return their value boxed as an Object; all other actions return
 * null. Parameters are read from params by fixed keys and cast to the expected types.
 */
package com.ixvatro.mine.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.CheckUpdateHelper;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.manager.ReadStatusManager;
import com.ixvatro.mine.manager.SettingsManager;
import com.ixvatro.mine.widget.InviteCodeDialog;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.provider.MineRouterProvider;

import java.util.HashMap;

@Route(path = "/mine/provider")
public class MineProvider implements MineRouterProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public Object doMethod(Context context, String action, HashMap<String, Object> params) {
        // A null or empty action returns null at once; unknown actions also end with null.
        if (TextUtils.isEmpty(action)) return null;
        if (action.equals("isNightMode")) {
            // Primitive results are autoboxed, so callers receive a Boolean, Integer or String.
            return isNightMode(context);
        } else if (action.equals("setNightMode")) {
            setNightMode(context, params);
        } else if (action.equals("getHtmlFontSize")) {
            return getHtmlFontSize(context);
        } else if (action.equals("setHtmlFontSize")) {
            setHtmlFontSize(context, params);
        } else if (action.equals("isPushEnable")) {
            return isPushEnable(context);
        } else if (action.equals("isWifiLoadImageEnable")) {
            return isWifiLoadImageEnable(context);
        } else if (action.equals("showFontSizeDialog")) {
            showFontSizeDialog(context, params);
        } else if (action.equals("checkUpdate")) {
            checkUpdate(context, params);
        } else if (action.equals("saveHistory")) {
            saveHistory(context, params);
        } else if (action.equals("saveReadStatus")) {
            saveReadStatus(context, params);
        } else if (action.equals("queryReadStatus")) {
            return queryReadStatus(params);
        } else if (action.equals("deleteReadStatus")) {
            deleteReadStatus(params);
        } else if (action.equals("deleteAllReadStatus")) {
            deleteAllReadStatus();
        } else if (action.equals("getImageMode")) {
            return getImageMode(context);
        } else if (action.equals("setImageMode")) {
            setImageMode(context, params);
        } else if (action.equals("clearCache")) {
            clearCache(context);
        } else if (action.equals("showInviteCodeDialog")) {
            code(context);
        } else if (action.equals("savePushId")) {
            savePushId(context, params);
        } else if (action.equals("getPushId")) {
            return getPushId(context);
        } else if (action.equals("exitAll")) {
            // a web page's logout: the same sign-off as the settings screen's logout
            StatisticsUtil.exitApp(context);
            // The user module then clears the signed-in user's data.
            RouterDataManager.doUserMethod(context, "clearUserData", null);
        }
        return null;
    }

    private void savePushId(Context context, HashMap<String, Object> params) {
        // Concatenating with "" turns a missing pushId into the string "null" instead of throwing.
        SettingsManager.savePushId(context, params.get("pushId") + "");
    }

    private String getPushId(Context context) {
        return SettingsManager.getPushId(context);
    }

    private boolean isNightMode(Context context) {
        return SettingsManager.isNightMode(context);
    }

    private void setNightMode(Context context, HashMap<String, Object> params) {
        // params must hold a Boolean under isNight. A null map or a missing key throws
        // NullPointerException on unboxing.
        boolean isNight = (boolean) params.get("isNight");
        SettingsManager.setNightMode(context, isNight);
    }

    private int getHtmlFontSize(Context context) {
        return SettingsManager.getHtmlFontSize(context);
    }

    private void setHtmlFontSize(Context context, HashMap<String, Object> params) {
        // size must be an Integer, with the same null rule as isNight.
        int size = (int) params.get("size");
        SettingsManager.setHtmlFontSize(context, size);
    }

    private boolean isPushEnable(Context context) {
        return SettingsManager.getPushEnable(context);
    }

    private boolean isWifiLoadImageEnable(Context context) {
        return SettingsManager.getWifiLoadImageEnable(context);
    }

    private void checkUpdate(Context context, HashMap<String, Object> params) {
        boolean auto = true;
        // Null params means an automatic check. A non-null map must contain a Boolean under auto.
        if (params != null) auto = (boolean) params.get("auto");
        // The cast requires the context to be an Activity.
        new CheckUpdateHelper().checkUpdate((Activity) context, auto);
    }

    private void showFontSizeDialog(Context context, HashMap<String, Object> params) {
    }

    private void saveHistory(Context context, HashMap<String, Object> params) {
        // String casts let missing keys through as null to ReadHistoryManager; params itself must
        // be non-null.
        String articleId = (String) params.get("articleId");
        String type = (String) params.get("type");
        String sysCode = (String) params.get("sysCode");
        String title = (String) params.get("title");
        // A missing paperName is stored as "null".
        String paperName = params.get("paperName") + "";
        ReadHistoryManager.save(articleId, type, sysCode, title, paperName);
    }

    private void saveReadStatus(Context context, HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        String type = (String) params.get("type");
        String sysCode = (String) params.get("sysCode");
        String title = (String) params.get("title");
        // As in saveHistory, a missing paperName becomes "null".
        String paperName = params.get("paperName") + "";
        String belongCategoryId = (String) params.get("belongCategoryId");

        ReadStatusManager.save(articleId, type, sysCode, title, paperName, belongCategoryId);
    }

    private boolean queryReadStatus(HashMap<String, Object> params) {
        // A null map answers false without querying.
        if (params == null) return false;
        String id = (String) params.get("articleId");
        String belongCategoryId = (String) params.get("belongCategoryId");

        return ReadStatusManager.query(id, belongCategoryId);
    }

    private void deleteReadStatus(HashMap<String, Object> params) {
        // A null map deletes nothing.
        if (params == null) return;
        String belongCategoryId = (String) params.get("belongCategoryId");

        ReadStatusManager.delete(belongCategoryId);
    }

    private void deleteAllReadStatus() {
        ReadStatusManager.deleteAll();
    }

    private boolean getImageMode(Context context) {
        return SettingsManager.getImageMode(context);
    }

    private void setImageMode(Context context, HashMap<String, Object> params) {
        // mode is passed as a Boolean object from params.
        SettingsManager.setImageMode(context, (Boolean) params.get("mode"));
    }

    private void clearCache(final Context context) {
        // The toast runs from the callback that clearCahce is given.
        SettingsManager.clearCahce(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(context, context.getString(R.string.mine_clean_cache_success));
            }
        });
    }

    private void code(Context context) {
        // Only an Activity context shows the dialog; other contexts do nothing.
        if (context instanceof Activity) {
            InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(context);
            inviteCodeDialog.show();
        }
    }

}
