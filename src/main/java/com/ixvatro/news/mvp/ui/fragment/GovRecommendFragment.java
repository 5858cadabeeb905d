/*
 * Shows a paged news list for the recommend route that the main content pager opens. On creation
 * it reads the zuixin argument and passes it on every list request. Cached loads, pulls and
 * load-more all call the same presenter method, differing in page token and cache mode.
 * onReCommendListNewsResult converts each response for the base list fragment. An event-bus notice
 * drops one leading unsubscribed-type item and redraws the list.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerGovRecommendComponent;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.news.mvp.presenter.GovRecommendPresenter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.GovListHelper;
import com.ixvatro.router.RouterDataManager;

import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/gov_recommend_news")
public class GovRecommendFragment extends BaseNewsFragment<GovRecommendPresenter> implements GovRecommendContract.View {
    /**
     * Read from the arguments in initView; the main content pager sets it to true only for its
     * second page.
     */
    private boolean zuixin;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovRecommendComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Requires arguments to be set, because getArguments() returning null would throw here; a
        // missing key defaults to false.
        zuixin=getArguments().getBoolean("zuixin",false);
        belongCategoryId = ReadStatusCommon.GOV_SUBSCRIBE;
        adapter.setNewsListHelper(new GovListHelper());
        adapter.setFragment(this);
        adapter.setBelongCategoryId(belongCategoryId);
    }

    /**
     * Records the token of the latest request: it is reset to empty on first-page loads and set to
     * the caller's token on load-more.
     */
    private String lastPageToken = "";

    @Override
    public void getCacheData() {
        if(mPresenter!=null) {
            lastPageToken = "";
            // Cached first page, requested as page token "1" and read from cache only.
            mPresenter.getRecCommendList("1", RxCacheUtil.ONLY_CACHE,zuixin);
        }
    }

    @Override
    public void getRefreshData() {
        if(mPresenter!=null) {
            lastPageToken = "";
            // Same first page as getCacheData, but fetched from the network only.
            mPresenter.getRecCommendList("1", RxCacheUtil.ONLY_NET,zuixin);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if(mPresenter!=null) {
            lastPageToken = pageToken;
            mPresenter.getRecCommendList(pageToken, RxCacheUtil.ONLY_NET,zuixin);
        }
    }

    @Override
    public void onReCommendListNewsResult(GovNewsListResult newListResult) {
        NewsGroup newsGroup = new NewsGroup();
        // On success, a null data block still notifies with an empty group, and the more-pages
        // flag is the negation of isContainsEmpty. Any other result only reaches showMessage.
        if (GovResultUtils.isOk(newListResult)) {
            BaseGovListData<NewsData> result = newListResult.getData();
            if(result!=null) {
                newsGroup.setList(result.getRecords());
            }
            notifyNewsData(newsGroup,newListResult.convert(),!newListResult.isContainsEmpty());
        }else {
            showMessage("");
        }
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object object) {

    }
    /**
     * Only the first item is checked, so at most one item of type "gov_unsub" is removed per
     * notice before the list redraws.
     */
    @Subscriber(tag = "jinguanhao_adapternotify")
    public void adapterNotify(Object object) {
        if (adapter != null) {
            List<NewsData> newsDataList=adapter.getData();
            if (CheckUtils.isNoEmptyList(newsDataList)){
                NewsData firstNewsData=newsDataList.get(0);
                if ("gov_unsub".equals(firstNewsData.getType())){
                    newsDataList.remove(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the user module through the router; a null reply counts as not logged in, and any
     * non-null reply must be a Boolean.
     */
    public static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        return (result != null) ? (boolean) result : false;
    }
}
