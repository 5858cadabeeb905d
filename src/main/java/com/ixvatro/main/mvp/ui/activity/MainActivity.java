/*
 * Runs the app's main screen as a two-page horizontal pager. Page 0 holds one fly fragment in
 * R.id.fly, and page 1 holds a bottom tab bar over five fragments stacked in R.id.content_main,
 * where switchTo shows one and hides the others. Both page views are inflated once in initView.
 * The adapter's instantiateItem adds a view to the pager and only then builds that page's tabs and
 * fragments, so fragments are created or reattached when the pager asks for the page. Tab
 * selection, the "TAG_HOME_TAB" event and page changes all set whether the pager may be swiped.
 * Splash-ad links in the intent, the floating audio and voice views, and the double-press back
 * exit are handed to RouterHelper and RouterDataManager calls.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ixvatro.android.style.StyleManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.base.BaseFragment;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.NavImage;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.core.log.HttpShowHelper;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.PushSettingManager;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseStatusBarActivity;
import com.ixvatro.commonview.widget.tablayout.CommonTabLayout;
import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;
import com.ixvatro.main.R;
import com.ixvatro.main.app.MainRouterHelper;
import com.ixvatro.main.bean.SplashAdData;
import com.ixvatro.main.utils.NavImageManager;
import com.ixvatro.main.widget.FlyTipsDialog;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
 * 主activiyt，管理各个fragment的显示
 */
@Route(path = "/app/main")
public class MainActivity extends BaseStatusBarActivity {
    /**
     * Kept from initView because the adapter's instantiateItem runs later and passes it to
     * initFragment and initFlyFragment, which use it to choose between finding restored fragments
     * by tag and creating new ones.
     */
    private Bundle savedInstanceState;

    //视频标识
    public static final String TAG_MAIN_VIDEO = "mian_video";
    //首页标识
    public static final String TAG_HOME = "home";
    //飞铁兵
    public static final String TAG_FLY = "fly";
    /**
     * Tag under which the fragment returned by getGovFragment is added, and later found again by
     * initFragment and switchTo.
     */
    public static final String TAG_GOV = "gov";
    //服务标识
    public static final String TAG_SERVICE = "service";
    //我的标识
    public static final String TAG_MINE = "mine";
    private int currentFragmentId = 0;//当前界面

    /**
     * Found inside homeContent, not the activity layout, so it stays null until initView inflates
     * homeContent.
     */
    private CommonTabLayout mTabLayout;
    /**
     * Passed in params to the music floating view on every onResume and onPause.
     */
    private FrameLayout mAudioContainer;
    private BaseFragment homeFragment;  //首页
    private BaseFragment mineFragment;  //我的
    private BaseFragment flyFragment;   //飞铁兵
    private BaseFragment govFragment;   //党务
    private BaseFragment serviceFragment;//服务
    private BaseFragment mainVideoFragment;

    private HttpShowHelper httpShowHelper;

    /**
     * Drawable ids indexed by tab position; initTab reads index i for every tab title, so this
     * array and mIconSelectIds need at least as many entries as the title array.
     */
    private int[] mIconUnselectIds = {R.drawable.btn_bottom_one_nor, R.drawable.btn_bottom_two_nor,
            R.drawable.btn_bottom_three_nor, R.drawable.btn_bottom_four_nor, R.drawable.btn_bottom_five_nor};
    private int[] mIconSelectIds = {R.drawable.btn_bottom_one_sele, R.drawable.btn_bottom_two_sele,
            R.drawable.btn_bottom_three_sele, R.drawable.btn_bottom_four_sele, R.drawable.btn_bottom_five_sele};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mPostion = -1;

