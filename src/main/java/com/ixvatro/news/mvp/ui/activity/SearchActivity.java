/*
 * Runs a search screen in one of two modes chosen by the launching intent: news mode, with hot
 * words, a tabbed pager of result pages and a scope/sort picker, or ask mode, which hides the
 * pager and hosts a single ask-list fragment. Searches come from typed text, the hint, voice input
 * or tapped history and hot words, and all go through search(). search() records the keyword in a
 * five-entry history and broadcasts it on the event bus. A TAG_SEARCH_RESULT event then swaps the
 * keyword panel for the results. The history is kept in a file cache under a per-mode key and
 * written back only when back() runs.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.ask.mvp.ui.fragment.AskListFragment;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.commonview.widget.tablayout.listener.OnSlidingTablistener;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.KeyWord;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.TextSwitcherHelper;
import com.ixvatro.news.mvp.ui.fragment.SearchFragment;
import com.ixvatro.news.mvp.ui.fragment.SearchSmallVideoFragment;
import com.ixvatro.news.widget.HotWordsView;
import com.ixvatro.news.widget.SearchSelectPopView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
 * Screen reached through the router path /news/search; it draws its own search bar, so the shared
 * toolbar is switched off.
 */
@Route(path = "/news/search")
public class SearchActivity extends BaseToolBarActivity {


    private TextView mCancel;
    private ImageView mBtnVoice;
    private EditText mEditText;
    private ViewPager mViewPager;
    private SlidingTabLayout mTab;
    /**
     * The last keyword searched. It is reused when the scope or sort changes and is passed to
     * pager fragments when they are built, so it is null before the first search.
     */
    private String mCurrentKeyword;
    /**
     * Cache key for the history; onCreate appends the search mode to it, so each mode keeps its
     * own list.
     */
    public String HISTORY_KEY = "search_history";
    /**
     * Recent keywords, newest first, with no duplicates and at most five entries; it is loaded
     * from and saved to the file cache under HISTORY_KEY.
     */
    private ArrayList<String> currentSearchHistory = new ArrayList<>();
    private ImageView mDeleteIcon;
    private View mContentLay;

