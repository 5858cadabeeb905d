/*
 * Shows one channel's news in a toolbar screen whose title comes from the intent's categoryName
 * extra. initToolbar keeps the toolbar delegate, and initView later uses it to set that title. On
 * first creation initView puts one fragment into R.id.channelcontainer, chosen from the intent.
 * With no child categories and no url it shows a news list. With a url but no children it shows a
 * web view. When isHaveCategoryChild is true it shows a child-category fragment. onPause also
 * pauses video lists through the router.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.mvp.ui.fragment.ChannelWebViewFagment;
import com.ixvatro.news.mvp.ui.fragment.ChannnelNewsFragment;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;
import com.ixvatro.router.RouterDataManager;

@Route(path = "/news/channle/news")
public class ChannelNewsActivity extends BaseToolBarActivity {



    /**
     * Set by initToolbar and read by initView for the title; it holds whatever the base class
     * passed in.
     */
    private ToolBarDelegate delegate;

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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String categoryId = getIntent().getStringExtra("categoryId");
        String clientMenuId = getIntent().getStringExtra("clientMenuId");

        String categoryName = getIntent().getStringExtra("categoryName");
        // Defaults to false when the extra is absent, so a channel without the flag takes the list
        // or web-view branch.
        boolean isChildren = getIntent().getBooleanExtra("isHaveCategoryChild", false);
        String categoryHref = getIntent().getStringExtra("url");//用作webView的链接

        delegate.setTitleText(categoryName);

        if (savedInstanceState != null) {
            // The fragment manager restores the previously added fragment.
            return;
        }

        // The url only matters for channels without children; a channel with children ignores it.
        // Example: isChildren false and an empty url give the news list.
        if (!isChildren) {
            if(TextUtils.isEmpty(categoryHref)){
                //列表的fragment
                NewsListFragment newsListFragment = new NewsListFragment();
                Bundle data = new Bundle();
                data.putString("categoryId", categoryId);
                data.putString("id", clientMenuId);
                data.putString(ReadStatusCommon.KEY_BELONG,ReadStatusCommon.NEWS_CHANNEL);
                newsListFragment.setArguments(data);
                // commitAllowingStateLoss lets the add go through even if the activity state has
                // already been saved, instead of throwing.
                getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, newsListFragment)
                        .commitAllowingStateLoss();
            }else {
                ChannelWebViewFagment channelWebViewFagment = new ChannelWebViewFagment();
                Bundle bundle = new Bundle();
                bundle.putString("url", categoryHref);
                channelWebViewFagment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, channelWebViewFagment)
                        .commitAllowingStateLoss();
            }
        }else {
            //有子分类的栏目
            ChannnelNewsFragment channnelNewsFragment = new ChannnelNewsFragment();
            Bundle data2 = new Bundle();
            // Only the menu id is passed here; categoryId, categoryName and url are not forwarded
            // to the child-category fragment.
            data2.putSerializable("id", clientMenuId);
            channnelNewsFragment.setArguments(data2);


            getSupportFragmentManager().beginTransaction().add(R.id.channelcontainer, channnelNewsFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called after super.onPause. The video module is reached by method name through
        // RouterDataManager, with no argument.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
    }

}
