/*
 * Loads topic details and further pages of topic blocks, each in a regular and a government
 * variant, through NewsApiService calls passed to the repository manager's cache service. Detail
 * calls use the caller's cache mode and are keyed by article id. Block-page calls always pass
 * RxCacheUtil.ONLY_NET and are keyed by block id and page token. The government block response is
 * reshaped into TopicMoreResult, so both block variants return the same type.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicGovMoreResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.TopicDetailContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@ActivityScope
public class TopicDetailModel extends BaseModel implements TopicDetailContract.Model {

    @Inject
    public TopicDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * This only delegates to BaseModel.onDestroy, because the class holds no state of its own to
     * release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<TopicDetailResult> getTopicDetail(int cacheMode,String articleId,String size) {
        Observable<TopicDetailResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicDetail(articleId, size);
        // The two detail methods use different key prefixes, so the same articleId maps to
        // separate keys, for example "topicdetail42" and "govtopicdetail42".
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "topicdetail"+articleId).buildCache(TopicDetailResult.class);
    }

    @Override
    public Observable<TopicDetailResult> getGovTopicDetail(int cacheMode, String articleId, String size) {
        Observable<TopicDetailResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getGovTopicDetail(articleId, size);
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "govtopicdetail"+articleId).buildCache(TopicDetailResult.class);
    }

    @Override
    public Observable<TopicMoreResult> getBlockMore(String blockId,String pageToken, String size) {
        Observable<TopicMoreResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicMore(blockId, pageToken, size);
        // RxCacheUtil.ONLY_NET is fixed here, so callers cannot choose the cache mode for block
        // pages. For example, blockId "7" and pageToken "p2" give the key "topicblock7_p2".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.ONLY_NET, "topicblock"+blockId+"_"+pageToken).buildCache(TopicMoreResult.class);
    }

    @Override
    public Observable<TopicMoreResult> getGovBlockMore(String blockId, String pageToken, String size) {
        Observable<TopicMoreResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getGovTopicMore(blockId, pageToken, size)
                .map(new Function<TopicGovMoreResult, TopicMoreResult>() {
                    @Override
                    public TopicMoreResult apply(TopicGovMoreResult topicGovMoreResult) throws Exception {
                        TopicMoreResult topicMoreResult = new TopicMoreResult();
                        // A null response or missing data produces an empty TopicMoreResult
                        // instead of an error, so subscribers receive a result with neither data
                        // nor page set.
                        if (topicGovMoreResult!=null&&topicGovMoreResult.getData()!=null) {
                            topicMoreResult.setData(topicGovMoreResult.getData().getRecords());
                            // The records become the list data, while the paging info comes from
                            // convert() rather than from the data object.
                            topicMoreResult.setPage(topicGovMoreResult.convert().getPage());
                        }
                        return topicMoreResult;
                    }
                });
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.ONLY_NET, "govtopicblock"+blockId+"_"+pageToken).buildCache(TopicMoreResult.class);
    }
}
