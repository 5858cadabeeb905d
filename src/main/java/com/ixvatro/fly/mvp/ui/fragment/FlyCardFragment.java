/*
 * Shows a card-style channel browser built from two linked pagers: a gallery of channel tabs and a
 * content pager of per-channel list fragments. Each pager's page-change listener moves the other
 * to the same position. Channels come from TopChannelManager, are filtered once and cached in
 * newList, and setTabData builds both pagers at the same start index. Event-bus messages drive
 * loading, city updates and card selection. selectCard stores the shown NewsData in
 * currentNewsData, which the comment, voice, like and share controls read when clicked.
 */
package com.ixvatro.fly.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.fly.R;
import com.ixvatro.fly.manager.FlyReadManager;
import com.ixvatro.fly.mvp.ui.adapter.FlyContentAdapter;
import com.ixvatro.fly.widget.ViewPagerGallery;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.manager.TopChannelManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Registered with ARouter under this path so it can be created by path rather than by class.
 */
@Route(path = "/fly/FLY_CARD")
public class FlyCardFragment extends BaseViewFragment {
    private ShareButton mShareBtn;
    private ViewPagerGallery viewPagerGallery;
    private ImageView mVoice;
    private ViewPager mContentVp;
    private FlyContentAdapter mContentAdapter;
    /**
     * Null until the first setTabData call, then reused by every later call; selectCity changes
     * its local entry in place.
     */
    private List<TopChannelData> newList;
    /**
     * Shared start position for both pagers, recomputed by every setTabData call.
     */
    private int startIndex = 0;
    /**
     * True once setTabData has built the full content pager; the home click sets it back to false,
     * and it survives recreation through onSaveInstanceState.
     */
    private boolean isVisible = false;
    private RelativeLayout mCommentLay;
    private ImageView mComment;
    private TextView mCommentNum;
    private RelativeLayout mZanLay;
    private ImageView mZan;
    private TextView mZanNum;
    /**
     * Kept from onCreate because initView receives only the root view and needs it to restore
     * isVisible.
     */
    private Bundle savedInstanceState;
    /**
     * Last card received through TAG_FLY_SELECT_CARD; null until then, so the comment and voice
     * clicks do nothing.
     */
    private NewsData currentNewsData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        MLog.i("FlyCardFragment onSaveInstanceState=");
        if (outState != null) {
            // Read back in initView under the same key to decide whether to rebuild the pagers
            // after recreation.
            outState.putBoolean("isVisible", isVisible);
        }
    }

    @Override
    public void initView(View rootView) {
        MLog.i("FlyCardFragment initView=");
        View needOffsetView = rootView.findViewById(R.id.statusBar);
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        needOffsetView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mContext);

        mContentVp = (ViewPager) rootView.findViewById(R.id.contentVp);
        viewPagerGallery = (ViewPagerGallery) rootView.findViewById(R.id.viewPager);

        mCommentLay = (RelativeLayout) rootView.findViewById(R.id.commentLay);
        mComment = (ImageView) rootView.findViewById(R.id.comment);
        mCommentNum = (TextView) rootView.findViewById(R.id.commentNum);
        mZanLay = (RelativeLayout) rootView.findViewById(R.id.zanLay);
        mZan = (ImageView) rootView.findViewById(R.id.zan);
        mZanNum = (TextView) rootView.findViewById(R.id.zanNum);

        mShareBtn = (ShareButton) rootView.findViewById(R.id.shareBtn);
        mVoice = (ImageView) rootView.findViewById(R.id.voice);

        // Both pagers keep two pages alive on each side of the current one.
        mContentVp.setOffscreenPageLimit(2);
        viewPagerGallery.setOffscreenPageLimit(2);

        rootView.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home click: notifies the home tab, saves read state, marks the pagers as not
                // built, then 150 ms later rebuilds only the gallery and asks the lists to clear.
                EventBusUtils.sendMessage(1, "TAG_HOME_TAB");
                FlyReadManager.doSaveDb();
                isVisible = false;
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing true takes the gallery-only path, which removes both page
                        // listeners and does not add them back. The pagers stay unlinked until a
                        // full rebuild.
                        setTabData(true);
                        EventBusUtils.sendMessage(0, "TAG_FLY_CLEAR_LIST");
                    }
                }, 150);
            }
        });

        // On recreation, a null argument makes setTabData do a full rebuild, but only when the
        // pagers had been built before.
        if (savedInstanceState != null) {
            isVisible = savedInstanceState.getBoolean("isVisible", false);
            if (isVisible) {
                setTabData(null);
            }
        }

        mCommentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment list with the current card's fields; the count is passed as a
                // string and the share button is hidden on that page.
                if (currentNewsData != null) {
                    Bundle urlBundle = new Bundle();
                    urlBundle.putString("title", currentNewsData.getTitle());
                    urlBundle.putString("date", currentNewsData.getDate());
                    urlBundle.putString("source", currentNewsData.getSource());
                    urlBundle.putString("authors", currentNewsData.getAuthors());
                    urlBundle.putString("articleId", currentNewsData.getArticleId());
                    urlBundle.putString("sysCode", currentNewsData.getSysCode());
                    urlBundle.putString("categoryId", currentNewsData.getCategoryId());
                    urlBundle.putString("count", currentNewsData.getComments() + "");//评论数量
                    urlBundle.putString("categoryName", currentNewsData.getCategoryName());
                    urlBundle.putBoolean("showShare", false);
                    ShareParams shareParams = articleDataToShare(currentNewsData);
                    urlBundle.putParcelable("shareParams", shareParams);
                    RouterHelper.open(getContext(), "/comment/list", urlBundle);
                }
            }
        });

        mVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentNewsData == null) {
                    return;
                }
                // Asks the detail module, through the router, to play the article's voice; both
                // callback methods are empty.
                HashMap params = new HashMap();
                params.put("articleId", currentNewsData.getArticleId());
                params.put("callBack", new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
                RouterDataManager.doDetailMethod(mContext, "doDetailVoice", params);
            }
        });

        // Hides the parents of the share and voice views so their whole containers disappear, not
        // just the icons.
        if (CommonConstant.BASE_APP) {//基础版不需要下面评论、赞等功能
            mCommentLay.setVisibility(View.GONE);
            mZanLay.setVisibility(View.GONE);
            ((View) mShareBtn.getParent()).setVisibility(View.GONE);
            ((View) mVoice.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Saves the position of the list that is currently shown in the content pager.
     */
    public void saveFirst() {
        saveFirst(mContentVp.getCurrentItem());
    }

    private void saveFirst(int index) {
        // instantiateItem is used only to get the fragment at index. The cast requires every page
        // of the content adapter to be a FlyListFragment, and the adapter must already be set by a
        // full setTabData.
        FlyListFragment frag = (FlyListFragment) mContentVp.getAdapter().instantiateItem(mContentVp, index);
        if (frag != null) {
            frag.saveFirst();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flycard;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Subscriber(tag = "TAG_FLY_CARD_LOAD_DATA")
    public void setTabData(Object onlyTabObj) {
        boolean onlyTab = false;
        if (onlyTabObj != null) {
            onlyTab = (boolean) onlyTabObj;
        }
        // Filtering runs only while newList is null. The branch order matters: a "local" channel
        // is renamed to the selected city and kept even if it has children JSON or a redirect URL,
        // because its branch is tested first.
        if (newList == null) {
            newList = TopChannelManager.getInstance().getAllChannel();
            Iterator<TopChannelData> iterator = newList.iterator();
            while (iterator.hasNext()) {
                TopChannelData item = iterator.next();
                if ("local".equals(item.getSlug())) {
                    item.setCategoryId(LocateUtils.getSelectedCityID());
                    item.setName(LocateUtils.getSelectedCityName());
                } else if ("ask".equals(item.getSlug())) {//删除问政
                    iterator.remove();
                } else if ("recnews".equals(item.getSlug())) {//删除推荐
                    iterator.remove();
                } else if ("live".equals(item.getSlug())) {//删除直播
                    iterator.remove();
                } else if (CheckUtils.isNoEmptyStr(item.getChildrenJson())) {//删除有自列表的
                    iterator.remove();
                } else if ("listening".equals(item.getSlug())) {//删除听新闻
                    iterator.remove();
                } else if (CheckUtils.isNoEmptyStr(item.getRedirectUrl())) {//删除跳转页面的频道
                    iterator.remove();
                }

            }
        }
        // Same index for both pagers, for example 10 channels give 10 * 25 + 1 = 251.
        startIndex = newList.size() * 25 + 1;
        // Listeners are detached before the jumps below so neither pager's setCurrentItem is
        // mirrored onto the other.
        mContentVp.removeOnPageChangeListener(contentListener);
        viewPagerGallery.removeOnPageChangeListener(galleryListener);
        if (onlyTab) {
            viewPagerGallery.setData(newList);
            viewPagerGallery.setCurrentItem(startIndex, false);
        } else {
            // Each full rebuild creates a new adapter on the child fragment manager and replaces
            // the old one.
            mContentAdapter = new FlyContentAdapter(getChildFragmentManager());
            mContentAdapter.setData(newList);
            mContentVp.setAdapter(mContentAdapter);
            mContentVp.setCurrentItem(startIndex, false);
            viewPagerGallery.setData(newList);
            viewPagerGallery.setCurrentItem(startIndex, false);
            // Listeners are re-attached through setListener only on this path.
            isVisible = true;
            setListener();
        }
    }

    /**
     * Removing before adding keeps each listener registered once, even when setTabData runs again
     * before the delay ends. Page changes in the first 600 ms are not mirrored.
     */
    private void setListener() {
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentVp.removeOnPageChangeListener(contentListener);
                viewPagerGallery.removeOnPageChangeListener(galleryListener);
                mContentVp.addOnPageChangeListener(contentListener);
                viewPagerGallery.addOnPageChangeListener(galleryListener);
            }
        }, 600);
    }

    /**
     * Positions are mirrored unchanged, so the content and gallery adapters must map each index to
     * the same channel.
     */
    ViewPager.OnPageChangeListener contentListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            viewPagerGallery.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once a swipe settles, saves the new current list's position.
                saveFirst();
            }
        }
    };

    ViewPager.OnPageChangeListener galleryListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors a gallery selection onto the content pager at the same index.
            mContentVp.setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean needLazy() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Gives callers direct access to the content pager.
     */
    public ViewPager getContentVp() {
        return mContentVp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(tag = "tag_update_local")//单个刷新地方频道id
    private void selectCity(Object o) {
        try {
            if (newList != null) {
                for (TopChannelData t : newList) {
                    if ("local".equals(t.getSlug())) {
                        t.setCategoryId(LocateUtils.getSelectedCityID());
                        t.setName(LocateUtils.getSelectedCityName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the bottom-bar state for the last card; before any selection this is null and
        // returns at once.
        selectCard(currentNewsData);
    }

    @Subscriber(tag = "TAG_FLY_SELECT_CARD")
    private void selectCard(Object obj) {
        if (obj == null) {
            return;
        }
        NewsData newsData = (NewsData) obj;
        MLog.i("selectCard title=" + newsData.getListTitle());
        currentNewsData = newsData;
        if ("subject".equals(currentNewsData.getType())) {
            mCommentLay.setEnabled(false);
            mComment.setSelected(false);
            mCommentNum.setText("");

            mZanLay.setEnabled(false);
            mZan.setSelected(false);
            mZan.setActivated(false);
            mZanNum.setText("");

            mVoice.setEnabled(false);

            mCommentLay.setAlpha(0.5f);
            mZanLay.setAlpha(0.5f);
            ((View) mVoice.getParent()).setAlpha(0.5f);
        } else {
            mCommentLay.setEnabled(true);
            mZanLay.setEnabled(true);

            mCommentLay.setAlpha(1f);
            mZanLay.setAlpha(1f);

            if (currentNewsData.isVoice()) {
                mVoice.setEnabled(true);
                ((View) mVoice.getParent()).setAlpha(1f);
            } else {
                mVoice.setEnabled(false);
                ((View) mVoice.getParent()).setAlpha(0.5f);
            }

            setCommentNum(currentNewsData.getComments(), mCommentNum);
            mComment.setSelected(currentNewsData.getComments() > 0);

            HashMap params = new HashMap();
            params.put("articleId", currentNewsData.getArticleId());
            params.put("sysCode", currentNewsData.getSysCode());
            params.put("type", currentNewsData.getType());

            // Shows the larger of the server count and the cached count, for example server 5 and
            // cache 6 show 6, server 7 and cache 6 show 7. The larger value is written back into
            // the card.
            int webNum = currentNewsData.getLikes();
            Object cacheObj = RouterDataManager.doDetailMethod(mContext, "getPraiseNum", params);
            int cacheNum = cacheObj != null ? (int) cacheObj : 0;
            // A null isPraise result counts as not liked.
            Object sf = RouterDataManager.doDetailMethod(mContext, "isPraise", params);
            boolean isSupport = false;
            if (sf != null) {
                isSupport = (boolean) sf;
            }
            if (cacheNum > webNum) {
                currentNewsData.setLikes(cacheNum);
            }
            setPhraiseNum(currentNewsData.getLikes(), mZanNum);
            mZan.setSelected(isSupport);
            mZan.setActivated(currentNewsData.getLikes() > 0);

            // Already-liked cards disable the like button, so each card can be liked once from
            // here.
            mZanLay.setEnabled(!isSupport);
            // The listener is replaced on each selection and reads currentNewsData when clicked. A
            // "subject" card keeps the old listener but its layout is disabled.
            mZanLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap params = new HashMap();
                    params.put("articleId", currentNewsData.getArticleId());
                    params.put("sysCode", currentNewsData.getSysCode());
                    params.put("type", currentNewsData.getType());
                    params.put("num", currentNewsData.getLikes());
                    params.put("callBack", new RouterDataCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // On success the count is raised by one locally and the button stays
                            // locked.
                            mZanLay.setEnabled(false);
                            mZan.setSelected(true);
                            mZan.setActivated(true);
                            currentNewsData.setLikes(currentNewsData.getLikes() + 1);
                            setPhraiseNum(currentNewsData.getLikes(), mZanNum);
                        }

                        @Override
                        public void onFailed(String msg) {
                        }
                    });
                    RouterDataManager.doDetailMethod(mContext, "praise", params);
                }
            });
        }
        // Share image creation is turned off only for "link" cards.
        mShareBtn.setCreateImg(!"link".equals(currentNewsData.getType()));
        mShareBtn.setData(articleDataToShare(currentNewsData));
    }

    /**
     * 0 hides the view and sets empty text; above 999 shows "999+", for example 1500 gives "999+"
     * and 42 gives "42". Negative values are shown unchanged.
     */
    public static void setCommentNum(int comment, TextView tvNum) {
        tvNum.setVisibility(View.VISIBLE);
        String tmp = "";
        if (comment == 0) {
            tvNum.setVisibility(View.INVISIBLE);
        } else if (comment > 999) {
            tmp = "999+";
        } else {
            tmp = "" + comment;
        }
        tvNum.setText(tmp);
    }

    /**
     * Same rules as setCommentNum, applied to like counts.
     */
    public static void setPhraiseNum(int likes, TextView tvNum) {
        tvNum.setVisibility(View.VISIBLE);
        String tmp = "";
        if (likes == 0) {
            tvNum.setVisibility(View.INVISIBLE);
        } else if (likes > 999) {
            tmp = "999+";
        } else {
            tmp = "" + likes;
        }
        tvNum.setText(tmp);
    }

    /**
     * Builds share data from the card's title, id, description, URL and system code, plus the
     * first image when the list has one.
     */
    public ShareParams articleDataToShare(NewsData articleDetailData) {
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(articleDetailData.getListTitle());
        builder.setArticleId(articleDetailData.getArticleId());
        builder.setText(articleDetailData.getDescription());
        builder.setUrl(articleDetailData.getShareUrl());
        builder.setSysCode(articleDetailData.getSysCode());

        if (CheckUtils.isNoEmptyList(articleDetailData.getImages())) {
            builder.setImageUrl(articleDetailData.getImages().get(0));
        }

        if ("audio".equals(articleDetailData.getType())) {//音频
            if (CheckUtils.isNoEmptyList(articleDetailData.getMedias())) {
                // The audio URL is the first resource of the first media. Only the media list is
                // checked for emptiness, so that media must contain at least one resource.
                builder.setMusicUrl(articleDetailData.getMedias().get(0).getResources().get(0).getUrl());
            }
        } else if ("video".equals(articleDetailData.getType())) {//视频
            builder.setShareType("video");
        }

        // Category name and share image travel as extra share parameters.
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryName", articleDetailData.getCategoryName());
        params.put("shareImage", articleDetailData.getShareImage());
        builder.setParams(params);
        return builder.build();
    }
}
