/*
 * Shows a news list for one card named by the cardId and cardName extras: it hosts a
 * NewsListFragment in the container, titles the toolbar with the card name, and saves the visit to
 * history through the router. initToolbar stores the delegate that initView later uses, so the
 * toolbar must be set up before the view. Leaving the screen pauses any playing video list.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

@Route(path = "/news/second_list")
public class SecondListActivity extends BaseToolBarActivity {

    private ToolBarDelegate delegate;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channelnews;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean useToolBar() {
       return super.useToolBar();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // cardId is passed to the fragment even when empty, but the read-status tag is added only
        // for a non-empty id.
        String cardId = getIntent().getStringExtra("cardId");
        String cardName = getIntent().getStringExtra("cardName");
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardId);
        if (CheckUtils.isNoEmptyStr(cardId)) {
            bundle.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_CARD);
        }
        newsListFragment.setArguments(bundle);
        // A restored activity already has its fragment back, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, newsListFragment).commitAllowingStateLoss();
        }
        delegate.setTitleText(cardName);

        // The visit is recorded with type and sysCode both set to card.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("articleId", cardId);
        params.put("type","card");
        params.put("sysCode","card");
        params.put("title",cardName);
        RouterDataManager.doMineMethod(mContext, "saveHistory", params);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing video list through the router whenever the screen is no longer in the
        // foreground.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
    }
}
