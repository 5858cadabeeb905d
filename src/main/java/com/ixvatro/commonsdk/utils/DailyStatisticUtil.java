/*
 * Reports app enter and leave events, and category enter and leave events, by POSTing a DailyModel
 * through Retrofit. start and stop send call types 0 and 1 only while neither music nor voice
 * playback reports playing; clickCategory sends regardless of playback. Each model captures
 * device, user, OS and network details when it is constructed. The request runs asynchronously,
 * and its result and errors are ignored.
 */
package com.ixvatro.commonsdk.utils;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DailyStatisticUtil {

    static class DailyModel {
        /**
         * All field initializers run inside each DailyModel constructor, so every report carries
         * the user id, carrier and network type read at the moment it is built.
         */
        private int type = 1;
        /**
         * 调用类型：0-进入 1-离开
         */
        private int callType;
        private String ua = System.getProperty("http.agent");

        /**
         * 栏目id
         */
        private String categoryId;

        /**
         * 设备ID
         */
        private String deviceId = DeviceParameter.getUUID(BaseApplication.getContext());
        /**
         * 用户ID
         */
        private String uid = RouterDataManager.doUserMethod(BaseApplication.getContext(),"getOpenId",null)+"";
        /**
         * 操作系统
         */
        private String os = "Android";
        /**
         * 系统版本
         */
        private String osVersion = DeviceParameter.getOSVersion();

        private String brand = android.os.Build.BRAND;
        private String deviceModel = android.os.Build.MODEL;
        /**
         * 运营商名称
         */
        private String carrier = DeviceParameterUtil.getProvidersName();
        /**
         * 网络类型
         */
        private int access = DeviceParameterUtil.getNetworkState(BaseApplication.getContext());

        public DailyModel(int callType) {
            super();
            this.callType = callType;
        }

        /**
         * Category reports use this constructor; the app-level reports from start and stop leave
         * categoryId null.
         */
        public DailyModel(int callType, String categoryId) {
            super();
            this.callType = callType;
            this.categoryId = categoryId;
        }
    }

    /**
     * report sends the model as the POST body to this relative path, resolved against the Retrofit
     * instance that Api.getDefault returns.
     */
    interface DailyStatisticService {
        @POST("api/app/buryingPoint/report")
        Observable<BaseResult> report(@Body DailyModel model);
    }

    public static void start() {
        // The playback check and report run without a try, so an exception from either reaches the
        // caller, unlike in clickCategory.
        if (!isPlaying()) {
            report(new DailyStatisticUtil.DailyModel(0));
        }
    }

    public static void stop() {
        if (!isPlaying()) {
            report(new DailyStatisticUtil.DailyModel(1));
        }
    }

    public static void clickCategory(String categoryId, boolean inside) {
        // inside maps to call type 0 (enter), anything else to 1 (leave). The try catches
        // exceptions from building the model or starting the request.
        int type = inside ? 0 : 1;
        try {
            report(new DailyStatisticUtil.DailyModel(type, categoryId));
        } catch (Exception e) {

        }
    }

    /**
     * 判断是否有语音或音频在播放
     */
    private static boolean isPlaying() {

        boolean isMusicPlaying = (boolean)RouterDataManager.doMusicMethod(BaseApplication.getContext(),
                "isPlaying",null);
        boolean isVoicePlaying = (boolean)RouterDataManager.doVoiceMethod(BaseApplication.getContext(),
                "isPlaying",null);

        // Either router returning true counts as playing.
        return isMusicPlaying || isVoicePlaying;
    }

    private static void report(DailyModel model) {
        // compose applies the scheduler pair from RxSchedulers.io_Main; the observer's empty
        // callbacks mean a failed report is dropped without retry.
        Api.getDefault(DailyStatisticUtil.DailyStatisticService.class).report(model)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

}
