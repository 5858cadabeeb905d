/*
 * Serves topic detail and topic-more requests from the API, each wrapped in the repository cache
 * service. The detail call uses the caller's cache mode and a key built from articleId, while the
 * more call always uses ONLY_NET with a key built from articleId and sectionId.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class AudioSubjectModel extends BaseModel implements AudioSubjectContract.Model {


    @Inject
    public AudioSubjectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<TopicDetailResult> getTopicDetail(int caheMode, String articleId, String authenticationMode) {
        Observable<TopicDetailResult> topicDetailResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicDetail(articleId, authenticationMode);
        // The key is the prefix plus articleId, so each article gets its own cache entry;
        // articleId 42 gives getTopicDetail42.
        return mRepositoryManager.obtainCacheService(topicDetailResultObservable, caheMode, "getTopicDetail" + articleId).buildCache(TopicDetailResult.class);
    }

    @Override
    public Observable<TopicMoreResult> getTopicMore(String articleId, String sectionId, String authenticationMode) {
        Observable<TopicMoreResult> topicMoreResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicMore(articleId, sectionId, authenticationMode);
        // ONLY_NET is fixed, so callers cannot pick a cache mode for this call; the key is
        // getTopicMore followed directly by articleId and sectionId.
        return mRepositoryManager.obtainCacheService(topicMoreResultObservable, RxCacheUtil.ONLY_NET, "getTopicMore" + articleId + sectionId).buildCache(TopicMoreResult.class);
    }
}
