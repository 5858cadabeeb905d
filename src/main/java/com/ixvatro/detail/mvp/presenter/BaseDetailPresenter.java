/*
 * Drives the detail screen. Each fetch subscribes to the matching model Observable, bound to the
 * view's lifecycle. On either outcome it hides loading and hands the view the result, or null on
 * error. The open id, access token and login state come from the user component through
 * RouterDataManager, called by method name. The two static helpers need only a Context, so they
 * work without a presenter instance.
 */
package com.ixvatro.detail.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaseDetailPresenter extends BasePresenter<BaseDetailContract.Model, BaseDetailContract.View> {

    /**
     * Injected after construction; getGovDetail passes it to the router as the Context, so that
     * call relies on injection having run.
     */
    @Inject
    Application mApplication;

    @Inject
    public BaseDetailPresenter(BaseDetailContract.Model model, BaseDetailContract.View rootView) {
        super(model, rootView);
    }


    /**
     * get article detail
     */
    public void getArticleDetail(String categoryId, String articleId, String syscode){
        // Loading is shown before subscribing, and both onNext and onError hide it again.
        mRootView.showLoading();
        mModel.getArticleDetail(categoryId, articleId, syscode)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<ArticleDetailResult>() {
                    @Override
                    public void onNext(ArticleDetailResult articleDetailResult) {
                        mRootView.hideLoading();
                        mRootView.onArticleDetailResult(articleDetailResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // Null tells the view the load failed; the error code is not passed on.
                        mRootView.onArticleDetailResult(null);
                    }
                });
    }

    /**
     * 报纸详情
     */
    public void getPaperDetail(String articleId, String paperName){
        mRootView.showLoading();
        mModel.getPaperDetail(articleId, paperName)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<PaperDetailResult>() {
                    @Override
                    public void onNext(PaperDetailResult articleDetailResult) {
                        mRootView.hideLoading();
                        mRootView.onPaperDetailResult(articleDetailResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.onArticleDetailResult(null);
                    }
                });

    }

    /**
     * 政务详情
     */
    public void getGovDetail(String articleId){
        mRootView.showLoading();
        // The router reply is turned into text by concatenation, so a null reply becomes the
        // string "null" rather than a null openId.
        String openId = RouterDataManager.doUserMethod(mApplication,"getOpenId",null) + "";
        mModel.getGovDetail(articleId,openId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovDetailResult>() {
                    @Override
                    public void onNext(GovDetailResult articleDetailResult) {
                        mRootView.hideLoading();
                        mRootView.onGovrDetailResult(articleDetailResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.onArticleDetailResult(null);
                    }
                });

    }

    /**
     * 问答详情
     */
    public void getAskDetail(String articleId){
        mRootView.showLoading();
        mModel.getAskDetail(articleId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskDetailResult>() {
                    @Override
                    public void onNext(AskDetailResult askDetailResult) {
                        mRootView.hideLoading();
                        mRootView.onGetAskDetail(askDetailResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.onGetAskDetail(null);
                    }
                });
    }

    /**
     * Unlike the other fetches this does not show loading, though it hides it on both outcomes.
     * The second argument to onGetComment is false for page 1 and true for any later page, so
     * pageNo 3 gives (true, true, result).
     */
    public void getComment(String id, String sysCode,int pageNo){
        getCommentObservable(id,sysCode,pageNo)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<DetailCommentResult>() {
                    @Override
                    public void onNext(DetailCommentResult auditCommentResult) {
                        mRootView.hideLoading();
                        if(pageNo == 1){
                            mRootView.onGetComment(true,false,auditCommentResult);
                        }else {
                            mRootView.onGetComment(true,true,auditCommentResult);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On failure the view gets the page-1 form with null data, then the
                        // numeric error code as text, so 500 is shown as "500".
                        mRootView.onGetComment(true,false,null);
                        mRootView.hideLoading();
                        mRootView.showMessage(errorCode + "");
                    }
                });
    }

    private Observable<DetailCommentResult> getCommentObservable(String id, String sysCode,int pageNo){
        return mModel.getComment(id,sysCode,pageNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same concatenation as getGovDetail: a null reply from the router comes back as the string
     * "null", never as null.
     */
    public static String getAccessToken(Context context){
        return RouterDataManager.doUserMethod(context, "getAccessToken", null) + "";
    }

    public static boolean isLogined(Context context) {
        // A null reply counts as logged out; a non-null reply must be a Boolean, since the cast
        // unboxes it and throws ClassCastException otherwise.
        Object response = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean result = response != null && (boolean)response;
        return result;
    }

}