    /**
     * Both page views are inflated once and reused: the adapter adds these same objects to the
     * pager and destroyItem removes them, so their fragment containers survive a page being
     * recreated.
     */
    private View homeContent;
    private View flyContent;
    /**
     * Page 0 shows flyContent and page 1 shows homeContent; switchTo and the page listener toggle
     * setScrollable on it.
     */
    private MainViewPager mainVp;
    /**
     * The length of this array sets how many tabs initTab creates.
     */
    private String[] tabTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so it happens ahead of any setup the base class does there.
        StatisticsUtil.checkPermission(BaseApplication.getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void setStatusBarColor(int color) {
        // Ignores the color argument; the status bar is made translucent over the content instead,
        // with light mode set.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0,null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // Inflated with no parent and not attached, so the adapter can add each view to the
        // pager's container later.
        homeContent = LayoutInflater.from(this).inflate(R.layout.view_home,null,false);
        flyContent = LayoutInflater.from(this).inflate(R.layout.view_fly,null,false);

        mTabLayout = homeContent.findViewById(R.id.tab_layout);
        mAudioContainer=homeContent.findViewById(R.id.audioContainer);
        // mainVp comes from the activity layout itself, unlike the tab bar and audio container.
        mainVp = findViewById(R.id.mainVp);
        // Built once and reused by onResume and onPause, so both music calls get the same
        // container view.
        params = new HashMap<>();
        params.put("container", mAudioContainer);

        SystemManager.setAppRunning(true);

        // instantiateItem uses mTabLayout, homeContent and flyContent whenever the pager calls it,
        // so all three must be set before addFly attaches the adapter.
        addFly();

        // Runs 2000 ms later on the main handler. Push setup is skipped when
        // CommonConstant.BASE_APP is set, but the update check runs either way.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CommonConstant.BASE_APP) {
                    PushSettingManager.init(mContext, MainRouterHelper.isPushEnable(mContext));
                }
                MainRouterHelper.checkUpdate(mContext);
            }
        }, 2000);

        addVoiceView();

        RouterDataManager.doUserMethod(mContext, "refreshUserInfo", null);
    }

    /**
     * Attaches the adapter and opens on page 1, the tab screen, so the fly page sits to its left.
     */
    private void addFly(){
        MainAdapter mAdpater = new MainAdapter();
        mainVp.setAdapter(mAdpater);
        // false jumps without animation, so the fly page is never shown on start.
        mainVp.setCurrentItem(1,false);
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                MLog.i("state=onPageSelected="+i + "pos=" + mainVp.getCurrentItem());
                // Turns pager scrolling off on the fly page and on for the tab page; this runs on
                // every page change, whichever tab is selected.
                if(i==0){
                    mainVp.setScrollable(false);
                }
                else{
                    mainVp.setScrollable(true);
                }
                MLog.i("mainVp=="+"i="+i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // This runs only once the pager has settled on the fly page, not while it is
                // still moving. It can fire again each time the pager settles there.
                if(i==ViewPager.SCROLL_STATE_IDLE&&mainVp.getCurrentItem()==0){
                    // The tips and the "TAG_FLY_CARD_LOAD_DATA" event are tied to the pager coming
                    // to rest on page 0, not to onPageSelected.
                    FlyTipsDialog.show((ViewGroup) mainVp.getParent(),FlyTipsDialog.TYPE_CARD);
                    EventBusUtils.sendMessage(false,"TAG_FLY_CARD_LOAD_DATA");

                }
                MLog.i("state="+i + "pos=" + mainVp.getCurrentItem());
            }
        });

        // One second after setup, shows the home-type tips over the pager's parent.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                FlyTipsDialog.show((ViewGroup) mainVp.getParent(),FlyTipsDialog.TYPE_HOME);
            }
        },1000);
    }

    /**
     * The event payload is a page index: 1 returns from the fly page to the tab page with
     * animation, and 0 opens the fly page. ViewPager clamps other values into 0..1.
     */
    @Subscriber(tag = "TAG_HOME_TAB")
    public void goHome(int s){
        mainVp.setCurrentItem(s);
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets the base activity's event handling reach the @Subscriber methods
        // here.
        return true;
    }

    @Subscriber(tag = "nightMode")
    public void nightMode(Object object){
        nightModeConfig();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The splash ad's linkType picks the action: "1" opens the article detail, "3" opens the
        // in-app "/detail/link" page with the url, and "2" opens the external browser. "0", null
        // or any other value does nothing; for example, null fails "0".equals and then matches no
        // branch.
        SplashAdData data = getIntent().getParcelableExtra("data");
        if (data != null) {
            String typeLink = data.getLinkType();
            if (!"0".equals(typeLink)) {
                if ("1".equals(typeLink)) {
                    DispatchContentHelper.openDetail(this, data.getArticleId(), data.getArticleType(), data.getSysCode(), "", "", null);

                } else if ("3".equals(typeLink)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getLinkValue());
                    RouterHelper.open(mContext, "/detail/link", bundle);
                } else if ("2".equals(typeLink)) {
                    CommonUtils.startBrowser(mContext, data.getLinkValue());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public boolean useFragment() {
        return super.useFragment();
    }

    private HashMap<String, Object> params;
    @Override
    protected void onResume() {
        super.onResume();

        // Adds the floating audio view to mAudioContainer on each resume; onPause pauses it
        // through the same params map.
        RouterDataManager.doMusicMethod(this, "addFloatingAudioView", params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both the video list and the floating audio are paused whenever the activity leaves the
        // foreground.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
        RouterDataManager.doMusicMethod(this, "pauseFloatingAudioView", params);

    }

    /**
     * Builds the tab entries, taking remote icon URLs and colors from NavImageManager when it has
     * a NavImage. If it has none, the URL slots stay null and both colors stay "", so each
     * TabEntity has only the local drawables.
     */
    private void initTab() {
        String[] mIconSelectUrls = new String[5];
        String[] mIconUnSelectUrls = new String[5];
        String checkColor = "";
        String uncheckColor = "";
        NavImage navImage = NavImageManager.getInstance().getClientNavImage();
        if (navImage != null) {
            // Slot order fixes the tab order: 0 index, 1 video, 2 Jgh, 3 paper, 4 my. It must
            // match the switchTo cases.
            mIconSelectUrls[0] = navImage.getIndexCheckUrl();
            mIconUnSelectUrls[0] = navImage.getIndexUncheckUrl();
            mIconSelectUrls[1] = navImage.getVideoCheck();
            mIconUnSelectUrls[1] = navImage.getVideoUncheck();
            mIconSelectUrls[2] = navImage.getJghCheckUrl();
            mIconUnSelectUrls[2] = navImage.getJghUncheckUrl();
            mIconSelectUrls[3] = navImage.getPaperCheck();
            mIconUnSelectUrls[3] = navImage.getPaperUncheck();
            mIconSelectUrls[4] = navImage.getMyCheck();
            mIconUnSelectUrls[4] = navImage.getMyUncheck();

            checkColor = navImage.getCheckColor();
            uncheckColor = navImage.getUncheckColor();
        }
        tabTitles = getResources().getStringArray(R.array.main_tab_title_array);
        // A BASE_APP build uses the alternate title array. Either array must have at most five
        // entries, since each index i also reads the five-slot URL arrays.
        if (CommonConstant.BASE_APP) {
            tabTitles = getResources().getStringArray(R.array.main_tab_title_array_base);
        }

        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], mIconSelectIds[i], mIconUnselectIds[i], mIconSelectUrls[i], mIconUnSelectUrls[i], checkColor, uncheckColor));
        }
        mTabLayout.setTabData(mTabEntities);

        // 切换Tab
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index goes straight to switchTo, so tab order and switchTo's case order
                // must stay aligned.
                currentFragmentId = position;
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position, View tabView) {

            }
        });
    }

    /**
     * Sets up the five tab fragments. On a fresh start it creates each one and adds it under its
     * tag. On a restore it finds them by tag and reads back the saved tab. Either way the
     * transaction is executed at once, before switchTo runs.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction ft;
        int currentTabPosition = 0;
        ft = getSupportFragmentManager().beginTransaction();

        if (savedInstanceState != null) {
            homeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME);
            mineFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_MINE);
            serviceFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_SERVICE);
            govFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_GOV);
            mainVideoFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_MAIN_VIDEO);
            // They were restored before the pager added this page, so their views found no
            // content_main: attached again, they make their views here.
            for (BaseFragment f : new BaseFragment[]{mineFragment, serviceFragment, govFragment, mainVideoFragment, homeFragment}) {
                if (f != null) {
                    ft.detach(f).attach(f);
                }
            }
            // getInt returns 0 when the key is absent, since onSaveInstanceState writes it only
            // when mTabLayout exists. A saved value of 4 restores the mine tab through
            // switchTo(4).
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            homeFragment = getHomeFragment();
            mineFragment = getMineFragment();
            serviceFragment = getServiceFragment();
            govFragment = getGovFragment();
            mainVideoFragment = getMainVideoFragment();
            // All five are added in one transaction, each under its tag, so switchTo and a later
            // restore can find them by tag.
            ft.add(R.id.content_main, mineFragment, TAG_MINE);
            ft.add(R.id.content_main, serviceFragment, TAG_SERVICE);
            ft.add(R.id.content_main, govFragment, TAG_GOV);
            ft.add(R.id.content_main, mainVideoFragment, TAG_MAIN_VIDEO);
            ft.add(R.id.content_main, homeFragment, TAG_HOME);
        }
        ft.commit();


        // 立即提交此事务
        getSupportFragmentManager().executePendingTransactions();
        // switchTo runs only after executePendingTransactions, so its findFragmentByTag checks see
        // the fragments just added; otherwise they would find no tag and add second copies.
        switchTo(currentTabPosition);

        // Moves the tab bar's highlight to the same position that switchTo just showed.
        mTabLayout.setCurrentTab(currentTabPosition);
    }



    /**
     * Uses the same create-or-reattach pattern as initFragment, but for the single fly fragment in
     * R.id.fly.
     */
    private void initFlyFragment(Bundle savedInstanceState){
        FragmentTransaction ft;
        ft = getSupportFragmentManager().beginTransaction();

        if (savedInstanceState != null) {
            flyFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG_FLY);
            // Restored before the pager added this page, it found no R.id.fly for its view:
            // attached again, it makes its view here.
            if (flyFragment != null) {
                ft.detach(flyFragment).attach(flyFragment);
            }
        } else {
            //对于fly
            flyFragment = getFlyFragment();
            // R.id.fly lives in flyContent, which instantiateItem adds to the pager before calling
            // here, so the container can be found.
            ft.add(R.id.fly,flyFragment,TAG_FLY);
        }
        ft.commit();
        // 立即提交此事务
        getSupportFragmentManager().executePendingTransactions();

    }

    /**
     * Pauses any video list, then builds one transaction that hides every other tab fragment,
     * re-adds the target if the manager has none under its tag, and shows it.
     * commitAllowingStateLoss lets a switch after state saving go through instead of throwing. Any
     * position outside 0..4 falls to default, so nothing is committed, though the video pause has
     * already happened.
     */
    private void switchTo(int position) {
        RouterDataManager.doVideoMethod(this, "pauseVideoList", null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String eventCode = "";
        // Only positions 0, 1 and 2 set a code; 3 and 4 leave QTManager.PP_CODE as the previous
        // tab set it. For example, going from tab 1 to tab 4 keeps "video_pg".
        if (position >= 0) {
            if (0 == position) {
                eventCode = "home_pg";
            } else if (1 == position) {
                eventCode = "video_pg";
            } else if (2 == position) {
                eventCode = "lth_pg";
            }
            if (!TextUtils.isEmpty(eventCode)) {
                QTManager.PP_CODE = eventCode;
            }
        }
        switch (position) {
            case 0:
                mPostion = 0;
                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                if (mainVideoFragment != null) {
                    transaction.hide(mainVideoFragment);
                }
                if (serviceFragment != null) {
                    transaction.hide(serviceFragment);
                }
                if (govFragment != null) {
                    transaction.hide(govFragment);
                }
                // If the manager no longer holds a home fragment, a new instance replaces the
                // field before it is shown.
                if (getSupportFragmentManager().findFragmentByTag(TAG_HOME) == null){
                    homeFragment = getHomeFragment();
                    transaction.add(R.id.content_main, homeFragment, TAG_HOME);
                }
                transaction.show(homeFragment);
                transaction.commitAllowingStateLoss();
                // The home tab is the only one that leaves pager swiping on, so the fly page can
                // be reached by swipe only from there.
                mainVp.setScrollable(true);
                break;
            case 1:
                mPostion = 1;
                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                if (serviceFragment != null) {
                    transaction.hide(serviceFragment);
                }
                if (govFragment != null) {
                    transaction.hide(govFragment);
                }
                if (getSupportFragmentManager().findFragmentByTag(TAG_MAIN_VIDEO) == null){
                    mainVideoFragment = getMainVideoFragment();
                    transaction.add(R.id.content_main, mainVideoFragment, TAG_MAIN_VIDEO);
                }
                transaction.show(mainVideoFragment);
                transaction.commitAllowingStateLoss();
                mainVp.setScrollable(false);
                break;
            case 2:
                mPostion = 2;
                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (mainVideoFragment != null) {
                    transaction.hide(mainVideoFragment);
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                // In a BASE_APP build tab 2 shows the service fragment, the same one tab 3 shows,
                // and hides gov. Otherwise it shows gov and hides service.
                if (CommonConstant.BASE_APP) {
                    if (govFragment != null) {
                        transaction.hide(govFragment);
                    }
                    if (getSupportFragmentManager().findFragmentByTag(TAG_SERVICE) == null){
                        serviceFragment = getServiceFragment();
                        transaction.add(R.id.content_main, serviceFragment, TAG_SERVICE);
                    }
                    transaction.show(serviceFragment);
                } else {
                    if (serviceFragment != null) {
                        transaction.hide(serviceFragment);
                    }
                    if (getSupportFragmentManager().findFragmentByTag(TAG_GOV) == null) {
                        govFragment = getGovFragment();
                        transaction.add(R.id.content_main, govFragment, TAG_GOV);
                    }
                    transaction.show(govFragment);
                }
                transaction.commitAllowingStateLoss();
                mainVp.setScrollable(false);
                break;
            case 3:
                mPostion = 3;
                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (govFragment != null) {
                    transaction.hide(govFragment);
                }

                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                if(mainVideoFragment!=null){
                    transaction.hide(mainVideoFragment);
                }

                if (getSupportFragmentManager().findFragmentByTag(TAG_SERVICE) == null){
                    serviceFragment = getServiceFragment();
                    transaction.add(R.id.content_main, serviceFragment, TAG_SERVICE);
                }
                transaction.show(serviceFragment);
                transaction.commitAllowingStateLoss();
                mainVp.setScrollable(false);
                break;
            case 4:
                mPostion = 4;

                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (mainVideoFragment != null) {
                    transaction.hide(mainVideoFragment);
                }
                if (govFragment != null) {
                    transaction.hide(govFragment);
                }
                if (serviceFragment != null) {
                    transaction.hide(serviceFragment);
                }
                // The mine fragment is rebuilt the same way when its tag is missing, then shown
                // while the other four are hidden.
                if (getSupportFragmentManager().findFragmentByTag(TAG_MINE) == null){
                    mineFragment = getMineFragment();
                    transaction.add(R.id.content_main, mineFragment, TAG_MINE);
                }
                transaction.show(mineFragment);
                transaction.commitAllowingStateLoss();
                mainVp.setScrollable(false);
                break;
            default:
                break;
        }
    }

    /**
     * Each getter returns a new instance from its router path, cast to BaseFragment, so each path
     * must resolve to a BaseFragment. Home always gets "logo" and "bg", set to "" when
     * NavImageManager lacks them.
     */
    public BaseFragment getHomeFragment() {
        Bundle bundle = new Bundle();
        String logo = "";
        String bg = "";
        if (NavImageManager.getInstance().getIndexLogo() != null) {
            logo = NavImageManager.getInstance().getIndexLogo().getBackGroundUrl();
        }
        if (NavImageManager.getInstance().getIndexTop() != null) {
            bg = NavImageManager.getInstance().getIndexTop().getBackGroundUrl();
        }
        bundle.putString("logo", logo);
        bundle.putString("bg", bg);

        return (BaseFragment) RouterHelper.open(this, "/news/home", bundle);
    }

    public BaseFragment getMineFragment() {
        NavImage navImage = NavImageManager.getInstance().getMineTop();
        Bundle bundle = new Bundle();
        if (navImage != null) {
            // Unlike home, "bg" is put only when a mine NavImage exists, so otherwise the fragment
            // gets no such key.
            bundle.putString("bg", navImage.getBackGroundUrl());
        }
        return (BaseFragment) RouterHelper.open(this, "/mine/mine_fragment", bundle);
    }

    public BaseFragment getPaperFragment() {
        return (BaseFragment) RouterHelper.open(this, "/paper/fragment");
    }

    public BaseFragment getServiceFragment() {
        return (BaseFragment) RouterHelper.open(this, "/news/NEWS_SERVICE_INDEX");
    }

    public BaseFragment getGovFragment() {
        return (BaseFragment) RouterHelper.open(this, "/gov/home");
    }

    public BaseFragment getFlyFragment(){
        return (BaseFragment) RouterHelper.open(this, "/fly/FLY_CARD");
    }

    public BaseFragment getMainVideoFragment() {
        return (BaseFragment) RouterHelper.open(this, "/news/NEWS_VIDEO_TAB");
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private final long APP_EXIT_TIMER = 2 * 1000;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key-down is handled here and returns false without calling super, so the
        // default handling never receives it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In landscape the back press goes only to the video player, and the exit timer is
            // left unchanged.
            if (DeviceParameter.isLand(this)) {
                RouterDataManager.doVideoMethod(this, "onBackPressd", null);
            } else {

                // With exitTime 0, a press at 10000 ms shows the toast and stores 10000. A press
                // at 11500 is 1500 ms later, within 2000, so the app exits. A press at 12500 is
                // 2500 ms later, which shows the toast again.
                if (System.currentTimeMillis() - exitTime > APP_EXIT_TIMER) {
                    ToastUtils.showShort(getApplicationContext(), getString(R.string.app_exit_notify_text));
                    exitTime = System.currentTimeMillis();
                } else {
                    //退出播放器
                    RouterDataManager.doVideoMethod(this, "exit", null);
                    RouterDataManager.doMusicMethod(this, "exit", null);
                    // Resets process-wide flags before closing, so a later launch in the same
                    // process does not see them still set.
                    SystemManager.setAppRunning(false);
                    SystemManager.setIsOpenSplash(false);
                    StyleManager.setStyleDark(false);
                    CommonConstant.showOrgRecommend = false;
                    CommonConstant.show24News = false;
                    //清除应用栈中的Activity
                    ArmsUtils.obtainAppComponentFromContext(this).appManager().killAll();
                    finish();
                }
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTabLayout != null) {
            // Read back in initFragment as currentTabPosition when the activity is recreated.
            outState.putInt("HOME_CURRENT_TAB_POSITION", mTabLayout.getCurrentTab());
        }
    }

    @Override
    protected void onDestroy() {
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);//关闭一个视频，主要关闭竖屏
        RouterDataManager.doVoiceMethod(mContext, "destory", null);
        // Detached only if it was ever set.
        if (httpShowHelper != null) {
            httpShowHelper.detatch();
        }
        super.onDestroy();
    }

    /**
     * Uses its own local map holding R.id.textSpeak from the activity layout, separate from the
     * audio params field.
     */
    private void addVoiceView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", findViewById(R.id.textSpeak));
        RouterDataManager.doVoiceMethod(mContext, "addFloatingView", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000 with RESULT_OK, the result intent's "path" is opened as a route with
        // all of its extras. An empty or missing path, or a null intent, does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        RouterHelper.open(mContext, path, data.getExtras());
                    }
                }
            }
        }
    }

    /**
     * Fixed two-page adapter whose pages are the prebuilt views. instantiateItem adds the view
     * first, then runs that page's setup, so the setup repeats whenever the pager instantiates the
     * page again.
     */
    class MainAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if(position==0){
                container.addView(flyContent);
                initFlyFragment(savedInstanceState);
                return flyContent;
            }
            else{
                container.addView(homeContent);
                // initTab runs first because initFragment ends with mTabLayout.setCurrentTab,
                // which needs the tab data already set.
                initTab();
                initFragment(savedInstanceState);
                return homeContent;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view without destroying it, so instantiateItem can add the same view
            // again.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its view itself, so identity comparison is enough.
            return view == o;
        }
    }

}
