/*
 * Requests recommended news. getReCommendNews fills a ReCommendRequestBody with location, device
 * id and user id. It then sends the body with the card name and paging values to the model and
 * hands the result to onReCommendNewsResult. Errors hide loading and show an empty message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class ReCommendPresenter extends BasePresenter<ReCommendContract.Model, ReCommendContract.View> {
  @Inject Application mApplication;

  @Inject
  public ReCommendPresenter(ReCommendContract.Model model, ReCommendContract.View rootView) {
    super(model, rootView);
  }

  public void getReCommendNews(String cardName, int cacheLoadPolicy, String pageNo, String pageSize){
    ReCommendRequestBody reCommendRequestBody = new ReCommendRequestBody();
    reCommendRequestBody.setCity(LocateUtils.getCity());
    // The count is fixed at 20 whatever pageSize is; pageSize is passed to the model separately.
    reCommendRequestBody.setCnt(20);
    reCommendRequestBody.setImei(DeviceParameter.getUUID(mApplication));
    reCommendRequestBody.setProvince(LocateUtils.getProvinceName());
    // A null lookup result leaves userid as the empty string; a non-null value that is not a
    // String would fail the cast.
    Object obj = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
    String userid = "";
    if (obj != null) {
      userid = (String) obj;
    }
    reCommendRequestBody.setUserid(userid);

    // The request body is built synchronously before subscribing; only the response stream is
    // bound to the view's lifecycle.
    mModel.getReCommendNews(cardName, reCommendRequestBody, cacheLoadPolicy, pageNo, pageSize).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
      @Override public void onNext(NewsResult newsResult) {
        mRootView.hideLoading();
        mRootView.onReCommendNewsResult(newsResult);
      }

      @Override public void onError(int code) {
        mRootView.hideLoading();
        mRootView.showMessage("");
      }
    });
  }


}
