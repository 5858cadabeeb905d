/*
 * Shows the subscribed-news list, or covers it with a fallback list fragment when the user has no
 * subscriptions. The choice is made in initData, on a login-status notice, on an adapter notice,
 * and when the server reports no subscription. Every switch to the fallback replaces the
 * container's child with a new fragment. The subscribed path loads cached and network pages of 20
 * items, pages onward by the adapter's max id, and fills a header view through the router.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerGovSubNewsComponent;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.GovListHelper;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/gov_subscribe_news")
public class GovSubNewsFragment extends BaseNewsFragment<GovSubNewsPresenter> implements GovSubNewsContract.View,SimpleRecyclerListener {
    /**
     * Holds the fallback list fragment; it is visible exactly when that fallback is meant to cover
     * the subscribed list.
     */
    private View mContainer;
    /**
     * Inflated once in initView and handed to the adapter as its header; its content is added by
     * another module through getSubHeader.
     */
    private LinearLayout mHeaderView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovSubNewsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        belongCategoryId = ReadStatusCommon.GOV_RECOMMEND;
        mContainer = mRootView.findViewById(R.id.container);
        adapter.setNewsListHelper(new GovListHelper());
        adapter.setFragment(this);
        adapter.setBelongCategoryId(belongCategoryId);
        // Inflated without a parent, so it is not attached until the adapter adds it as a header.
        mHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.gov_subnews_header, null, false);
        adapter.setHeaderView(mHeaderView);
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_home;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        MLog.s("gov:111111");
        // Only the subscribed branch calls super.initData, so no list loading starts while the
        // fallback is shown.
        if (isSub(mContext,"")) {
            MLog.s("gov:2222");
            mContainer.setVisibility(View.GONE);
            super.initData(savedInstanceState);
        } else {
            MLog.s("gov:33333");
            mContainer.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the swap run even after the fragment's state is saved,
            // at the cost of the swap possibly being lost on restore.
            getChildFragmentManager().beginTransaction().replace(R.id.container, getGovInfoListFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isAutoRefreshAnim() {
        return false;
    }

    /**
     * Only cached loads also refill the header; getRefreshData leaves the header as it is.
     */
    @Override
    public void getCacheData() {
        if(mPresenter!=null) {
            mPresenter.getSubNewsList(RxCacheUtil.ONLY_CACHE, 1, 20);
        }
        getSubHeader();
    }

    @Override
    public void getRefreshData() {
        if(mPresenter!=null) {
            mPresenter.getSubNewsList(RxCacheUtil.ONLY_NET, 1, 20);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if(mPresenter!=null) {
            // The pageToken argument is ignored; the adapter's max id must parse as an int, or
            // parseInt throws. For example, a max id of "1052" is passed where first-page loads
            // pass 1.
            mPresenter.getSubNewsList(RxCacheUtil.ONLY_NET,Integer.parseInt(adapter.getMaxId()), 20);
        }
    }

    @Override
    public void onGetHomeListResult(GovNewsListResult newListResult) {
        NewsGroup newsGroup = new NewsGroup();
        // Successful results feed the list. A no-subscribe result switches to the fallback, and
        // any other failure changes nothing.
        if (GovResultUtils.isOk(newListResult)) {
            BaseGovListData<NewsData> result = newListResult.getData();
            if(result!=null) {
                newsGroup.setList(result.getRecords());
            }
            notifyNewsData(newsGroup,newListResult.convert());
        } else if (GovResultUtils.isNoSubscribe(newListResult)) {
            mContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.container, getGovInfoListFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static boolean isLogin(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        return (result != null) ? (boolean) result : false;
    }

    /**
     * Passes the header view under the key "container" so the gov module can populate it.
     */
    private void getSubHeader() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("container", mHeaderView);
        RouterDataManager.doGovMethod(mContext,"addGovHeader",param);
    }

    /**
     * Re-runs initData after any login change, so the subscription check and the choice of view
     * are made again.
     */
    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object object) {
        MLog.s("TAG_LOGIN_STATUS  govsubnews");
        initData(null);
    }

    @Subscriber(tag = "jinguanhao_adapternotify")
    public void adapterNotify(Object object) {
        MLog.s("gov:4444");
        // Subscribed: hide the fallback, refill the header and refresh the list. Otherwise: show a
        // fresh fallback fragment.
        if (isSub(mContext,"")) {
            if (mContainer.getVisibility() == View.VISIBLE) {
                mContainer.setVisibility(View.GONE);
            }
            getSubHeader();
            onFragmentRefresh();
        } else {
            mContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.container, getGovInfoListFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean needLazy() {
        return false;
    }

    /**
     * Asks the user module whether an org id is subscribed; a null reply counts as not subscribed.
     */
    public static boolean isSub(Context context,String orgId) {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", orgId);
        Object result = RouterDataManager.doUserMethod(context,"isSub", parmas);
        return (result != null) ? (boolean) result : false;
    }

    private String getOpenId() {
        Object result = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        return (result != null) ? (String) result : "";
    }

    /**
     * Returns a new routed fragment on every call, with type "rec" and onlyLoadMore set in its
     * arguments.
     */
    public Fragment getGovInfoListFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "rec");
        bundle.putBoolean("onlyLoadMore", true);
        return (Fragment) RouterHelper.open(mContext, "/gov/GOV_INFO_LIST_FRAGMENT", bundle);
    }
}
