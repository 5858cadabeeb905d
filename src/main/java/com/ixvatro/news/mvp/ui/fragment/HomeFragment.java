/*
 * Runs the news home screen. The top bar holds search, voice search and paper-stand shortcuts.
 * Below it sit two pagers sharing one area: a main channel pager fed by TopChannelManager's
 * visible channels, and a city pager fed by a city-menu request. setMultiTab decides which pager
 * is visible and which tab row shows the red indicator, so only one row reads as selected. Channel
 * lists reach each adapter through setData, then notifyDataSetChanged, then setViewPager.
 * Event-bus subscribers react to channel edits, city selection and hot-word updates, while the
 * lifecycle callbacks start and stop the rotating search keywords.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.DailyStatisticUtil;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.KeyWord;
import com.ixvatro.news.bean.LocalData;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelEvent;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.manager.FloatingUtils;
import com.ixvatro.news.manager.TextSwitcherHelper;
import com.ixvatro.news.manager.TopChannelManager;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioCategoryFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * ================================================
 * Description:资讯首页
 * ================================================
 */
@Route(path = "/news/home")
public class HomeFragment extends BaseViewFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance. initView sets it to true and onDestroyView sets
     * it back to false, so it is only true while a home view exists.
     */
    public static boolean isCreate = false;
    private View mSearchView;
    private TextSwitcher mKeyWord;
    /**
     * Stays null until initView runs, which is why doInShow and doInHidden check it before use.
     */
    private TextSwitcherHelper mTextSwitcherHelper;
    private ImageView mFloatingImage;
    private SimpleDraweeView leftIcon;
    private SimpleDraweeView mTopBackground;
    private View mReadPaper;
    private ImageView mPaperTips;
    private ImageView speechIcon;

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Its list stays null until setChannelData runs; until then getCount returns 0, and the
     * delayed floating-icon task relies on that to bail out.
     */
    private HomePagerAdapter mAdapter;

    private SlidingTabLayout mCityTabLayout;
    private ViewPager mCityViewPager;
    /**
     * Its list stays null until the city-menu request succeeds, so selectCity can hit a null list
     * before then and relies on its catch.
     */
    private CityPagerAdapter mCityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channnel_news;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(View mRootView) {
        // Set first so the flag is already true while the rest of the view is wired up.
        isCreate = true;
        // Adds the status bar height as a top margin on the top bar container so the bar starts
        // below the status bar instead of under it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        RelativeLayout container = mRootView.findViewById(R.id.toplay);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        container.setLayoutParams(lp);

        mTopBackground = mRootView.findViewById(R.id.fg_channel_news_top_bg);
        leftIcon = mRootView.findViewById(R.id.left);
        mSearchView = mRootView.findViewById(R.id.searchbar_layout);
        speechIcon = mRootView.findViewById(R.id.icon_voice);
        mKeyWord = mRootView.findViewById(R.id.keyword);
        mReadPaper = mRootView.findViewById(R.id.readPaper);
        mPaperTips = mRootView.findViewById(R.id.paperTips);

        mTabLayout = mRootView.findViewById(R.id.tabLayout);
        mViewPager = mRootView.findViewById(R.id.viewPager);
        mFloatingImage = mRootView.findViewById(R.id.floatingImage);

        mCityTabLayout = mRootView.findViewById(R.id.tabLayoutCity);
        mCityViewPager = mRootView.findViewById(R.id.viewPagerCity);
        // Both adapters use the child fragment manager, so the page fragments belong to this
        // fragment and go away with it.
        mCityAdapter = new CityPagerAdapter(getChildFragmentManager());
        mCityViewPager.setAdapter(mCityAdapter);

        mAdapter = new HomePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        //搜索点击
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(false);
            }
        });

        speechIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(true);
            }
        });

        //左侧图标
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same paper-selection route as the paper-stand icon, and also hides the
                // first-run tip since the user has now found the feature.
                RouterHelper.open(mContext, "/paper/PAPER_SELECT", RouterHelper.ANIM_FROM_BOTTOM);
                mPaperTips.setVisibility(View.GONE);
            }
        });

        //阅报栏图标
        mReadPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.open(mContext, "/paper/PAPER_SELECT", RouterHelper.ANIM_FROM_BOTTOM);
            }
        });

        // initApp must run before getInstance is used. The listener gets isCache and reloads the
        // visible channels each time it is called. Only a non-cache result broadcasts
        // TAG_FLY_CARD_LOAD_DATA. Because isCache is passed as isFromLocal, only that case sends
        // analytics and the daily statistic inside setChannelData.
        TopChannelManager.initApp(getActivity().getApplication());
        TopChannelManager.getInstance().fetchTopChannelData(new TopChannelManager.OnFetchDataListener() {
            @Override
            public void call(boolean isCache) {
                // Asks for index 1, the second channel, with no delay. With a single channel,
                // setChannelData binds the tabs and then returns, because 1 > 1 - 1.
                setChannelData(1, false, isCache, true);
                if (!isCache) {
                    EventBusUtils.sendMessage(true, "TAG_FLY_CARD_LOAD_DATA");
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The steps run in order: move the floating icon to the new channel, pause any
                // playing video list, and record the current channel in TopChannelManager.
                // Analytics then runs inside a try whose exceptions are dropped, so a failure
                // there never stops the page switch.
                handleFloating(position);
                //切换栏目统一暂停视频
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
                TopChannelManager.getInstance().setCurrentTopChannel(position);
                try {
                    //埋点:分类点击
                    FZAnalyticsUtil.getInstance().eventCategoryClick(mAdapter.getPageTitle(position) + "", mAdapter.dataList.get(position).getCategoryId());
                } catch (Exception ex) {
                }
                //每日语录
                if (lastTopChannelData != null) {
                    // lastTopChannelData is shared with the city pager. Ending the previous
                    // category with false before starting the new one with true keeps exactly one
                    // category open, even when the previous one came from the other pager.
                    DailyStatisticUtil.clickCategory(lastTopChannelData.getCategoryId(), false);
                }
                // No bounds check here; the position comes from the pager, which only offers
                // indices below getCount.
                TopChannelData topChannelData = mAdapter.dataList.get(position);
                DailyStatisticUtil.clickCategory(topChannelData.getCategoryId(), true);
                lastTopChannelData = topChannelData;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.showTabArrow();
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tapping any main tab switches the shared area back from the city pager.
                setMultiTab(false);
            }

            @Override
            public void onTabReselect(int position, View view) {
                // The share popup only opens when the tapped tab is already the pager's current
                // page and the tab layout reports a current tab other than -1. A first tap
                // therefore just selects the tab, and a second tap opens the popup anchored to
                // that tab view.
                if (position == mViewPager.getCurrentItem() && mTabLayout.getCurrentTab() != -1) {

                    showShareCategoryPopView(view, mAdapter.dataList.get(position));
                }
                setMultiTab(false);
            }
        });

        // The edit button is the only view given this fragment as its listener, so onClick below
        // can ignore which view was tapped.
        mRootView.findViewById(R.id.edit).setOnClickListener(this);

        // The flag is stored in the no-clear preferences and defaults to true. It is saved as
        // false right away, so the animated tip appears only on the first creation that ever reads
        // it. It is hidden and its image released after 5 * 1000 = 5000 ms.
        boolean showPaper = PreferenceNoClearUtils.getBoolPreference("showPaperTips", true, mContext);
        if (showPaper) {
            PreferenceNoClearUtils.saveBoolPreference("showPaperTips", false, mContext);
            mPaperTips.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.news_paper_tips).into(mPaperTips);
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task may run after the view is gone, so the field is checked
                    // before use.
                    if (mPaperTips != null) {
                        mPaperTips.setVisibility(View.GONE);
                        ImageUtils.releaseImage(mPaperTips);
                    }
                }
            }, 5 * 1000);
        }

        // After 1 s the floating icon is shown for the current channel. If the channel list has
        // not been set by then, nothing is shown here.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getCount() == 0) {
                    return;
                }
                // The id passed directly is the current channel's id right now. The callback
                // instead re-reads the page that is current at the moment FloatingUtils calls it,
                // so a later page change is reflected.
                FloatingUtils.showFloating((Activity) mContext, mFloatingImage, mAdapter.getData().get(mViewPager.getCurrentItem()).getChannelId(), new FloatingUtils.ShowCallBack() {
                    @Override
                    public String show() {
                        return mAdapter.getData().get(mViewPager.getCurrentItem()).getChannelId();
                    }
                });
            }
        }, 1000);

        mTextSwitcherHelper = new TextSwitcherHelper(mContext, mKeyWord);
        // Starts the keyword request right away. The rotation itself only starts from doInShow.
        mTextSwitcherHelper.fetchData();
        loadTopBackground();

        mRootView.findViewById(R.id.flyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fly button only posts 0 on the TAG_HOME_TAB event; whoever subscribes to
                // that tag handles it.
                EventBusUtils.sendMessage(0, "TAG_HOME_TAB");
            }
        });

        if (CommonConstant.BASE_APP) {
            // INVISIBLE rather than GONE keeps the icon's space, so the search bar layout does not
            // shift in the base app.
            speechIcon.setVisibility(View.INVISIBLE);
        }

        // The city menu is set up first; setMultiTab(false) then starts the screen with the main
        // pager visible and the city pager hidden.
        setCityMenu();
        setMultiTab(false);
    }

    /**
     * Switches the shared area between the two pagers. The chosen pager becomes VISIBLE and its
     * tab row gets the red indicator. The other pager becomes INVISIBLE, its row is reset with
     * restTab, and its indicator color is set fully transparent. The floating icon only belongs to
     * main channels, so it is GONE in city mode and VISIBLE otherwise. Both tab rows call this on
     * select and reselect, so a tap on either row always shows its own pager.
     */
    void setMultiTab(boolean isCity) {
        if (isCity) {
            mViewPager.setVisibility(View.INVISIBLE);
            mTabLayout.restTab();
            mTabLayout.setIndicatorColor(Color.parseColor("#00000000"));

            mCityViewPager.setVisibility(View.VISIBLE);
            mCityTabLayout.setIndicatorColor(Color.parseColor("#CF1A06"));
            mFloatingImage.setVisibility(View.GONE);
        } else {
            mCityViewPager.setVisibility(View.INVISIBLE);
            mCityTabLayout.restTab();
            mCityTabLayout.setIndicatorColor(Color.parseColor("#00000000"));

            mViewPager.setVisibility(View.VISIBLE);
            mTabLayout.setIndicatorColor(Color.parseColor("#CF1A06"));
            mFloatingImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化城市栏目
     */
    void setCityMenu() {

        // Same steps as the main pager's listener: pause video and hand over the daily statistic
        // through the shared lastTopChannelData. There is no floating icon, no analytics event and
        // no setCurrentTopChannel, since city pages are not TopChannelManager channels.
        mCityViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换栏目统一暂停视频
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
                //每日语录
                if (lastTopChannelData != null) {
                    DailyStatisticUtil.clickCategory(lastTopChannelData.getCategoryId(), false);
                }
                TopChannelData topChannelData = mCityAdapter.dataList.get(position);
                DailyStatisticUtil.clickCategory(topChannelData.getCategoryId(), true);
                lastTopChannelData = topChannelData;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mCityTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                setMultiTab(true);
            }

            @Override
            public void onTabReselect(int position, View view) {
                // Unlike the main row, the mode switch runs before the popup check, so the city
                // pager is visible before a share popup opens.
                setMultiTab(true);
                if (position == mCityViewPager.getCurrentItem() && mCityTabLayout.getCurrentTab() != -1) {
                    showShareCategoryPopView(view, mCityAdapter.dataList.get(position));
                }
            }
        });
        mCityTabLayout.showTabArrow();

        // The request runs on an IO thread and its result arrives on the main thread, where the
        // adapter and tab row can be touched. Each LocalData maps its value to categoryId and its
        // label to name. On error nothing happens, so the city row stays empty and location is
        // never started.
        Api.getDefault(NewsApiService.class)
                .getCityMenus()
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<LocalResult>() {
                    @Override
                    public void onNext(LocalResult localResult) {
                        if (localResult != null && localResult.getData() != null) {
                            ArrayList<LocalData> list = localResult.getData();
                            ArrayList<TopChannelData> tmp = new ArrayList<>();
                            for (LocalData item : list) {
                                TopChannelData topChannelData = new TopChannelData();
                                topChannelData.setCategoryId(item.getValue());
                                topChannelData.setName(item.getLabel());
                                tmp.add(topChannelData);
                            }
                            mCityAdapter.setData(tmp);
                            mCityAdapter.notifyDataSetChanged();
                            mCityTabLayout.setViewPager(mCityViewPager);
                            // Location starts only after the city list is bound, because
                            // selectCity reorders that list when a city is later chosen.
                            handleLocate();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    /**
     * 处理可拖动浮标
     *
     * @param position
     */
    void handleFloating(int position) {
        // Checks the adapter and the position against getCount, so an out-of-range position from
        // channel() or a page event is ignored instead of throwing.
        if (mAdapter != null && mAdapter.getCount() > position) {
            FloatingUtils.showFloating((Activity) mContext, mFloatingImage, mAdapter.getData().get(position).getChannelId(), new FloatingUtils.ShowCallBack() {
                @Override
                public String show() {
                    // Reads the current page at call time, not the position passed in, so
                    // FloatingUtils always sees the channel that is on screen.
                    return mAdapter.getData().get(mViewPager.getCurrentItem()).getChannelId();
                }
            });
        }
    }

    /**
     * 调用定位相关逻辑
     */
    void handleLocate() {
        // Uses a one-time flag that defaults to true. On the first run outside the base app, the
        // flag is saved as false before the permission request. Both grant and denial then call
        // getLocationInfo once. On every later run, and always in the base app, the else branch
        // fetches location directly without asking.
        final boolean getLocation = PreferenceNoClearUtils.getBoolPreference("getLocation", true, mContext);
        if (getLocation && !CommonConstant.BASE_APP) {//基座版本不自动定位
            PreferenceNoClearUtils.saveBoolPreference("getLocation", false, mContext);
            PermissionsUtils.requestLocaledNeedPermissions(this, new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    getLocationInfo();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    //未授予权限调用一次
                    getLocationInfo();
                }
            });
        } else {
            getLocationInfo();
        }
    }

    /**
     * 获取定位
     */
    void getLocationInfo() {
        // Uses the application context so the locate request is not tied to the activity. Of all
        // the fields delivered, only adcode and citycode are forwarded, through the router, to the
        // news module's getLocalInfoByAdCode.
        LocateUtils.getLocate(getActivity().getApplication(), new LocateUtils.LoadMsgAction() {
            @Override
            public void loadLBSView(String province, String city, String district, String street, String streetNum, String citycode, String adcode, double latitude, double longitude) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("adCode", adcode);
                map.put("cityCode", citycode);

                RouterDataManager.doNewsMethod(mContext, "getLocalInfoByAdCode", map);
            }

        });
    }

    /**
     * @param isVoice 是否语音搜索
     */
    private void doSearch(boolean isVoice) {

        // Requires this fragment's arguments bundle to be set, as loadTopBackground does too. The
        // news type defaults to 1 when absent.
        int newsType = getArguments().getInt("search_news_type", 1);
        Bundle bundle = new Bundle();
        if (isVoice) {
            String key = "key_search_type";
            String value = "value_search_type_voice";
            bundle.putString(key, value);
        } else {
            String key = "key_search_type";
            String value = "value_search_type_text";
            bundle.putString(key, value);
        }
        bundle.putInt("search_news_type", newsType);
        // Passes the keyword currently on screen plus the whole keyword list, so the search page
        // can start from what the user saw.
        bundle.putString("keyword", mTextSwitcherHelper.getCurrentText());
        bundle.putParcelableArrayList("data", mTextSwitcherHelper.getData());
        RouterHelper.open(mContext, "/news/search", bundle);
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers this fragment with the event bus; without it none of the
        // @Subscriber methods below would be called.
        return true;
    }

    /**
     * 频道变更
     */
    @Subscriber(tag = "channel")
    public void channel(TopChannelEvent topChannelEvent) {
        // Type 2 moves to the newly added channel. Type 1 reloads and returns to index 1. Type 3
        // only switches tabs without reloading. Each branch passes isFromLocal as true, so channel
        // edits never send category analytics.
        int type = topChannelEvent.getType();
        if (2 == type) {//如果是新添加到频道，跳转到新添加频道tab
            // The cast requires getVisibleChannel to return an ArrayList.
            ArrayList<TopChannelData> toplist = (ArrayList<TopChannelData>) TopChannelManager.getInstance().getVisibleChannel();
            int index = 0;
            // Finds the event's channel by channelId. If it is not found, index stays 0. Example:
            // the new channel at position 4 leads to setChannelData(4, true, true, false), which
            // rebinds and selects tab 4 after 300 ms.
            for (int i = 0; i < toplist.size(); i++) {
                if (toplist.get(i).getChannelId().equals(topChannelEvent.getTopChannelData().getChannelId())) {
                    index = i;
                    break;
                }
            }
            setChannelData(index, true, true, false);
        } else if (1 == type) {
            setChannelData(1, true, true, false);
        } else if (3 == type) {
            ArrayList<TopChannelData> toplist = (ArrayList<TopChannelData>) TopChannelManager.getInstance().getVisibleChannel();
            int index = 0;
            for (int i = 0; i < toplist.size(); i++) {
                if (toplist.get(i).getChannelId().equals(topChannelEvent.getTopChannelData().getChannelId())) {
                    index = i;
                    break;
                }
            }
            // The anonymous Runnable needs an effectively final copy, because index is reassigned
            // inside the loop.
            int finalIndex = index;
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.setCurrentTab(finalIndex, false);
                }
            }, 300);
        }
        // In the delayed cases this still sees the page from before the 300 ms switch, so the icon
        // follows the old current item; the pager's own onPageSelected updates it when the tab
        // actually changes.
        handleFloating(mViewPager.getCurrentItem());
    }

    /**
     * Shared by both pagers' listeners and setChannelData, so the daily statistic always knows
     * which category to end next.
     */
    private TopChannelData lastTopChannelData = null;//上一次的数据

    /**
     * Always rebinds the visible channels, then returns early if index is past the end; for
     * example, index 1 with a single channel means no tab is selected and no current channel is
     * recorded. When delay is set and the index is not 0, the tab switch waits 300 ms. Otherwise
     * it happens now, and only the first network load starts the daily statistic. The current
     * channel is recorded even before a delayed switch, and analytics runs only when isFromLocal
     * is false, with exceptions dropped.
     */
    private void setChannelData(int index, boolean delay, boolean isFromLocal, boolean isFirstInit) {
        ArrayList<TopChannelData> topChannelData = (ArrayList<TopChannelData>) TopChannelManager.getInstance().getVisibleChannel();

        mAdapter.setData(topChannelData);
        mAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager);
        if (index > mAdapter.getCount() - 1) {
            return;
        }
        if (delay && index != 0) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabLayout.setCurrentTab(index, false);
                }
            }, 300);
        } else {
            mTabLayout.setCurrentTab(index, false);
            //每日语录
            if (isFirstInit && !isFromLocal) {
                try {
                    TopChannelData topChannelData1 = mAdapter.dataList.get(index);
                    DailyStatisticUtil.clickCategory(topChannelData1.getCategoryId(), true);
                    lastTopChannelData = topChannelData1;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        TopChannelManager.getInstance().setCurrentTopChannel(index);
        if (!isFromLocal) {
            try {
                //埋点:分类点击
                FZAnalyticsUtil.getInstance().eventCategoryClick(mAdapter.getPageTitle(index) + "", mAdapter.dataList.get(index).getCategoryId());
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 选中地址
     *
     * @param data
     */
    @Subscriber(tag = "tag_update_local")
    private void selectCity(Object data) {
        // Finds the selected city id in the city list. If it sits anywhere but first, that city is
        // moved to the front and the rest keep their order; for example, [A, B, C] with C selected
        // becomes [C, A, B]. If it is not found, or is already first, nothing changes. A null list
        // or null category id throws and is caught.
        try {
            ArrayList<TopChannelData> list = mCityAdapter.getData();
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCategoryId().equals(LocateUtils.getSelectedCityID())) {
                    index = i;
                    break;
                }
            }

            if (index != 0) {
                ArrayList<TopChannelData> tmpList = new ArrayList<>();
                tmpList.add(list.get(index));
                for (int i = 0; i < list.size(); i++) {
                    if (i != index) {
                        tmpList.add(list.get(i));
                    }
                }
                mCityAdapter.setData(tmpList);
                mCityAdapter.notifyDataSetChanged();
                mCityTabLayout.setViewPager(mCityViewPager);
                // After the rebind, restTab is called on the city row, the same call setMultiTab
                // uses for the row it deselects.
                mCityTabLayout.restTab();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 刷新热词
     *
     * @param position
     */
    @Subscriber(tag = "TAG_REFRESH_HOT_WORD")
    private void refreshHotWord(int position) {
        // Each main page gets its index under "position" from HomePagerAdapter, so only the page
        // currently on screen can trigger a keyword refresh.
        if (position == mViewPager.getCurrentItem()) {
            MLog.s("refreshHotword 111=" + System.currentTimeMillis());
            mTextSwitcherHelper.fetchData();
        }
    }

    /**
     * 设置热词数据
     *
     * @param keywords
     */
    @Subscriber(tag = "TAG_INTENT_HOT_WORD_DATA")
    private void intentHotWord(ArrayList<KeyWord> keywords) {
        // Replaces the rotating keywords with a list pushed from elsewhere, instead of fetching
        // them.
        mTextSwitcherHelper.setKeyWordData(keywords);
    }

    @Override
    public void onClick(View v) {
        // Only the edit button uses this listener, so every call opens the channel editor from the
        // bottom.
        RouterHelper.open(mContext, "/news/channel_edit", RouterHelper.ANIM_FROM_BOTTOM);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Builds one page fragment per visible channel. getItemPosition returns POSITION_NONE, so
     * after each notifyDataSetChanged every page is dropped and rebuilt; pages therefore always
     * match a reloaded or reordered list. getCount treats a null list as empty.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * setData stores the caller's list reference as is.
         */
        private List<TopChannelData> dataList;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<TopChannelData> datas) {
            dataList = datas;
        }

        public List<TopChannelData> getData() {
            return dataList;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("slug", dataList.get(position).getSlug());
            bundle.putString("categoryId", dataList.get(position).getCategoryId());
            bundle.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_HOME);
            bundle.putBoolean("refreshHotWord", true);
            bundle.putString("id", dataList.get(position).getChannelId());
            // Only the page at position 1 is told to show the gov section, whatever channel sits
            // there.
            bundle.putBoolean("showGov", position == 1);

            bundle.putString("pgCode", "home_pg");

            bundle.putString("channelName", dataList.get(position).getName());

            // Slug checks run in order before the content checks. A "local" page gets the selected
            // city id as its categoryId and then falls through to NewsListFragment. "listening" is
            // tested last, so a listening channel that has childrenJson or a redirectUrl gets the
            // channel or web fragment instead.
            if ("local".equals(dataList.get(position).getSlug())) {
                bundle.putString("categoryId", LocateUtils.getSelectedCityID());
            } else if ("ask".equals(dataList.get(position).getSlug())) {
                // The ask page is created through the router, and the cast requires that route to
                // return a Fragment.
                return (Fragment) RouterHelper.open(mContext, "/news/NEWS_ASK_LIST", bundle);
            } else if ("recnews".equals(dataList.get(position).getSlug())) {//系统推荐
                return ReCommendFragment.newInstance(bundle);
            } else if ("live".equals(dataList.get(position).getSlug())) {//直播
                LiveFragment fragment = new LiveFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (CheckUtils.isNoEmptyStr(dataList.get(position).getChildrenJson())) {//频道类型
                ChannnelNewsFragment channnelNewsFragment = new ChannnelNewsFragment();
                channnelNewsFragment.setArguments(bundle);
                return channnelNewsFragment;
            } else if (CheckUtils.isNoEmptyStr(dataList.get(position).getRedirectUrl())) {//跳转URL
                ChannelWebViewFagment channelWebViewFagment = new ChannelWebViewFagment();
                // The redirect target goes in as "url" on top of the common keys.
                bundle.putString("url", dataList.get(position).getRedirectUrl());
                channelWebViewFagment.setArguments(bundle);
                return channelWebViewFagment;
            } else if ("listening".equals(dataList.get(position).getSlug())) {//听听
                // This is the only page built without the shared bundle, so it gets no position,
                // category or channel id.
                return new AudioCategoryFragment();
            }
            // Any channel that matched none of the branches above, including "local", is shown as
            // a plain news list.
            NewsListFragment fragment = new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).getName();
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }
    }

    /**
     * Every city page is a NewsListFragment that gets only its position and categoryId. getData
     * returns the ArrayList itself, which selectCity reads and replaces. POSITION_NONE makes the
     * reordered list rebuild every page.
     */
    private class CityPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<TopChannelData> dataList;

        public CityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<TopChannelData> datas) {
            dataList = datas;
        }

        public ArrayList<TopChannelData> getData() {
            return dataList;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("categoryId", dataList.get(position).getCategoryId());
            NewsListFragment fragment = new NewsListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).getName();
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }
    }

    @Override
    public void onResume() {
        // The keywords rotate only while the fragment is resumed and not hidden.
        super.onResume();
        doInShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        doInHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing through a fragment transaction does not call onPause or onResume, so
        // rotation is also toggled here.
        if (isHidden()) {
            doInHidden();
        } else {
            doInShow();
        }
    }

    private void doInShow() {
        if (mTextSwitcherHelper != null) {
            mTextSwitcherHelper.startFlipping();
        }
    }

    private void doInHidden() {
        if (mTextSwitcherHelper != null) {
            mTextSwitcherHelper.stopFlipping();
        }
    }

    /**
     * A logged-in user goes straight to the gifts page. Otherwise the login page opens for result
     * with request code 1000, carrying the target path so login can continue there.
     */
    private void integral() {
        if (isLogin()) {
            RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralForGifts");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", "/usercenter/IntegralForGifts");
            RouterHelper.openForResult((Activity) mContext, "/usercenter/login", bundle, 1000, null, null);
        }
    }

    private boolean isLogin() {
        // Asks the user module through the router; a null reply counts as not logged in, and any
        // other reply is unboxed as a boolean.
        Object obj = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        boolean result = false;
        if (obj != null) {
            result = (boolean) obj;
        }
        return result;
    }


    private void loadTopBackground() {
        // The optional logo and bg arguments are used only when non-empty and starting with
        // "http". The left icon falls back to top_left_icon, while the background is given 0 as
        // its placeholder.
        if (getArguments().get("logo") != null) {
            String logoUrl = (String) getArguments().get("logo");
            if (CheckUtils.isNoEmptyStr(logoUrl) && logoUrl.startsWith("http")) {
                ImageUtils.loadImage(mContext, leftIcon, logoUrl, R.drawable.top_left_icon, false);
            }
        }

        if (getArguments().get("bg") != null) {
            String bgUrl = (String) getArguments().get("bg");
            if (CheckUtils.isNoEmptyStr(bgUrl) && bgUrl.startsWith("http")) {
                ImageUtils.loadImage(mContext, mTopBackground, bgUrl, 0, false);
            }
        }
    }

    /**
     * Keeps the last popup so a second reselect on a tab can close it instead of stacking a new
     * one.
     */
    private ShareCategoryPopView shareCategoryPopView;

    //弹出分类分享弹框
    private void showShareCategoryPopView(View v, TopChannelData topChannelData) {
        // Acts as a toggle: if the previous popup is still showing, this tap only closes it.
        if (shareCategoryPopView != null && shareCategoryPopView.isShow()) {
            shareCategoryPopView.dismiss();
            return;
        }
        final ShareCategoryPopView tmp = new ShareCategoryPopView(mContext);
        // The popup is anchored to the tapped tab and lets touches pass through. Its callbacks
        // flip that tab's arrow icon up on show and down on dismiss.
        shareCategoryPopView = (ShareCategoryPopView) new XPopup.Builder(mContext)
                .atView(v)
                .isClickThrough(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        ImageView imageView = v.findViewById(R.id.img_tab_arrow);
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.icon_tab_up);
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        ImageView imageView = v.findViewById(R.id.img_tab_arrow);
                        if (imageView != null) {
                            imageView.setImageResource(R.drawable.icon_tab_down);
                        }
                    }
                })
                .asCustom(tmp);
        shareCategoryPopView.setTopChannelData(topChannelData);
        if (shareCategoryPopView.isShow()) {
            shareCategoryPopView.dismiss();
        } else {
            shareCategoryPopView.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears FloatingUtils state and resets the static flag, so neither outlives the view they
        // were set up for.
        FloatingUtils.clear();
        isCreate = false;
    }
}
