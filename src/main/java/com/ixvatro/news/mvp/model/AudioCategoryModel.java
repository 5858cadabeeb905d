/*
 * Fetches audio category data and reshapes it into one NewsResult whose list mixes title rows,
 * item rows and an optional more row, each tagged with a view-holder name string. A recommend
 * section comes first, then a category section; each appears only when its wrapper is non-null and
 * its list is non-empty. The mapped stream goes through the repository cache service with
 * NET_CACHE under the fixed key getAudioCategory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.AudioCategoryResult;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class AudioCategoryModel extends BaseModel implements AudioCategoryContract.Model {

    @Inject
    public AudioCategoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Takes no arguments, so the cache key is constant and one entry serves every call.
     */
    @Override
    public Observable<NewsResult> getAudioCategory() {

        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getAudioCategory().map(new Function<AudioCategoryResult, NewsResult>() {
                    @Override
                    public NewsResult apply(AudioCategoryResult audioCategoryResult) throws Exception {
                        if (audioCategoryResult == null) {
                            return null;
                        } else {
                            // Code and page are copied first; the group always gets a list, which
                            // stays empty when data is null or both sections are absent.
                            NewsResult newsResult = new NewsResult();
                            newsResult.setCode(audioCategoryResult.getCode());
                            newsResult.setPage(audioCategoryResult.getPage());
                            NewsGroup newsGroup = new NewsGroup();
                            ArrayList<NewsData> newsDataArrayList = new ArrayList<>();
                            if (audioCategoryResult.getData() != null) {
                                //精选推荐
                                if (audioCategoryResult.getData().getRecommend() != null
                                        && CheckUtils.isNoEmptyList(audioCategoryResult.getData().getRecommend().getList())) {
                                    // The group's categoryInfo comes only from the recommend
                                    // section; the category section never sets it.
                                    newsGroup.setCategoryInfo(audioCategoryResult.getData().getRecommend().getCategoryInfo());
                                    //设置标题样式
                                    NewsData newsDroupHeader = new NewsData();
                                    newsDroupHeader.setListTitle("精选推荐");
                                    newsDroupHeader.setViewType("BaseTypeAudioTitleViewHolder");
                                    newsDataArrayList.add(newsDroupHeader);
                                    //数据
                                    for (NewsData temp : audioCategoryResult.getData().getRecommend().getList()) {
                                        // Server items are retagged in place before being
                                        // appended, so the response's own NewsData objects become
                                        // the list rows.
                                        temp.setViewType("BaseTypeAudioType1ViewHolder");
                                    }
                                    newsDataArrayList.addAll(audioCategoryResult.getData().getRecommend().getList());
                                    //服务端传递的数量大于5个，则多渲染一个更多模块
                                    if (audioCategoryResult.getData().getRecommend().getCount() > 5){
                                        NewsData moreData = new NewsData();
                                        moreData.setViewType("BaseTypeAudioMoreViewHolder");
                                        // The more row carries the recommend categoryInfo with it.
                                        moreData.setCategoryInfo(audioCategoryResult.getData().getRecommend().getCategoryInfo());
                                        newsDataArrayList.add(moreData);
                                    }
                                }
                                //精选栏目
                                if (audioCategoryResult.getData().getCategory() != null
                                        && CheckUtils.isNoEmptyList(audioCategoryResult.getData().getCategory().getList())) {
                                    //设置标题样式
                                    NewsData newsDroupHeader = new NewsData();
                                    // The second section repeats the title-then-items pattern with
                                    // no more row, and its items take the subject view-holder tag.
                                    newsDroupHeader.setListTitle("精选栏目");
                                    newsDroupHeader.setViewType("BaseTypeAudioTitleViewHolder");
                                    newsDataArrayList.add(newsDroupHeader);
                                    //数据
                                    for (NewsData temp : audioCategoryResult.getData().getCategory().getList()) {
                                        temp.setViewType("BaseTypeAudioSubjectViewHolder");
                                    }
                                    newsDataArrayList.addAll(audioCategoryResult.getData().getCategory().getList());
                                }
                            }
                            // Attached after both sections, so rows run recommend title, recommend
                            // items, optional more row, category title, category items.
                            newsGroup.setList(newsDataArrayList);
                            newsResult.setData(newsGroup);
                            return newsResult;
                        }
                    }
                });
        // NET_CACHE is fixed here, so callers cannot choose a cache mode as they can for the other
        // models' calls.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "getAudioCategory").buildCache(NewsResult.class);
    }
}
