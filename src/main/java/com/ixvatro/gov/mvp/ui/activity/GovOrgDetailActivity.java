/*
 * Shows one government organisation: a header with logo, name, introduction and subscribe button,
 * plus a tab pager of news categories. initData reads the "id" extra and requests details, and
 * onGetOrgDetailResult fills the header, the category tabs and the subscription state. That state
 * lives in isSub, is reread from GovSubUtils on every resume, and is toggled through subClick,
 * which redraws both header copies. A compact header copy appears once the large logo scrolls
 * away. Video playback is paused on page change and on pause.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.SomeOneGovDetailResult;
import com.ixvatro.gov.di.component.DaggerGovOrgDetailComponent;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;
import com.ixvatro.gov.mvp.presenter.GovOrgDetailPresenter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;
import java.util.List;

@Route(path = "/gov/list")
public class GovOrgDetailActivity extends BaseToolBarActivity<GovOrgDetailPresenter> implements GovOrgDetailContract.View {
    private TextView mIntoduction;
    private TextView mSub;
    private TextView mName;
    private TextView mSub2;
    private TextView mName2;
    private RoundImageView mImg;
    private RoundImageView mImg2;
    private AppBarLayout mAppBarLayout;
    private SlidingTabLayout mTabLayout;
    private ViewPager mVp;
    private TabAdapter tabAadapter;
    private ImageView mMore;

    private ImageView mBack_icon;
    /**
     * Organisation id from the launching intent, used for the detail request, subscription lookups
     * and the subscribe toggle; it is null if the extra is missing.
     */
    private String id_2;
    /**
     * Subscription state shared by resume, the detail result and the subscribe callback; both
     * subscribe buttons are drawn from it.
     */
    boolean isSub = false;
    /**
     * Null until a successful detail result arrives; shareGov returns early while it is null.
     */
    private GovData govData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGovOrgDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_org_detail;
    }

    /**
     * The layout supplies its own back and more icons, which initView wires to back and shareGov.
     */
    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        // With no delegate there is nothing to decorate, so no action view is added.
        if (toolBarDelegate == null) {
            return;
        }
        ImageView actionView = new ImageView(this);
        actionView.setImageResource(R.drawable.btn_nav_more);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGov();
            }
        });
        toolBarDelegate.setActionView(actionView);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBack_icon = (ImageView) findViewById(R.id.back_icon);
        mImg2 = (RoundImageView) findViewById(R.id.img2);
        mName2 = (TextView) findViewById(R.id.name2);
        mSub2 = (TextView) findViewById(R.id.sub2);
        mMore = (ImageView) findViewById(R.id.more);

        mImg = (RoundImageView) findViewById(R.id.img);
        mName = (TextView) findViewById(R.id.name);
        mIntoduction = (TextView) findViewById(R.id.intoduction);
        mSub = (TextView) findViewById(R.id.sub);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mVp = (ViewPager) findViewById(R.id.vp);

        mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Rect rect = new Rect();
                boolean visibility = mImg.getGlobalVisibleRect(rect);
                if (visibility) {
                    mImg2.setVisibility(View.GONE);
                    mName2.setVisibility(View.GONE);
                    mSub2.setVisibility(View.GONE);
                } else {
                    mImg2.setVisibility(View.VISIBLE);
                    mName2.setVisibility(View.VISIBLE);
                    mSub2.setVisibility(View.VISIBLE);
                }
            }
        });
        mBack_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               back();
            }
        });
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareGov();
            }
        });
        tabAadapter = new TabAdapter(getSupportFragmentManager());
        addIgnoreView(mTabLayout);
        setSwipeFromEdge(true);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page switch asks the video module, through the router, to pause its list, so
                // a clip from the previous category does not keep playing.
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the same pause when the activity leaves the foreground.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        id_2 = getIntent().getStringExtra("id");
        // One listener serves both buttons, so both toggle the same state.
        mSub.setOnClickListener(subClick);
        mSub2.setOnClickListener(subClick);
        if (mPresenter != null) {
            // The pager gets its adapter only when this request's result arrives.
            mPresenter.getOrgDetail(id_2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the local subscription state on each resume, so a change made on another screen
        // shows on return.
        isSub = GovSubUtils.isSub(mContext, id_2);
        refreshSub();
    }

    /**
     * 渲染关注
     */
    private void refreshSub() {
        // The large and compact buttons are both redrawn so they never disagree.
        GovSubUtils.setSubView(mContext,mSub, isSub);
        GovSubUtils.setSubView(mContext, mSub2, isSub);
    }

    private void refreshNum() {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onGetOrgDetailResult(SomeOneGovDetailResult someOneGovDetailResult) {
        // A failed result, or one with null data, leaves the page unfilled.
        if (GovResultUtils.isOk(someOneGovDetailResult)) {
            govData = someOneGovDetailResult.getData();
            if (govData != null) {
                List<GovData> mlist = govData.getCategoryList();
                if (govData != null) {
                    // The server's like flag replaces the local state. It is also sent to the user
                    // module through the router as "proofSubStatus", together with the
                    // organisation id.
                    isSub = govData.isLikeOrNot();
                    HashMap<String,Object> param = new HashMap<>();
                    param.put("orgId",govData.getId());
                    param.put("subStatus",isSub);
                    RouterDataManager.doUserMethod(this,"proofSubStatus", param);
                }

                // The list is set before the adapter is attached, so the pager reads the real
                // count; the tab strip is bound last so it picks up the titles.
                tabAadapter.setList(mlist);
                mVp.setAdapter(tabAadapter);
                mTabLayout.setViewPager(mVp);


                ImageUtils.loadImage(mContext, mImg, govData.getLogo(), R.drawable.default_gov, false);
                ImageUtils.loadImage(mContext, mImg2, govData.getLogo(), R.drawable.default_gov, false);
                mName.setText(govData.getName());
                mName2.setText(govData.getName());
                String introduction = govData.getIntroduction();
                // The introduction view is hidden when the text is empty, so no blank area takes
                // space.
                if (CheckUtils.isNoEmptyStr(introduction)) {
                    mIntoduction.setVisibility(View.VISIBLE);
                    mIntoduction.setText(govData.getIntroduction());
                } else {
                    mIntoduction.setVisibility(View.GONE);
                }
                refreshSub();
                refreshNum();
            }
        }
    }

    /**
     * Pager adapter over the organisation's categories. Each page is a fragment obtained from the
     * router path for gov category news, with the category id and type 1 as arguments.
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        private List<GovData> list;

        public TabAdapter(FragmentManager fm) {
            super(fm);

        }

        public void setList(List<GovData> mlist) {
            list = mlist;
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", list.get(i).getId());
            bundle.putInt("type",1);
            // The router result is cast to Fragment, so that path has to resolve to a fragment.
            Fragment fragment = (Fragment) RouterHelper.open(mContext, "/news/gov_detail_category_news");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public int getCount() {
            // A null category list yields zero pages.
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Toggles the subscription for id_2. Both buttons are disabled when the request starts and
     * re-enabled on success or failure, so repeated taps cannot overlap.
     */
    View.OnClickListener subClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GovSubUtils.subOrNot(mContext, id_2, new GovSubUtils.SubStartCallBack() {
                @Override
                public void onStart() {
                    mSub.setEnabled(false);
                    mSub2.setEnabled(false);
                }
            }, new RouterDataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    mSub.setEnabled(true);
                    mSub2.setEnabled(true);

                    // The callback data is the new subscription state as a Boolean. It is also
                    // passed with govData to GovSubUtils.getLikes, then stored in isSub and both
                    // buttons are redrawn.
                    boolean subscribed = (Boolean) data;
                    GovSubUtils.getLikes(data, govData);
                    isSub = subscribed;
                    refreshSub();
                    refreshNum();
                    // Posts an event under the key "jinguanhao_adapternotify" for any listener to
                    // react to the change.
                    EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                }

                @Override
                public void onFailed(String errorMsg) {
                    mSub.setEnabled(true);
                    mSub2.setEnabled(true);
                }
            });
        }
    };

    /**
     * 分享政务号
     */
    private void shareGov() {
        // Sharing does nothing until the details have loaded.
        if (govData == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(GovOrgDetailActivity.this);
        // Title, text, link and image all come from the loaded organisation.
        ShareParams shareParams = new ShareParams.Builder()
                .setTitle(govData.getName())
                .setText(govData.getIntroduction())
                .setUrl(govData.getShareUrl())
                .setImageUrl(govData.getLogo())
                .build();
        shareDialog.setParams(shareParams);
        shareDialog.show();
    }

}
