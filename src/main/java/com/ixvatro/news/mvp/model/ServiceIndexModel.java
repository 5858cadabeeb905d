/*
 * Builds the data for the service index screen. It requests the service result from NewsApiService
 * and converts it into a NewsResult whose NewsGroup holds a list of NewsData rows. It then passes
 * the converted stream to the repository manager's cache service. Each row carries a view-type
 * string and service lists, and the hot and quick services are merged into one top row placed
 * before the convenient and integrated sections.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.service.ServiceAll;
import com.ixvatro.news.bean.service.ServiceResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class ServiceIndexModel extends BaseModel implements ServiceIndexContract.Model {

    @Inject
    public ServiceIndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The mapping is applied before obtainCacheService, so the cache works on the converted
     * NewsResult rather than the raw ServiceResult.
     */
    @Override
    public Observable<NewsResult> getData(int cacheMode) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getServicResult()
            .map(new Function<ServiceResult, NewsResult>() {
                @Override
                public NewsResult apply(ServiceResult result) throws Exception {
                    NewsResult newsResult = new NewsResult();
                    newsResult.setCode(result.getCode());
                    if (result != null && result.getData() != null) {
                        NewsGroup newsGroup = new NewsGroup();

                        ArrayList<NewsData> list = new ArrayList<>();
                        // topTmp collects both the banner list and the quick list, so at most one
                        // top row is produced. For example, with only a quick list present it
                        // holds service data but no service head.
                        NewsData topTmp = null;
                        //服务数据
                        ServiceAll serviceAll = result.getData();

                        //热门服务
                        if (serviceAll.getBannerServe() != null && serviceAll.getBannerServe().getServeList() != null) {
                            topTmp = new NewsData();
                            topTmp.setServiceHead(serviceAll.getBannerServe().getServeList());
                            topTmp.setViewType("VIEW_TYPE_SERVICE_TOP");
                        }

                        //快速办理
                        if (serviceAll.getQuickServe() != null && serviceAll.getQuickServe().getServeList() != null) {
                            if (topTmp == null) {
                                topTmp = new NewsData();
                            }
                            topTmp.setServiceData(serviceAll.getQuickServe().getServeList());
                            topTmp.setViewType("VIEW_TYPE_SERVICE_TOP");
                        }
                        // The row is added only when at least one of the two lists was present, so
                        // when a top row exists it is always first in the list.
                        if(topTmp!=null){
                            list.add(topTmp);
                        }
                        //便民服务
                        if (serviceAll.getConvenientServe() != null && serviceAll.getConvenientServe().getServeList() != null) {
                            // Section rows follow the top row in a fixed order, convenient then
                            // integrated, and each gets a title that its row can show.
                            NewsData tmp = new NewsData();
                            tmp.setServiceData(serviceAll.getConvenientServe().getServeList());
                            tmp.setViewType("VIEW_TYPE_SERVICE");
                            tmp.setListTitle("便民服务");
                            list.add(tmp);
                        }
                        //综合服务
                        if (serviceAll.getIntegratedServe() != null && serviceAll.getIntegratedServe().getServeList() != null) {
                            NewsData tmp = new NewsData();
                            tmp.setServiceData(serviceAll.getIntegratedServe().getServeList());
                            tmp.setViewType("VIEW_TYPE_SERVICE");
                            tmp.setListTitle("综合服务");
                            list.add(tmp);
                        }

                        newsGroup.setList(list);
                        newsResult.setData(newsGroup);
                    }
                    // When the response has no data, the result carries only the code and its data
                    // is never set.
                    return newsResult;
                }
            });

        // The key "serviceindex" takes no parameter, so every call uses one cache key, and
        // cacheMode is passed through unchanged.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "serviceindex").buildCache(NewsResult.class);
    }
}
