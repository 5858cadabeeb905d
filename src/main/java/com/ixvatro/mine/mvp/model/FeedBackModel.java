/*
 * Sends user feedback to the server. submit wraps the text and contact details in
 * FeedBackPostRequestBody, which also gathers device details when it is built. It returns the
 * MineApiService feedback call with the RxSchedulers.io_Main transformer applied.
 */
package com.ixvatro.mine.mvp.model;

import android.os.Build;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.mine.common.MineApiService;
import com.ixvatro.mine.mvp.contract.FeedBackContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class FeedBackModel extends BaseModel implements FeedBackContract.Model {

    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> submit(String content, String contact) {
        // The arguments are swapped here on purpose: the body's constructor takes contact first,
        // then content.
        return mRepositoryManager.obtainRetrofitService(MineApiService.class)
                .feedback(new FeedBackPostRequestBody(contact, content))
                .compose(RxSchedulers.io_Main());
    }

    public static class FeedBackPostRequestBody {
        /**
         * Holds the app version name from DeviceParameter, read when the body is created.
         */
        String deviceType = DeviceParameter.getVersionName(BaseApplication.getContext());
        String contactInfo;
        String content;
        String deviceModel;
        String deviceSize;
        String osversion;

        public FeedBackPostRequestBody(String contact, String content) {
            contactInfo = contact;
            this.content = content;
            // Manufacturer and model joined by '-', URL-encoded, with every '+' removed from the
            // result.
            deviceModel = StringUtils.encodeURL(Build.MANUFACTURER + "-" + Build.MODEL).replace("+", "");
            // Screen size as width, then 'x', then height, for example 1080x1920.
            deviceSize = DeviceParameter.getScreenWidth(BaseApplication.getContext()) + "x"
                    + DeviceParameter.getScreenHeight(BaseApplication.getContext());
            osversion = DeviceParameter.getOSVersion();
        }
    }
}
