/*
 * Supplies the detail screens' data as RxJava Observables. Each method builds a Retrofit request
 * from DetailApiService and wraps it in the repository manager's cache service under the NET_CACHE
 * policy. The cache key is built from the method's arguments. Comments are the one case where
 * caching depends on the arguments, here the page number.
 */
package com.ixvatro.detail.mvp.model;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;
import com.ixvatro.detail.common.DetailApiService;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Base detail model
 */

@ActivityScope
public class BaseDetailModel extends BaseModel implements BaseDetailContract.Model{

    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public BaseDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The key joins a prefix and the three arguments with no separator. For example, categoryId
     * "12", articleId "345" and syscode "news" give "detail12345news", so the same article under
     * another category or syscode is cached apart.
     */
    @Override
    public Observable<ArticleDetailResult> getArticleDetail(String categoryId, String articleId, String syscode) {
        Observable<ArticleDetailResult> observable = mRepositoryManager.obtainRetrofitService(DetailApiService.class)
                .getArticleDetail(articleId);
        return mRepositoryManager
                .obtainCacheService(observable, RxCacheUtil.NET_CACHE, "detail"+ categoryId + articleId + syscode)
                .buildCache(ArticleDetailResult.class);
    }

    /**
     * Key is "paperdetail" plus article id plus paper name; for example, "7" and "A1" give
     * "paperdetail7A1".
     */
    @Override
    public Observable<PaperDetailResult> getPaperDetail(String articleId, String paperName) {
        Observable<PaperDetailResult> observable = mRepositoryManager.obtainRetrofitService(DetailApiService.class)
                .getPaperDetail(articleId, paperName);
        return mRepositoryManager
                .obtainCacheService(observable, RxCacheUtil.NET_CACHE, "paperdetail"+ articleId + paperName)
                .buildCache(PaperDetailResult.class);
    }

    /**
     * The key holds only the article id, so openId goes into the request but does not split the
     * cache entry.
     */
    @Override
    public Observable<GovDetailResult> getGovDetail(String articleId, String openId) {
        Observable<GovDetailResult> observable = mRepositoryManager.obtainRetrofitService(DetailApiService.class)
                .getGovDetail(articleId, openId);
        return mRepositoryManager
                .obtainCacheService(observable, RxCacheUtil.NET_CACHE, "govdetail"+ articleId)
                .buildCache(GovDetailResult.class);
    }

    @Override
    public Observable<AskDetailResult> getAskDetail(String articleId) {
        Observable<AskDetailResult> observable = mRepositoryManager.obtainRetrofitService(DetailApiService.class)
                .getAskDetail(articleId);
        return mRepositoryManager
                .obtainCacheService(observable, RxCacheUtil.NET_CACHE, "askdetail"+ articleId)
                .buildCache(AskDetailResult.class);
    }

    /**
     * Same shape as getPaperDetail but keyed by article id alone under the "rmrbdetail" prefix.
     */
    @Override
    public Observable<PaperDetailResult> getRmrbPaperDetail(String articleId) {
        Observable<PaperDetailResult> observable = mRepositoryManager.obtainRetrofitService(DetailApiService.class)
                .getRmrbPaperDetail(articleId);
        return mRepositoryManager
                .obtainCacheService(observable, RxCacheUtil.NET_CACHE, "rmrbdetail"+ articleId)
                .buildCache(PaperDetailResult.class);
    }

    /**
     * Asks for 20 comments per page, sent as the string "20". The io_Main scheduler switch is
     * applied here before caching, unlike the other methods. Page 1 is cached under
     * "topic_coupon_comment_id_" plus id, so id 88 gives "topic_coupon_comment_id_88"; sysCode is
     * not part of the key. Any other page number bypasses the cache and returns the plain request.
     */
    @Override
    public Observable<DetailCommentResult> getComment(String id, String sysCode,int pageNo) {
        Observable<DetailCommentResult> observable = mRepositoryManager.obtainRetrofitService(DetailApiService.class)
                .getTopicCouponComment(id, sysCode,"20",pageNo)
                .compose(RxSchedulers.io_Main());
        if(1 == pageNo){
            return  mRepositoryManager
                    .obtainCacheService(observable, RxCacheUtil.NET_CACHE, "topic_coupon_comment_id_"+id)
                    .buildCache(DetailCommentResult.class);
        }else {
            return observable;
        }
    }

}
