/*
 * Checks the launching Intent for push extras. When id and title are present, it repackages them
 * as PushData and hands off to HandlePushMsgActivity. The click action constants are ids reported
 * back to the push SDK.
 */
package com.ixvatro.main.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.main.bean.PushData;

public class PushHelper {


    /**
     * PUSH的跳转处理
     */

    public final static int ACTION_ID_CLICK_HUA_WEI = 60020;
    /**
     * PushIntentService sets this id on the notifications it builds.
     */
    public final static int ACTION_ID_CLICK_GE_TUI = 60002;
    public final static int ACTION_ID_CLICK_GE_OPPO = 60030;
    public final static int ACTION_ID_CLICK_GE_VIVO = 60040;

    /**
     * 从启动Intent中解析推送数据，有则转交推送处理页面
     */
    public static boolean hasPush(Activity activity){
        //解析资讯ID,分类等
        String idStr = activity.getIntent().getStringExtra("id");
        String title = activity.getIntent().getStringExtra("title");
        String desc = activity.getIntent().getStringExtra("desc");
        String pjCode = activity.getIntent().getStringExtra("pjCode");
        String syscode = activity.getIntent().getStringExtra("syscode");

        String gtTaskId = activity.getIntent().getStringExtra("gttask");
        String gtAction = activity.getIntent().getStringExtra("gtaction");
        String gtClientId = PushManager.getInstance().getClientid(activity);
        // Computed before the id and title check. A null task id is concatenated as the text
        // "null".
        String gtMessageId = MD5Util.getMD5(gtTaskId + gtClientId);

        // Both id and title must be non-empty. Otherwise the intent is left untouched and false is
        // returned.
        if(!TextUtils.isEmpty(idStr) && !TextUtils.isEmpty(title)){

        }else{
            return false;
        }

        PushData pushData = new PushData();
        pushData.setId(idStr);
        pushData.setDesc(desc);
        pushData.setTitle(title);
        pushData.setPjCode(pjCode);

        //直接初始化
        pushData.setSyscode(syscode);
        // A non-numeric "gtaction" is logged and leaves the action id at PushData's default. A
        // missing one skips parsing.
        try {
            if(gtAction != null){
                pushData.setGtActionId(Integer.parseInt(gtAction));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pushData.setGtTaskId(gtTaskId);
        pushData.setGtMessageId(gtMessageId);

        Intent intent = new Intent(activity, HandlePushMsgActivity.class);
        intent.putExtra("push_data_json", new Gson().toJson(pushData));
        activity.startActivity(intent);
        // The calling activity is finished after the hand-off, and true tells the caller the push
        // was taken over.
        activity.finish();

        return true;
    }

}
