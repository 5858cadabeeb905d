/*
 * Presenter for list screens that passes request arguments to its model, subscribes to the
 * returned NewsResult stream and gives each result to the view through returnNewsListData. Every
 * request method has the same shape: it calls one model method, hides the loading indicator on
 * both result and error, and reports errors with showMessage. The first four methods also show
 * loading when the subscription starts, while the later ones only hide it. mApplication is
 * injected after construction and is used only to look up the user id in getMyHelp.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class NewsListPresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {
  /**
   * Filled in by the members injector after the constructor has run, so it is null during
   * construction.
   */
  @Inject Application mApplication;

  @Inject
  public NewsListPresenter(NewsListContract.Model model, NewsListContract.View view) {
    super(model, view);
  }

  /**
   * Forwards all eight arguments unchanged to the model. The paging values travel as strings, so
   * any parsing or range checks happen in the model. Loading is shown when the subscription starts
   * and hidden on either outcome.
   */
  public void getNewsListDataRequest(int cacheLoadPolicy, String pageNo, String pageSize,
      String totalNumbers, String clientMenuId, String topicIndexId, String topicInnerMenuId,
      boolean isWithLowerMenu) {
    mModel.getNewsListData(cacheLoadPolicy, pageNo, pageSize, totalNumbers, clientMenuId,
        topicIndexId, topicInnerMenuId, isWithLowerMenu)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new RxObserver<NewsResult>() {
          @Override public void onSubscribe(Disposable d) {
            mRootView.showLoading();
          }

          @Override public void onNext(NewsResult result) {
            mRootView.hideLoading();
            mRootView.returnNewsListData(result);
          }

          @Override public void onError(int code) {
            mRootView.hideLoading();
            // The numeric code is dropped, so every failure shows the same fixed string.
            mRootView.showMessage("-1");
          }
        });
  }

  /**
   * Same flow as getNewsListDataRequest but with paging only. The result still goes to
   * returnNewsListData, so one view callback serves both kinds of list.
   */
  public void getVideoListDataRequest(int cacheLoadPolicy, String pageNo, String pageSize) {
    mModel.geVideoListData(cacheLoadPolicy, pageNo, pageSize)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new RxObserver<NewsResult>() {
          @Override public void onSubscribe(Disposable d) {
            mRootView.showLoading();
          }

          @Override public void onNext(NewsResult result) {
            mRootView.hideLoading();
            mRootView.returnNewsListData(result);
          }

          @Override public void onError(int code) {
            mRootView.hideLoading();
            mRootView.showMessage("-1");
          }
        });
  }

  /**
   * type is passed first to the model; the callbacks match the other list requests.
   */
  public void getNews24ListDataRequest(String type, int cacheLoadPolicy, String pageNo,
      String pageSize) {
    mModel.getNews24ListData(type, cacheLoadPolicy, pageNo, pageSize)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new RxObserver<NewsResult>() {
          @Override public void onSubscribe(Disposable d) {
            mRootView.showLoading();
          }

          @Override public void onNext(NewsResult result) {
            mRootView.hideLoading();
            mRootView.returnNewsListData(result);
          }

          @Override public void onError(int code) {
            mRootView.hideLoading();
            mRootView.showMessage("-1");
          }
        });
  }

  /**
   * Forwards cardId with the paging values to getCardListData; the callbacks match the requests
   * above.
   */
  public void getCardListDataRequeset(int cacheLoadPolicy, String pageNo, String pageSize,
      String cardId) {
    mModel.getCardListData(cacheLoadPolicy, pageNo, pageSize, cardId)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(new RxObserver<NewsResult>() {
          @Override public void onSubscribe(Disposable d) {
            mRootView.showLoading();
          }

          @Override public void onNext(NewsResult result) {
            mRootView.hideLoading();
            mRootView.returnNewsListData(result);
          }

          @Override public void onError(int code) {
            mRootView.hideLoading();
            mRootView.showMessage("-1");
          }
        });
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  public void getMyHelp(String pageNo, String pageSize) {
    // The uid is built by appending whatever doUserMethod returns for getOpenId to an empty
    // string, so any returned object becomes its string form.
    String uid = "" + RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
    mModel.getMyHelp(uid, pageNo, pageSize).subscribe(new RxObserver<NewsResult>() {

      @Override public void onNext(NewsResult result) {
        mRootView.hideLoading();
        mRootView.returnNewsListData(result);
      }

      @Override public void onError(int code) {
        mRootView.hideLoading();
        // Unlike the first four methods, the error code itself is shown, so code 404 becomes the
        // text "404".
        mRootView.showMessage(code + "");
      }
    });
  }

  /**
   * No showLoading call is made when the subscription starts; the result and error handling match
   * getMyHelp.
   */
  public void getLiveListData(int cacheLoadPolicy, String cardId) {
    mModel.getLiveListData(cacheLoadPolicy, cardId).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
      @Override public void onNext(NewsResult data) {
        mRootView.hideLoading();
        mRootView.returnNewsListData(data);
      }

      @Override public void onError(int code) {
        mRootView.hideLoading();
        mRootView.showMessage(code + "");
      }
    });
  }

  /**
   * Forwards liveGuest, id and size to getLiveReviewData; the handling matches getLiveListData.
   */
  public void getLiveReviewMoreData(int cacheLoadPolicy, String liveGuest, String id, String size) {
    mModel.getLiveReviewData(cacheLoadPolicy, liveGuest, id, size).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
      @Override public void onNext(NewsResult data) {
        mRootView.hideLoading();
        mRootView.returnNewsListData(data);
      }

      @Override public void onError(int code) {
        mRootView.hideLoading();
        mRootView.showMessage(code + "");
      }
    });
  }

  /**
   * Same handling as getLiveReviewMoreData, but the request goes to getLiveNoticeData.
   */
  public void getLiveNoticeData(int cacheLoadPolicy, String liveGuest, String id, String size) {
    mModel.getLiveNoticeData(cacheLoadPolicy, liveGuest, id, size).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
      @Override public void onNext(NewsResult newsResult) {
        mRootView.hideLoading();
        mRootView.returnNewsListData(newsResult);
      }

      @Override public void onError(int code) {
        mRootView.hideLoading();
        mRootView.showMessage(code + "");
      }
    });
  }
}
