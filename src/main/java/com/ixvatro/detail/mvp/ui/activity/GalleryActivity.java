package com.ixvatro.detail.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.fragment.SingleImageViewerFragment;
import com.ixvatro.detail.widget.DetailBottomBar;

import java.util.ArrayList;

/**
 * 图集：左右翻看图片。
 * 打开方式一：传入图片地址列表 "media_list" 和起始位置 "cur_index"（正文里点开的图片、评论图片）；
 * 方式二：传入图集文章的 articleId / sysCode，读取文章详情后翻看它的图片，底部栏可评论、点赞、分享。
 */
@Route(path = "/detail/picture")
public class GalleryActivity extends BaseDetailActivity<BaseDetailPresenter> implements SingleImageViewerFragment.SingleImageViewerCallback {

    private ViewPager mPager;
    private TextView mIndex;
    private TextView mTitle;
    private View mInfo;
    private PDEmptyView mEmptyView;
    //图集文章的底部栏（评论、点赞、分享）
    DetailBottomBar postBottomBar;
    private final ArrayList<String> images = new ArrayList<>();
    private String title = "";
    //点击图片切换说明和底部栏的显示
    private boolean showInfo = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaseDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_gallery;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPager = findViewById(R.id.gallery_pager);
        mIndex = findViewById(R.id.gallery_index);
        mTitle = findViewById(R.id.gallery_title);
        mInfo = findViewById(R.id.gallery_info);
        mEmptyView = findViewById(R.id.galleryEmpty);
        postBottomBar = findViewById(R.id.postBottomBar);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ArrayList<String> mediaList = getIntent().getStringArrayListExtra("media_list");
        if (CheckUtils.isNoEmptyList(mediaList)) {
            showImages(mediaList, getIntent().getIntExtra("cur_index", 0));
        } else if (CheckUtils.isNoEmptyStr(articleId)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setLoadingMode();
            fetchDetailData();
        } else {
            onFetchDetailDataError();
        }
    }

    private void showImages(ArrayList<String> list, int index) {
        images.clear();
        images.addAll(list);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        int current = index >= 0 && index < images.size() ? index : 0;
        mPager.setCurrentItem(current, false);
        showIndex(current);
    }

    private void showIndex(int position) {
        mIndex.setText((position + 1) + "/" + images.size());
        mTitle.setText(title);
    }

    /**
     * 当前显示的图片位置
     */
    public int getCurrentIndex() {
        return mPager.getCurrentItem();
    }

    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData detailData) {
        if (detailData == null) {
            onFetchDetailDataError();
            return;
        }
        ArrayList<String> list = CheckUtils.isNoEmptyList(detailData.getRealImages()) ? detailData.getRealImages() : detailData.getImages();
        if (CheckUtils.isEmptyList(list)) {
            onFetchDetailDataError();
            return;
        }
        mEmptyView.release();
        mEmptyView.setVisibility(View.GONE);
        title = detailData.getListTitle() == null ? "" : detailData.getListTitle();
        detailData.setFrom("GalleryActivity");
        postBottomBar.setVisibility(View.VISIBLE);
        postBottomBar.setData(detailData);
        showImages(list, 0);
    }

    @Override
    public void onFetchDetailDataError() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setErrorMode();
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setLoadingMode();
                fetchDetailData();
            }
        });
    }

    @Override
    public void onPictureClick() {
        showInfo = !showInfo;
        mInfo.setVisibility(showInfo ? View.VISIBLE : View.GONE);
        if (articleDetailData != null) {
            postBottomBar.setVisibility(showInfo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SingleImageViewerFragment fragment = new SingleImageViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("img_url", images.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
