/*
 * Receives callbacks from the push SDK's intent service. Pass-through payloads are decoded as JSON
 * PushData and tagged with the SDK's task and message ids plus the click action id. They are then
 * shown through PeopleNotificationManager. A newly reported client id is forwarded to "savePushId"
 * through the router.
 */
package com.ixvatro.main.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.main.bean.PushData;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class PushIntentService extends GTIntentService {

    private static final String TAG = "PeoplePush";

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        byte[] payload = msg.getPayload();
        msg.getPkgName();
        if (payload != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            //弹出推送通知
            sendMessage(context,data,msg);
        }


    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        MLog.i(TAG,"onReceiveClientId -> clientid = "+clientid);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pushId", clientid);
        // Runs for every client id the SDK reports, so a changed id is saved again.
        RouterDataManager.doMineMethod(context,"savePushId",params);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {


    }

    /**
     * 解析透传数据并弹出通知
     */
    private void sendMessage(Context context,String data,GTTransmitMessage msg) {


        // fromJson throws on malformed JSON; such payloads are logged and dropped.
        if(!TextUtils.isEmpty(data)){
            PushData pushData;
            try {
                pushData = new Gson().fromJson(data,PushData.class);
            } catch (JsonParseException e) {
                MLog.i(TAG,"sendMessage -> payload is not valid JSON");
                return;
            }
            // Gson returns null for a payload that holds only JSON null, and such a payload is
            // skipped here.
            if(pushData != null){
                if(msg != null){
                    /**
                     * 普通的弹窗点击动作ID
                     */
                    pushData.setGtActionId(PushHelper.ACTION_ID_CLICK_GE_TUI);
                    pushData.setGtTaskId(msg.getTaskId());
                    pushData.setGtMessageId(msg.getMessageId());

                }
                // The notification is shown even when msg is null, only without the feedback ids.
                PeopleNotificationManager.notifyPush(context,pushData);
            }
        }


    }


}
