/*
 * Connects the analytics SDK to the app lifecycle and exposes event methods for categories,
 * articles, search and media playback. preInit stores the Application and builds the singleton.
 * Its constructor configures the SDK's static fields and registers activity callbacks that turn
 * the first started activity into an app-start event and the last stopped one into an app-close
 * event. Events reach the SDK only after init has set isInit, and only if the SDK was created,
 * which happens just for one hard-coded package name. Start and close also forward to
 * DailyStatisticUtil.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvovex.sdk.DataAnalySdkInit;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.router.RouterDataManager;

public class FZAnalyticsUtil {
    public static final String APP_ID = "26658";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static FZAnalyticsUtil instance;
    private Context mContext;
    /**
     * Must be set by preInit before the first getInstance call. Otherwise the constructor logs and
     * returns, and that unconfigured instance stays cached for the rest of the process.
     */
    private static Application application;

    private DataAnalySdkInit dataSdk;

    /**
     * This flag gates every event send; init sets it and ignores its argument.
     */
    private static boolean isInit = false;

    public static void preInit(Application application){
        FZAnalyticsUtil.application = application;
        getInstance();
    }

    /**
     * Events raised before this call are dropped, not queued.
     */
    public static void init(Application application){
        isInit = true;
    }

    private FZAnalyticsUtil() {
        if (application==null){
            MLog.e("FZAnalyticsUtil","please init !!!");
            return;
        }
        mContext = application;
        // Any other package leaves dataSdk null, and every event method checks that first.
        if (!mContext.getPackageName().equals("com.garlevel.sjdb")){
            return;
        }
        // Configuration goes into static fields of DataAnalySdkInit before its instance is
        // created.
        DataAnalySdkInit.DataAnalyctx = application;
        DataAnalySdkInit.appid = APP_ID;
        DataAnalySdkInit.timespan = "0";
        // 设置 backend.host 时,统计事件发往本机的替代服务器
        String backendHost = System.getProperty("backend.host");
        // Without the backend.host property the default endpoint is used; with it, events go over
        // plain HTTP to that host on port 7443.
        DataAnalySdkInit.hostURL = backendHost == null ? "https://mbduser.newaircloud.com" : "http://" + backendHost + ":7443";
        DataAnalySdkInit.debuggable = false;

        initDataSdk();

        ((Application)mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // count tracks activities that have started but not yet stopped, and isBackground
            // keeps the start and close events alternating.
            int count = 0;
            private boolean isBackground = true;
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                count++;
                MLog.s("FZAnalyticsUtil:onActivityStarted count:" + count);
                // Example: A starts (count 1, app-start event), B starts (2), A stops (1), B stops
                // (0, app-close event). isBackground flips even when eventAppStart sends nothing
                // because init has not run.
                if (count == 1 && isBackground) {
                    isBackground = false;
                    MLog.s("FZAnalyticsUtil:eventAppStart");
                    eventAppStart();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                MLog.s("FZAnalyticsUtil:onActivityStopped count:" + count);
                // Close fires only on the drop to zero that follows a start transition.
                if (count == 0 && !isBackground) {
                    isBackground = true;
                    MLog.s("FZAnalyticsUtil:eventAppClose");
                    eventAppClose();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static FZAnalyticsUtil getInstance() {
        // The unsynchronized read skips the lock once the instance exists, and the second check
        // inside the lock stops two threads from constructing it twice.
        if (instance == null) {
            synchronized (FZAnalyticsUtil.class) {
                if (instance == null) {
                    instance = new FZAnalyticsUtil();
                }
            }
        }
        return instance;
    }

    private void initDataSdk() {
        dataSdk = new DataAnalySdkInit();
    }

    /**
     * Sends the open id with the version code and name, then the daily start record; both are
     * skipped until init has run.
     */
    private void eventAppStart() {
        if (dataSdk != null && isInit){
            dataSdk.appinitDateAnaly(getOpenId(), DeviceParameter.getVersionCode(mContext), DeviceParameter.getVersionName(mContext));
            DailyStatisticUtil.start();
        }
    }

    private void eventAppClose() {
        if (dataSdk != null && isInit){
            dataSdk.appcloseDateAnaly(getOpenId());
            DailyStatisticUtil.stop();
        }
    }
    /**
     * 栏目点击
     * @param categoryName
     */
    public void eventCategoryClick(String categoryName,String categoryId){
        // Category and article events are skipped for a null or empty category name.
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.columnclickDateAnaly(getOpenId(),categoryName,"/");
        }
    }

    /**
     * 稿件点击
     * @param categoryName
     * @param articleId
     */
    public void eventArticleClick(String categoryName,String articleId){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.articleclickDateAnaly(getOpenId(),categoryName,articleId,"","online","/");
        }
    }

    /**
     * 稿件浏览
     * @param categoryName
     * @param articleId
     */
    public void eventArticleView(String categoryName,String articleId){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.articleviewDateAnaly(getOpenId(),categoryName,articleId,"/");
        }
    }

    /**
     * 稿件评论
     * @param categoryName
     * @param articleId
     */
    public void eventArticleComment(String categoryName,String articleId){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.articlecommentDateAnaly(getOpenId(),categoryName,articleId,"/");
        }
    }
    /**
     * 稿件分享
     * @param categoryName
     * @param articleId
     */
    public void eventArticleShare(String categoryName,String articleId,String shareCategory){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.shareDateAnaly(getOpenId(),categoryName,articleId,"/",shareCategory);
        }
    }

    /**
     * 稿件收藏
     * @param categoryName
     * @param articleId
     */
    public void eventArticleCollect(String categoryName,String articleId){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.articlefavoriteDateAnaly(getOpenId(),categoryName,articleId,"/");
        }
    }

    /**
     * 稿件点赞
     * @param categoryName
     * @param articleId
     */
    public void eventArticleLike(String categoryName,String articleId){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.articlelikeDateAnaly(getOpenId(),categoryName,articleId,"/");
        }
    }
    /**
     * 稿件返回
     * @param categoryName
     * @param articleId
     */
    public void eventArticleBack(String categoryName,String articleId){
        if (dataSdk == null || TextUtils.isEmpty(categoryName)) {
            return;
        }
        if(isInit){
            dataSdk.articlereturnDateAnaly(getOpenId(),categoryName,articleId,"/");
        }
    }
    /**
     * 稿件搜索
     * @param keyWord
     */
    public void eventArticleSearch(String keyWord){
        // Unlike the article events, search sends even a null or empty keyword.
        if (dataSdk == null ) {
            return;
        }
        if(isInit){
            dataSdk.searchDateAnaly(getOpenId(),keyWord);
        }
    }

    /**
     * 视频音频播放
     * @param articleId
     * @param title
     * @param mediaUrl
     * @param mediaType
     * @param progress
     * @param duration
     */
    public void eventMediaPlay(String articleId,String title,String mediaUrl,String mediaType,String coverPic,String createTime,String eventType,String progress,String duration){

        // The arguments are not checked; all nine go to the SDK as given, after the open id.
        if (dataSdk == null) {
            return;
        }
        if(isInit){
            dataSdk.mediaPlayDateAnaly(getOpenId(),articleId,title,mediaUrl,mediaType,coverPic,createTime,eventType,progress,duration);
        }

    }

    /**
     * Falls back to an empty string when the router returns null, so the SDK never receives a null
     * id.
     */
    private String getOpenId() {
        Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String openId = "";
        if (op != null) {
            openId = (String) op;
        }
        return openId;
    }
}
