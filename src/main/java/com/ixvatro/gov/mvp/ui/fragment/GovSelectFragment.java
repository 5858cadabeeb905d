/*
 * Two-level area picker: a list of parent regions and, beside it, the children of the selected
 * parent. initData asks the presenter for the parents; when they arrive, the first one becomes
 * mCurrentData and its children are requested, and tapping another parent does the same for that
 * parent. Child replies are applied only if they belong to mCurrentData, so a late reply for an
 * earlier parent is ignored. A failed parent load with no network and no parent data shows the
 * error view, whose retry calls initData again after 500 ms.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.OfficeGradeResult;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.di.component.DaggerGovSelectComponent;
import com.ixvatro.gov.mvp.contract.GovSelectContract;
import com.ixvatro.gov.mvp.presenter.GovSelectPresenter;
import com.ixvatro.gov.mvp.ui.adapter.LocalChildAdapter;
import com.ixvatro.gov.mvp.ui.adapter.LocalParentAdapter;

public class GovSelectFragment extends BaseToolBarFragment<GovSelectPresenter> implements GovSelectContract.View {

    private SimpleRecyclerView mParentList;
    private SimpleRecyclerView mChildList;

    private LocalParentAdapter mParentAdapter;
    private LocalChildAdapter mChildAdapter;
    private PDEmptyView mEmpty;
    /**
     * Parent whose children should be shown; it is always set in this class before
     * getLocalChildCity is called, and it is checked in onLocalChildCityResult.
     */
    private GovData mCurrentData;

    public static GovSelectFragment newInstance() {
        GovSelectFragment fragment = new GovSelectFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovSelectComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate mToolBarDelegate) {

    }

    @Override
    public void initView(View rootView) {
        mParentList = rootView.findViewById(R.id.parentList);
        mChildList = rootView.findViewById(R.id.childList);
        mParentList.getRecyclerView().setBackgroundColor(Color.parseColor("#F6F6F6"));

        mParentAdapter = new LocalParentAdapter(mContext);
        SimpleRecyclerConfig parConfig = new SimpleRecyclerConfig.Builder()
                .adapter(mParentAdapter)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();

        mParentList.setConfig(parConfig);
        mParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mParentAdapter.setCurentPos(position);
                // mCurrentData is set before the request so that the check in
                // onLocalChildCityResult drops replies for parents tapped earlier.
                mCurrentData = mParentAdapter.getData().get(position);
                String value = mCurrentData.getValue();

                mPresenter.getLocalChildCity(value);//加载子地区
            }
        });

        mChildAdapter = new LocalChildAdapter(mContext);
        // The child list is filled in a single reply, and setNoMoreData(true) in
        // onLocalChildCityResult makes this end-of-list text appear.
        SimpleRecyclerConfig chidlConfig = new SimpleRecyclerConfig.Builder()
                .adapter(mChildAdapter)
                .mode(SimpleRecyclerMode.DISABLED)
                .noMoreDataText("已显示全部内容")
                .build();

        mChildList.setConfig(chidlConfig);
        // Lets rows scroll into the list's padding instead of being clipped at it.
        mChildList.getRecyclerView().setClipToPadding(false);

        mEmpty = rootView.findViewById(R.id.empty);
        mEmpty.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries after 500 ms by rerunning initData, which reloads the parents.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(null);
                    }
                }, 500);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_select;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.getLocalParentCity();//加载父地区
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only the "parent" message is handled; any other message is ignored.
        if (message.equals("parent")) {
            //加载地区接口错误时处理
            if (!NetworkUtils.isActiveNetworkMobile(mContext) && !NetworkUtils.isActiveNetworkWifi(mContext)) { //没有网络
                if (mParentAdapter.getData().size() == 0) {//当没有数据时
                    mEmpty.setErrorMode();
                    mEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLocalParentCityResult(OfficeGradeResult result) {
        // Any reply hides the error view, even one that is not OK.
        mEmpty.setVisibility(View.GONE);
        if (ResultUtil.isOK(result)) {
            mParentAdapter.setNewData(result.getData());
            // With at least one parent, the first is selected automatically and its children are
            // loaded; for example, parents [A, B] make A current and request A's children.
            if (result.getData().size() > 0) {
                mCurrentData = result.getData().get(0);
                mPresenter.getLocalChildCity(result.getData().get(0).getValue());//加载子地区
            }
        }
    }

    @Override
    public void onLocalChildCityResult(OfficeGradeResult result, String value) {

        // Ignores replies whose value differs from the current parent: if the user taps A and then
        // B, a late reply for A is dropped.
        if (ResultUtil.isOK(result) && value.equals(mCurrentData.getValue())) {

            mChildAdapter.setNewData(result.getData());
            mChildList.setNoMoreData(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the child rows on each resume; the null check skips this while the adapter has
        // not been created.
        if (mChildAdapter != null) {
            mChildAdapter.notifyDataSetChanged();
        }
    }
}
