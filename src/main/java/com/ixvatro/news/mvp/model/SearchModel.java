/*
 * Runs two search requests, each composed with RxSchedulers.io_Main(), and neither passes through
 * the cache service the other models use. getSearch turns a SearchResult into a NewsResult, marks
 * every item as HTML and runs titles and excerpts through StringUtils.highlightText. getSearchGov
 * keeps the SearchResult type but fills the list title, article id and sys code of each gov item
 * from its own fields.
 */
package com.ixvatro.news.mvp.model;

import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.SearchResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.SearchContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@FragmentScope
public class SearchModel extends BaseModel implements SearchContract.Model {

    @Inject
    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getSearch(String keyword, String type, String scope, String sort,String pageToken,String size,String sysType) {
        return mRepositoryManager.obtainRetrofitService(NewsApiService.class).getSearch(keyword,type,scope,sort,pageToken,size,sysType)
                .map(new Function<SearchResult, NewsResult>() {
                    @Override
                    public NewsResult apply(SearchResult searchResult) throws Exception {
                        if(searchResult!=null){
                            NewsResult newsResult = new NewsResult();
                            // Code and page are copied across. The items are edited in place and
                            // the same data list then becomes the group list.
                            newsResult.setCode(searchResult.getCode());
                            newsResult.setPage(searchResult.getPage());
                            NewsGroup newsGroup  = new NewsGroup();
                            if(searchResult.getData()!=null){
                                for(NewsData newsData:searchResult.getData()){
                                    // Every item is flagged as HTML, whatever its sysType.
                                    newsData.setHtml(true);
                                    // Items whose sysType is "orgcms" get sysCode "gov", and their
                                    // source is copied into copyfrom.
                                    if("orgcms".equals(newsData.getSysType())){
                                        newsData.setSysCode("gov");
                                        newsData.setCopyfrom(newsData.getSource());
                                    }
                                    // The title always goes through highlightText. The excerpt
                                    // goes through it only when TextUtils.isEmpty is false, which
                                    // excludes both null and "".
                                    newsData.setListTitle(StringUtils.highlightText(newsData.getListTitle()));
                                    if(!TextUtils.isEmpty(newsData.getContentExcerpt())){
                                        newsData.setContentExcerpt(StringUtils.highlightText(newsData.getContentExcerpt()));
                                    }
                                }
                            }
                            // The group list is set even when the data is null, leaving a
                            // NewsResult whose group has a null list.
                            newsGroup.setList(searchResult.getData());
                            newsResult.setData(newsGroup);
                            return newsResult;
                        }
                        return null;
                    }
                }).compose(RxSchedulers.io_Main());
    }


    @Override
    public Observable<SearchResult> getSearchGov(String keyword, String pageToken, String size, String date) {
        return mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovSearch(keyword,pageToken,size,date).map(new Function<SearchResult, SearchResult>() {
                    @Override
                    public SearchResult apply(SearchResult searchResult) throws Exception {
                        // Only the gov data list is rewritten; any other data in the result passes
                        // through unchanged.
                        if(searchResult!=null && searchResult.getGovData()!=null){
                            for(NewsData newsData:searchResult.getGovData()){
                                // Each gov item gets its title as listTitle, its id as articleId
                                // and sysCode "gov".
                                newsData.setListTitle(newsData.getTitle());
                                newsData.setArticleId(newsData.getId());
                                newsData.setSysCode("gov");
                            }
                        }
                        // The same SearchResult instance is returned, with its gov items modified
                        // in place.
                        return searchResult;
                    }
                }).compose(RxSchedulers.io_Main());
    }
}
