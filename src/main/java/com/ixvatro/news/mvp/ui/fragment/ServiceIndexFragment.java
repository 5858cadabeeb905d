/*
 * Shows the convenience-service home page as one list with no paging. The presenter fetches a
 * NewsResult, and onResult passes its data to the inherited notifyNewsData. The helper installed
 * in initView maps each item's view-type string to a layout id and then to a view holder.
 * getCacheData and getRefreshData make the same presenter getData call and differ only in cache
 * mode (cache only versus network only); getMoreData does nothing.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerServiceIndexComponent;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeOtherServiceViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeServiceFocusViewHolder;

/**
 * 便民服务首页
 */
@Route(path = "/news/NEWS_SERVICE_INDEX")
public class ServiceIndexFragment extends BaseNewsFragment<ServiceIndexPresenter> implements ServiceIndexContract.View {

    /**
     * Creates the fragment with no arguments; setData also ignores whatever it receives.
     */
    public static ServiceIndexFragment newInstance() {
        ServiceIndexFragment fragment = new ServiceIndexFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // fragment, which sets mPresenter; the data methods below check mPresenter for null before
        // calling it.
        DaggerServiceIndexComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Paging mode is DISABLED because getMoreData never loads a further page.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
        // type() returns a layout id for each item, and createViewHolder turns that id back into a
        // matching holder, so the two methods must use the same ids.
        setNewsListHelper(new BaseNewsListHelper() {
            @Override
            public BaseViewHolder createViewHolder(int layoutId, ViewGroup viewGroup, Context context) {
                // Any id other than the two service layouts falls to the default news holder,
                // including the 0 that type() returns for unknown view types.
                if (layoutId == BaseTypeOtherServiceViewHolder.LAYOUT_ID) {
                    return BaseTypeOtherServiceViewHolder.newInstance(context);
                } else if (layoutId == BaseTypeServiceFocusViewHolder.LAYOUT_ID) {
                    return BaseTypeServiceFocusViewHolder.newInstance(context);
                }else {
                    return BaseTypeNewsViewHolder.newInstance(context, viewGroup);
                }
            }

            @Override
            public int type(NewsData newsData) {
                // The constant is on the left of equals, so a null view type just returns 0. For
                // example, "VIEW_TYPE_SERVICE" gives BaseTypeOtherServiceViewHolder.LAYOUT_ID and
                // the other-service holder above, while "VIDEO" gives 0 and a
                // BaseTypeNewsViewHolder.
                String viewType = newsData.getViewType();
                if ("VIEW_TYPE_SERVICE".equals(viewType)) {
                    return BaseTypeOtherServiceViewHolder.LAYOUT_ID;
                }else if("VIEW_TYPE_SERVICE_TOP".equals(viewType)){
                    return BaseTypeServiceFocusViewHolder.LAYOUT_ID;
                }
                return 0;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context context, boolean onlyWifi, boolean viewMode) {
                // onlyWifi and viewMode are ignored; each holder binds the item itself through
                // setView.
                holder.setView(newsData, position, context);
            }
        });
        simpleRecyclerView.setShowNoMoreView(false);
        // Sets the bottom padding to 16dp and keeps the other three sides as they were.
        simpleRecyclerView
                .getRecyclerView()
                .setPadding(
                        simpleRecyclerView.getRecyclerView().getPaddingLeft(),
                        simpleRecyclerView.getRecyclerView().getPaddingTop(),
                        simpleRecyclerView.getRecyclerView().getPaddingRight(),
                        DeviceParameter.dip2px(mContext, 16));
        // With clipping off, items scroll into the bottom padding instead of being cut at its
        // edge.
        simpleRecyclerView.getRecyclerView().setClipToPadding(false);
        // The empty view shows a loading indicator until a result fills the list.
        mPDEmptyView.setShowLoading(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_index;
    }


    @Override
    public void getCacheData() {
        if (mPresenter != null){
            mPresenter.getData(RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null){
            mPresenter.getData(RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String pageToken) {

    }

    @Override
    public void onResult(NewsResult result) {
        // A null result or null data is ignored and the list keeps its current contents.
        if (result != null && result.getData() != null){
            notifyNewsData(result.getData(),result);
            // The mode is set to DISABLED again after each notify so the list stays without
            // paging.
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        // Null means no divider is drawn between items.
        return null ;
    }
}