    private HotWordsView mHistoryWord;
    private View mKeywordLay;
    private HotWordsView mHotWord;
    /**
     * True only when news mode received a non-empty keyword extra to use as the hint; an empty
     * search then falls back to that hint.
     */
    private boolean hasHotKey = false;
    private View mAskTips;
    private View mNewsTips;
    /**
     * 1 selects news mode and any other value selects ask mode; it defaults to 1 when the extra is
     * missing.
     */
    private int searchNewsType = 1;
    private String searchType;
    private String searchScope = "1";
    private String searchSort = "1";
    private SearchSelectPopView mSearchSelectPopView;
    /**
     * Hot words fetched from the network, handed back to the caller in back() when getNetHw is
     * set.
     */
    private ArrayList<KeyWord> tmp;
    private SearchSelectPopView searchSelectPopView;
    private boolean getNetHw;

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the mode and history key are set before the
        // base class runs its own setup.
        searchType = getIntent().getStringExtra("key_search_type");
        searchNewsType = getIntent().getIntExtra("search_news_type", 1);
        // Example: search_news_type 2 gives the key search_history2.
        HISTORY_KEY += searchNewsType;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCancel = (TextView) findViewById(R.id.cancel);
        mBtnVoice = (ImageView) findViewById(R.id.btnVoice);
        mEditText = (EditText) findViewById(R.id.editText);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mContentLay = findViewById(R.id.contentLay);
        mDeleteIcon = (ImageView) findViewById(R.id.iv_delete);
        mHistoryWord = (HotWordsView) findViewById(R.id.historyWord);
        mKeywordLay = findViewById(R.id.keywordLay);
        mHotWord = (HotWordsView) findViewById(R.id.hotWord);
        mAskTips = findViewById(R.id.askTips);
        mNewsTips = findViewById(R.id.newsTips);
        mSearchSelectPopView = (SearchSelectPopView) findViewById(R.id.selectPop);
        // The pager, tab strip and scope/sort picker are built in both modes; ask mode only hides
        // them afterwards.
        mViewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        mSearchSelectPopView.setOnSearchSelectListener(new SearchSelectPopView.OnSearchSelectListener() {
            @Override
            public void onSelect(String scope, String sort) {
                searchScope = scope;
                searchSort = sort;
                search(mCurrentKeyword);
            }
        });
        mTab.setOnSlidingTablistener(new OnSlidingTablistener() {
            @Override
            public void onTabSelect(int position, View tab) {

            }

            @Override
            public void onTabUnSelect(int position, View tab) {

            }

            @Override
            public void onTabCreate(int position, View tab, TextView titleTv) {
                ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();
                // Tabs 2 and 5 get 72dp and the others 56dp, to make room for their titles.
                if (position == 2 || position == 5) {
                    layoutParams.width = DeviceParameter.dip2px(mContext, 72);
                } else {
                    layoutParams.width = DeviceParameter.dip2px(mContext, 56);
                }
            }
        });
        mTab.setViewPager(mViewPager);
        //所有Fragment都不销毁
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Edge swiping is turned off on the first page and on for the rest, and any
                // playing video list is paused through the router on every page change.
                setSwipeFromEdge(position != 0);
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mHistoryWord.findViewById(R.id.his_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing affects only the in-memory list; the cache is overwritten with the
                // emptied list when back() runs.
                currentSearchHistory.clear();
                showHistoryAndKeyWord();
            }
        });
        mHistoryWord.setOnClickHotWordView(new HotWordsView.OnClickHotWordView() {
            @Override
            public void onClick(int position, String view) {
                onClickHistory(view);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showHistoryAndKeyWord();
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the clear icon while there is text and the voice button when the field is
            // empty.
            public void afterTextChanged(Editable s) {
                String content = mEditText.getText().toString();
                if (content.length() > 0) {
                    mDeleteIcon.setVisibility(View.VISIBLE);
                    mBtnVoice.setVisibility(View.INVISIBLE);
                } else {
                    mDeleteIcon.setVisibility(View.INVISIBLE);
                    mBtnVoice.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when nothing is searched. Empty or blank
                // input searches the hint only when it came from the keyword extra, because a
                // layout hint alone must not trigger a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String tmp = mEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(tmp)) {
                        search(tmp);
                    } else {
                        String hint = mEditText.getHint().toString();
                        if (!TextUtils.isEmpty(hint) && hasHotKey) {
                            search(hint);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mHotWord.setOnClickHotWordView(new HotWordsView.OnClickHotWordView() {
            @Override
            public void onClick(int position, String view) {
                onClickHistory(view);
            }
        });

        // The keyword extra becomes the hint only in news mode.
        String hotkey = getIntent().getStringExtra("keyword");
        if (searchNewsType == 1 && !TextUtils.isEmpty(hotkey)) {
            hasHotKey = true;
            mEditText.setHint(hotkey);
        }
        // History is read now but added after the mode setup, so it is in place before the field
        // requests focus and the focus listener shows it.
        ArrayList<String> tmp = (ArrayList<String>) FileCache.getCache(HISTORY_KEY);

        if (searchNewsType != 1) {

            mHotWord.setVisibility(View.GONE);
            mTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mAskTips.setVisibility(View.VISIBLE);
            mNewsTips.setVisibility(View.INVISIBLE);
            findViewById(R.id.askContent).setVisibility(View.VISIBLE);
            // On recreation the fragment manager restores the ask-list fragment, so it is added
            // only on a fresh start to avoid a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.askContent, new AskListFragment()).commitAllowingStateLoss();
            }
        } else {
            mAskTips.setVisibility(View.INVISIBLE);
            mNewsTips.setVisibility(View.VISIBLE);
            ArrayList<KeyWord> hotList = getIntent().getParcelableArrayListExtra("data");
            // Hot words passed in the intent are shown at once and then replaced by the fetched
            // list. setTmp keeps the fetched list so back() can return it.
            setHotList(hotList);
            TextSwitcherHelper.fetchData(new TextSwitcherHelper.OnFetchDataCallBack() {
                @Override
                public void onSuccess(ArrayList<KeyWord> tmp) {
                    setTmp(tmp);
                    setHotList(tmp);
                }
            });

        }
        if (CheckUtils.isNoEmptyList(tmp)) {
            currentSearchHistory.addAll(tmp);
        }
        mEditText.requestFocus();
        mBtnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                // Recognised speech is put in the field and searched straight away; a failure is
                // ignored.
                params.put("callBack", new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        mEditText.setText(data.toString());
                        search(data.toString());
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
                RouterDataManager.doVoiceMethod(mContext, "showDialog", params);
            }
        });

        // A voice launch opens the speech dialog at once; any other launch focuses the field and
        // opens the keyboard.
        if (searchType != null && searchType.equals("value_search_type_voice")) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("callBack", new RouterDataCallBack() {

                @Override
                public void onSuccess(Object data) {
                    mEditText.setText(data.toString());
                    search(data.toString());
                }

                @Override
                public void onFailed(String message) {

                }
            });
            RouterDataManager.doVoiceMethod(mContext, "showDialog", params);
        } else {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            CommonUtils.showKeyBoard(mEditText, this);
        }

        if (CommonConstant.BASE_APP){
            mBtnVoice.setVisibility(View.INVISIBLE);
        }
        // The previous page code is saved here and restored in back().
        QTManager.LAST_PP_CODE = QTManager.PP_CODE;
        QTManager.PP_CODE = "search_pg";

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setTmp(ArrayList<KeyWord> tmp) {
        // Marks that network hot words arrived, so back() forwards them.
        getNetHw = true;
        this.tmp = tmp;
    }

    /**
     * Shows the titles of the given hot words; a null or empty list passes null to the view.
     */
    public void setHotList(ArrayList<KeyWord> hotList) {
        if (CheckUtils.isNoEmptyList(hotList)) {
            ArrayList<String> hotTmp = new ArrayList<>();
            for (KeyWord keyWord : hotList) {
                hotTmp.add(keyWord.getTitle());
            }
            mHotWord.setData(hotTmp);
        } else {
            mHotWord.setData(null);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Shows the history as a copy of the list, so later changes to currentSearchHistory do not
     * alter what was handed over. The keyword panel stays visible while either the history or the
     * hot words are visible, and results are hidden while it shows.
     */
    private void showHistoryAndKeyWord() {
        if (currentSearchHistory.size() == 0) {
            mHistoryWord.setData(null);
            mHistoryWord.setVisibility(View.GONE);
        } else {
            ArrayList<String> tmp = new ArrayList<>();
            for (String item : currentSearchHistory) {
                tmp.add(item);
            }
            MLog.s("showHistory1=" + currentSearchHistory.toString());
            mHistoryWord.setData(tmp);
            mHistoryWord.setVisibility(View.VISIBLE);
        }
        if (mHistoryWord.getVisibility() == View.VISIBLE || mHotWord.getVisibility() == View.VISIBLE) {
            mKeywordLay.setVisibility(View.VISIBLE);
        } else {
            mKeywordLay.setVisibility(View.GONE);
        }
        mContentLay.setVisibility(View.GONE);
    }

    /**
     * Called by the event bus when results arrive under TAG_SEARCH_RESULT; it ends the loading
     * state started by search().
     */
    @Subscriber(tag = "TAG_SEARCH_RESULT")
    public void showResult(Object object) {
        mKeywordLay.setVisibility(View.GONE);
        mContentLay.setVisibility(View.VISIBLE);
        hideProgressBar();
    }

    /**
     * Reports the search to analytics and moves the keyword to the front of the history. It then
     * broadcasts keyword, scope and sort under TAG_SEARCH, hides the keyboard and shows the
     * results area with a progress bar until showResult runs. Example: history [a,b,c,d,e] and
     * keyword c gives [c,a,b,d,e]; keyword f gives [f,c,a,b,d,e] and then drops index 5, leaving
     * [f,c,a,b,d].
     */
    private void search(String keyWord) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("search_key", keyWord);
        StatisticsUtil.onEvent(this, "search", hashMap);
        mCurrentKeyword = keyWord;
        // Clearing focus here means a later tap on the field refocuses it, and the focus listener
        // brings back the keyword panel.
        mEditText.clearFocus();
        if (currentSearchHistory.contains(mCurrentKeyword)) {
            currentSearchHistory.remove(mCurrentKeyword);
        }
        currentSearchHistory.add(0, mCurrentKeyword);
        if (currentSearchHistory.size() > 5) {
            currentSearchHistory.remove(5);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", mCurrentKeyword);
        map.put("scope", searchScope);
        map.put("sort", searchSort);
        EventBusUtils.sendMessage(map, "TAG_SEARCH");
        CommonUtils.hideSoftInput(this);
        mKeywordLay.setVisibility(View.GONE);
        mContentLay.setVisibility(View.VISIBLE);
        showProgressBar();
        RecommendAnalysisUtils.eventSearch(this, keyWord, "", "");
        FZAnalyticsUtil.getInstance().eventArticleSearch(keyWord);
    }

    /**
     * Runs the search before filling the field; setting the text only toggles the clear and voice
     * icons and does not search again.
     */
    public void onClickHistory(String keyWord) {
        search(keyWord);
        mEditText.setText(keyWord);
    }

    /**
     * Records the result click for recommendation analytics, then opens the article's detail page
     * with its id, type, system code, category, link and title.
     */
    public void onClickNews(NewsData newsData) {
        RecommendAnalysisUtils.eventSearchClick(mContext, newsData.getArticleId());
        DispatchContentHelper.openDetail(mContext, newsData.getArticleId(), newsData.getType(), newsData.getSysCode(), newsData.getCategoryId(), newsData.getLink(), newsData.getTitle(), null, "搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void back() {
        QTManager.PP_CODE = QTManager.LAST_PP_CODE;
        if (getNetHw){
            EventBusUtils.sendMessage(tmp, "TAG_INTENT_HOT_WORD_DATA");
        }
        FileCache.putCache(HISTORY_KEY, currentSearchHistory);
        super.back();
    }

    /**
     * Builds one results page per title. Each page gets its content type, the current keyword, the
     * page code and the tab title as arguments.
     */
    class SearchPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles = new String[]{"综合", "视频", "小视频", "图集", "话题", "龙头号"};

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            String type = "";
            String sysType = "";
            // Positions 0 and 5 both use an empty type; only position 5 adds the orgcms system
            // type.
            if (position == 0) {
                type = "";
            } else if (position == 1) {
                type = "video";
            } else if (position == 2) {
                type = "smallVideo";
            } else if (position == 3) {
                type = "image";
            } else if (position == 4) {
                type = "theme";
            } else if (position == 5) {
                type = "";
                sysType = "orgcms";
            }
            bundle.putString("type", type);
            bundle.putString("keyWord", mCurrentKeyword);
            bundle.putString("sysType", sysType);
            bundle.putString("pgCode", "search_pg");
            bundle.putString("channelName", titles[position]);
            Fragment fragment;
            // Position 2 uses the small-video results fragment; every other page uses
            // SearchFragment.
            if (position == 2) {
                fragment = new SearchSmallVideoFragment();
            } else {
                fragment = new SearchFragment();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
