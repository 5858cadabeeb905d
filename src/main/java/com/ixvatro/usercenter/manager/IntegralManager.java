/*
 * Awards points for user tasks and refreshes the displayed score. integralTask builds a request
 * from the logged-in user's login name, nickname and open id and posts it. On a zero result code
 * it passes the server message to the listener and calls getScore. getScore fetches the user's
 * points and posts the score on the event bus under the tag TAG_REFRESH_JIFEN, or "0" when the
 * result isn't OK. Both do nothing when the user isn't logged in.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.usercenter.bean.IntegralData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.bean.body.IntegralRequestBody;
import com.ixvatro.usercenter.common.IntegralApiService;

import io.reactivex.Observable;

public class IntegralManager {

    public interface IntegralManagerListener {
        void onSuccess(String msg);
        void onFailed();
    }

    public static void integralTask(Context context, String custId, IntegralManagerListener integralManagerListener) {
        // Delegates with an empty share object id.
        integralTask(context, custId, "", integralManagerListener);
    }

    public static void integralTask(final Context context, String custId, String shareObjectId, final IntegralManagerListener integralManagerListener) {

        if (UserManager.isLogined(context)) {
            String loginName;
            // Falls back to the login phone number when no login name is stored.
            if (TextUtils.isEmpty(UserManager.getLoginName(context))) {
                loginName = UserManager.getLoginPhoneNum(context);
            }else {
                loginName = UserManager.getLoginName(context);
            }
            IntegralRequestBody integralRequestBody = IntegralRequestBody.createIntegralRequestBody(custId, loginName, shareObjectId
                    , UserManager.getNickName(context), UserManager.getOpenId(context));

            Api.getDefault(IntegralApiService.class).queryIntegralTask(integralRequestBody)
                    .compose(RxSchedulers.<IntegralData>io_Main())
                    .subscribe(new RxObserver<IntegralData>() {
                        @Override
                        public void onNext(IntegralData integralData) {
                            // Only code 0 reaches the listener; any other code gets no callback.
                            // The listener is called without a null check, so callers must pass
                            // one.
                            if (integralData.getCode()==0) {
                                integralManagerListener.onSuccess(integralData.getMsg());
                                getScore(context);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            // Any network error calls onFailed, again without a null check.
                            integralManagerListener.onFailed();
                        }
                    });
        }

    }

    /**
     * 获得用户积分
     */
    public static void getScore(final Context context){
        if (UserManager.isLogined(context)) {
            getMyPoints(UserManager.getOpenId(context))
                    .subscribe(new RxObserver<MyPointsData>() {
                        @Override
                        public void onNext(MyPointsData myPointsData) {
                            if (ResultUtil.isOK(myPointsData) && myPointsData.getItem() != null) {
                                // Sends the score from the response item; a failed result, or one
                                // with no item, sends "0" instead.
                                EventBusUtils.sendMessage(myPointsData.getItem().getScore(), "TAG_REFRESH_JIFEN");
                            } else {
                                EventBusUtils.sendMessage("0", "TAG_REFRESH_JIFEN");
                            }
                        }

                        // Errors are ignored, and nothing is sent on the bus.
                        @Override
                        public void onError(int errorCode) {

                        }
                    });
        }
    }

    /**
     * Returns the query with the io_Main scheduler transform applied; nothing runs until a caller
     * subscribes.
     */
    public static Observable<MyPointsData> getMyPoints(String userId) {
        return Api.getDefault(IntegralApiService.class).queryMyPoints(userId)
                .compose(RxSchedulers.<MyPointsData>io_Main());
    }
}
