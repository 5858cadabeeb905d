/*
 * Loads one page of trade detail records for its view, and hands results that are not OK to the
 * user module through the router. getTradeDetail gets an access token, asks the model for the page
 * and binds the request to the view's lifecycle. An OK result goes straight to the view. Any other
 * result is serialized and passed on with a callback that can run the same request again. The
 * injected application supplies the context for router calls and error strings.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.TradeDetailResult;
import com.ixvatro.pay.mvp.contract.TradeDetailContract;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class TradeDetailPresenter extends BasePresenter<TradeDetailContract.Model, TradeDetailContract.View> {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor; getTradeDetail uses it for the token lookup, the router call and the error
     * string.
     */
    @Inject
    Application mApplication;

    @Inject
    public TradeDetailPresenter(TradeDetailContract.Model model, TradeDetailContract.View rootView) {
        super(model, rootView);
    }

    public void getTradeDetail(final String pageNo, final boolean isLoadMore) {
        String accessToken = getAccessToken(mApplication);
        // The page size is fixed at 20 and sent as a string next to the caller's page number.
        mModel.getTradeDetail(accessToken, pageNo, "20")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TradeDetailResult>() {
                    @Override
                    public void onNext(TradeDetailResult tradeDetailResult) {
                        mRootView.hideLoading();
                        if (ResultUtil.isOK(tradeDetailResult)) {
                            mRootView.onGetTradeDetailResult(tradeDetailResult, isLoadMore);
                        } else {
                            // For a result that is not OK, the whole result goes to the user
                            // module as JSON. If its callback succeeds, the request repeats with
                            // the same page number and load-more flag; if it fails, loading is
                            // hidden again.
                            HashMap<String, Object> handleParams = new HashMap<>();
                            handleParams.put("data", new Gson().toJson(tradeDetailResult));
                            handleParams.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    getTradeDetail(pageNo, isLoadMore);
                                }

                                @Override
                                public void onFailed(String failedStr) {
                                    mRootView.hideLoading();
                                }
                            });
                            RouterDataManager.doUserMethod(mApplication, "handleUserCenterResult", handleParams);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });
    }

    //获取access_token
    public static String getAccessToken(Context context) {
        // Concatenating with an empty string turns whatever object the router returns into a
        // String.
        return RouterDataManager.doUserMethod(context, "getAccessToken", null) + "";
    }
}
