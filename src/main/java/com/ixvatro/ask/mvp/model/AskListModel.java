/*
 * Feeds the question list screen through three paths. The first is a paged question list whose
 * subjects pass through StringUtils.highlightText before the cache service wraps the stream. The
 * second is the field list, cached in NET_CACHE mode. The third is a question submission that is
 * not cached. Only getAskListData lets the caller pick the cache mode.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * 问问列表界面
 */
@FragmentScope
public class AskListModel extends BaseModel implements AskListContract.Model {

    @Inject
    public AskListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The cache key joins categoryId, domainId, typeId, pageToken, size and title with "_"
     * separators, and a null argument adds the text "null".
     * Only pageToken, size and title are sent to the server.
     */
    @Override
    public Observable<AskListResult> getAskListData(int cacheMode, String categoryId, String pageToken, String size, String domainId, String typeId, String title) {
        Observable<AskListResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getAskList(pageToken, size, title)
                .map(new Function<AskListResult, AskListResult>() {
                    @Override
                    public AskListResult apply(AskListResult askListResult) throws Exception {
                        // A null result or a null data list skips the loop and is returned as is,
                        // so map does not throw a NullPointerException on an empty response.
                        if (askListResult != null && askListResult.getData() != null) {
                            for (AskNewsData data: askListResult.getData()) {
                                // The subject is overwritten on the item itself. Because this map
                                // sits before obtainCacheService, the stream handed to the cache
                                // service already carries the highlighted subjects.
                                String subject = StringUtils.highlightText(data.getSubject());
                                data.setSubject(subject);
                            }
                        }
                        return askListResult;
                    }
                });
        // Example: categoryId "3", domainId null, typeId "2", pageToken "1", size "20" and title
        // "" give the key "asklist_3_null_2_1_20_". categoryId, domainId and typeId change the key
        // but not the request, so different values of them keep separate entries for the same
        // server call.
        return mRepositoryManager.obtainCacheService(observable, cacheMode,
                "asklist_"+categoryId+"_"+domainId+"_"+typeId+"_"+pageToken+"_"+size+"_"+title).buildCache(AskListResult.class);
    }

    @Override
    public Observable<AskFieldResult> getAskFiled() {
        Observable<AskFieldResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .getFiledList();
        // AskEditStep2Model and AskReplyModel store this same getFiledList request under the key
        // "getAskField".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "askfiled")
                .buildCache(AskFieldResult.class);
    }

    @Override
    public Observable<AskSubmitResult> submitInfo(AskSubmitInfo askSubmitInfo) {
        // This matches AskEditStep1Model.submitInfo. There is no cache layer, only the io_Main
        // transformer on the saveQuestion stream.
        return mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .saveQuestion(askSubmitInfo)
                .compose(RxSchedulers.<AskSubmitResult>io_Main());
    }
}
