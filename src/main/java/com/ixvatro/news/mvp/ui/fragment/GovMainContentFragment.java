/*
 * Hosts a three-page tabbed pager with pull-to-refresh and two header slots above it. Creating the
 * view and each pull ask the presenter for data, and hideLoading stops the refresh animation. The
 * presenter's callbacks fill the slots: onGetGovHeaderList fills the focus header, and
 * onGetAllGovListResult fills the banner list. After a 500 ms delay, onGetAllGovListResult also
 * loads the tab titles into the pager adapter and rebinds the tab strip, so the pager stays empty
 * until that first result arrives. The last header result is kept so a configuration change can
 * redraw it. Event-bus notices and onResume refresh the banner holder's adapter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.di.component.DaggerGovMainContentComponent;
import com.ixvatro.news.mvp.contract.GovMainContentContract;
import com.ixvatro.news.mvp.presenter.GovMainContentPresenter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFocusViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeGovBannerInfoViewHolder;
import com.ixvatro.router.RouterHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/news/NEWS_GOV_MAIN_CONTENT")
public class GovMainContentFragment extends BaseViewFragment<GovMainContentPresenter> implements GovMainContentContract.View {
    private SlidingTabLayout mTab;
    private ViewPager mViewPager;
    private MaterialHeader refreshHeader;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Three titles. Their count bounds setCurrentItem, and getItem picks each page's route by its
     * index within them.
     */
    private String[] titles = {"推荐", "最新", "我的订阅"};
    /**
     * Its list stays null, so the pager shows zero pages, until the delayed runnable in
     * onGetAllGovListResult supplies the titles.
     */
    private SubRecAdapter mAdapter;
    private FrameLayout gov_focus_lay, gov_all_list_lay;

    public static GovMainContentFragment newInstance() {
        GovMainContentFragment instance = new GovMainContentFragment();
        return instance;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovMainContentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View mRootView) {
        mTab = (SlidingTabLayout) mRootView.findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);
        refreshHeader = mRootView.findViewById(R.id.refreshHeader);
        smartRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        gov_focus_lay = mRootView.findViewById(R.id.gov_focus_lay);
        gov_all_list_lay = mRootView.findViewById(R.id.gov_all_list_lay);
        int color = ContextCompat.getColor(mContext, com.ixvatro.commonview.R.color.theme_recyclerview_loadding_Color);
        refreshHeader.setColorSchemeColors(color);
        mAdapter = new SubRecAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive from any current position, so
        // switching tabs never recreates one.
        mViewPager.setOffscreenPageLimit(2);
        // A refresh rebuilds the pages (getItemPosition), which drops the list the header's
        // behaviour last scrolled with; it then refused every drag of the header, so this lets them.
        AppBarLayout.Behavior appBarBehavior = new AppBarLayout.Behavior();
        appBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        ((CoordinatorLayout.LayoutParams) mRootView.findViewById(R.id.appBarLayout).getLayoutParams()).setBehavior(appBarBehavior);
        // A pull reloads the same data as initData; hideLoading ends the pull once the presenter
        // reports back.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_main_content;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {
        smartRefreshLayout.finishRefresh();
    }

    private void refreshData(){
        // The presenter comes from setupFragmentComponent; if it is absent, a refresh does nothing
        // and the pull is never finished here.
        if (mPresenter != null){
            mPresenter.getData();
        }
    }

    /**
     * Ignored before initView has run and for any index past the last title; for example, position
     * 3 returns with three titles.
     */
    public void setCurrentItem(int position) {
        if (mViewPager == null) {
            return;
        }
        if (position > titles.length - 1) {
            return;
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * Pages are built lazily from the title list, and each page's Bundle carries its own title as
     * channelName.
     */
    class SubRecAdapter extends FragmentStatePagerAdapter {
        private List<String> list;

        public SubRecAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<String> data) {
            list = data;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("onlyLoadMore", true);
            bundle.putString("pgCode", "lth_pg");
            // list must be set before the pager asks for items; getCount returning 0 while it is
            // null prevents that call.
            bundle.putString("channelName", list.get(position));
            // Index 2 opens the subscription page. Indexes 0 and 1 both open the recommend page,
            // and index 1 adds the zuixin flag so that page requests with it set.
            if (position == 2) {
                return (Fragment) RouterHelper.open(mContext, "/news/gov_subscribe_news", bundle);
            } else {
                if (position == 1) {
                    bundle.putBoolean("zuixin", true);
                }
                return (Fragment) RouterHelper.open(mContext, "/news/gov_recommend_news", bundle);
            }
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages,
            // rather than keeping the existing fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Latest holders placed in the header slots; the banner one is reused by adapterNotify and
     * onResume to refresh its list.
     */
    private BaseTypeFocusViewHolder baseTypeFocusViewHolder;
    private BaseTypeGovBannerInfoViewHolder baseTypeGovBannerInfoViewHolder;

    @Override
    public void onGetAllGovListResult(GovInfoListResult result) {
        // Only a non-empty record list replaces the banner slot; an empty or failed result leaves
        // whatever was shown before.
        if (result != null && result.getData() != null &&
                CheckUtils.isNoEmptyList(result.getData().getRecords())) {
            baseTypeGovBannerInfoViewHolder = BaseTypeGovBannerInfoViewHolder.newInstance(mContext);
            // The slot is cleared before adding, so it holds at most one banner view however often
            // results arrive.
            gov_all_list_lay.removeAllViews();
            gov_all_list_lay.addView(baseTypeGovBannerInfoViewHolder.itemView);
            NewsData newsData = new NewsData();
            newsData.setOfficeList(result.getData().getRecords());
            newsData.setTitle("推荐");
            newsData.setType("gov_info");
            baseTypeGovBannerInfoViewHolder.setView(newsData, 0, mContext);
        }
        // The tab setup runs on every result, successful or not. The current index is read first
        // because the rebuild recreates the pages; it is then reapplied to the tab strip so the
        // same tab stays selected after rebinding.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                int tmp = mViewPager.getCurrentItem();
                mAdapter.setData(Arrays.asList(titles));
                mAdapter.notifyDataSetChanged();
                mTab.setViewPager(mViewPager);
                mTab.setCurrentTab(tmp);
                mTab.updateTabSelection(tmp);
            }
        }, 500);
    }

    /**
     * Last focus-header result, kept so onConfigurationChanged can rebuild the header.
     */
    private GovNewsListResult govHeaderListResult;

    @Override
    public void onGetGovHeaderList(GovNewsListResult listResult) {
        // Stored before the check, so a later null or empty result also replaces the kept one.
        this.govHeaderListResult = listResult;
        if (listResult != null && listResult.getData() != null &&
                CheckUtils.isNoEmptyList(listResult.getData().getRecords())) {
            baseTypeFocusViewHolder = BaseTypeFocusViewHolder.newInstance(mContext, NewsListHelper.TYPE_FOCUS);
            gov_focus_lay.removeAllViews();
            gov_focus_lay.addView(baseTypeFocusViewHolder.itemView);
            NewsData newsData = new NewsData();
            newsData.setHead(listResult.getData().getRecords());
            baseTypeFocusViewHolder.setView(newsData, 0, mContext);
        }
    }

    /**
     * Refreshes the banner list when another part of the app posts this tag; it does nothing
     * before the first banner is built.
     */
    @Subscriber(tag = "jinguanhao_adapternotify")
    public void adapterNotify(Object object) {
        if (baseTypeGovBannerInfoViewHolder != null) {
            if (baseTypeGovBannerInfoViewHolder.adapter != null) {
                baseTypeGovBannerInfoViewHolder.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseTypeGovBannerInfoViewHolder != null) {
            if (baseTypeGovBannerInfoViewHolder.adapter != null) {
                baseTypeGovBannerInfoViewHolder.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Replays the kept header result, which builds a fresh focus holder inflated under the new
        // configuration.
        if (govHeaderListResult != null) {
            onGetGovHeaderList(govHeaderListResult);
        }
    }
}
