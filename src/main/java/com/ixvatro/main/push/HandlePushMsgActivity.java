/*
 * Opens the content named by a push message and then finishes itself. initData decodes the
 * PushData JSON passed in the "push_data_json" extra and reports the click back to the push SDK
 * when the action id is non-negative. It then picks a destination by syscode: most codes go
 * through DispatchContentHelper, article and film go through a router data call, threads first
 * require login, and any other code or a missing payload opens the main screen. For threads while
 * logged out, the PushData travels to the login screen and back, and onActivityResult resumes the
 * dispatch.
 */
package com.ixvatro.main.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixvatro.arms.base.BaseActivity;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.main.R;
import com.ixvatro.main.bean.PushData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class HandlePushMsgActivity extends BaseActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the full-screen change is in place before the base
        // class's setup runs.
        CommonUtils.setFullScreen(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_push_msg;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        PushData pushData = null;

        String dataJson = getIntent().getStringExtra("push_data_json");
        // Empty or missing JSON leaves pushData null, which routes to the main screen below.
        if(!TextUtils.isEmpty(dataJson)){
            pushData = new Gson().fromJson(dataJson, PushData.class);
        }
        if(pushData != null){

            int gtActionId = pushData.getGtActionId();
            // Feedback is sent only for non-negative action ids. PushIntentService sets one for
            // its own notifications, while PushHelper sets one only when the launch intent carried
            // a numeric "gtaction".
            if(gtActionId >= 0){
                String gtTaskId = pushData.getGtTaskId();
                String gtMessageId = pushData.getGtMessageId();
                MLog.s("ge tui feedback gtActionId："+gtActionId + " gtTaskId: " + gtTaskId+ " gtMessageId: "+ gtMessageId);
                PushManager.getInstance().sendFeedbackMessage(this,gtTaskId , gtMessageId, gtActionId);
            }

            // Each DispatchContentHelper branch finishes this activity only from onSuccess, so the
            // activity stays on the stack until dispatch reports success.
            if("subject".equals(pushData.getSyscode())){

                DispatchContentHelper.openDetail(this, pushData.getId(), "subject", pushData.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });

            }else if("audio_subject".equals(pushData.getSyscode())){

                DispatchContentHelper.openDetail(this, pushData.getId(), "audio_subject", pushData.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });

            }else if("article".equals(pushData.getSyscode()) || "film".equals(pushData.getSyscode())){


                // The "getDetail" call receives callBack, which finishes on both success and
                // failure. callBack is a field initialiser, so it is already assigned when
                // initData runs.
                HashMap<String, Object> params = new HashMap<>();
                params.put("articleId", pushData.getId());
                params.put("callBack", callBack);
                RouterDataManager.doDetailMethod(this,"getDetail",params);


            }else if("live".equals(pushData.getSyscode())){

                DispatchContentHelper.openDetail(this, pushData.getId(), "live", pushData.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });

            }else if("theme".equals(pushData.getSyscode())){

                // Passes the literal "theme" as the fourth argument, which equals syscode in this
                // branch.
                DispatchContentHelper.openDetail(this, pushData.getId(), "theme", "theme", "", "", new DispatchContentHelper.DispatchCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });


            }else if("threads".equals(pushData.getSyscode())){
                // Logged-in users open the thread directly, and others go to login first.
                if(isLogin(this)){
                    DispatchContentHelper.openDetail(this, pushData.getId(), "threads", pushData.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    });
                }else{
                    Bundle bundle = new Bundle();
                    // PushData is passed as a Parcelable under "path". onActivityResult expects
                    // the login result Intent to return it under the same key.
                    bundle.putParcelable("path", pushData);
                    RouterHelper.openForResult(this,"/usercenter/login",bundle,REQUEST_CODE_NOTIFY,null,null);
                }
            }else{
                RouterHelper.open(this,"/app/main",null,null);
            }

        }else{
            RouterHelper.open(this,"/app/main",null,null);

        }
    }

    /**
     * Shared by the article and film branch. Finishing on failure as well keeps this screen from
     * lingering when detail loading fails.
     */
    RouterDataCallBack callBack = new RouterDataCallBack() {
        @Override
        public void onSuccess(Object obj) {
            finish();
        }

        @Override
        public void onFailed(String msg) {
            finish();
        }
    };


    /**
     * Ties the login request in the threads branch to the check in onActivityResult.
     */
    private final static int REQUEST_CODE_NOTIFY = 2000;


    private static boolean isLogin(Context context){
        // A null router result counts as logged out. A non-null result must be a Boolean for the
        // cast to succeed.
        Object obj = RouterDataManager.doUserMethod(context, "isLogined",null);
        boolean isLoginedReturn = false;
        if(obj != null){
            isLoginedReturn = (boolean)obj;
        }
        return isLoginedReturn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as the user backing out of login, finishes the activity
        // without opening content.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE_NOTIFY && data != null){
                PushData pushData = data.getParcelableExtra("path");
                if(pushData != null){
                    // Repeats the threads dispatch using the PushData returned by login.
                    DispatchContentHelper.openDetail(this, pushData.getId(), "threads", pushData.getSyscode(), "", "", new DispatchContentHelper.DispatchCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }
                    });
                }
            }
        }else{
            finish();

        }
    }
}
