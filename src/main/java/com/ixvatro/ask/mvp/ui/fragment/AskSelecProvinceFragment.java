/*
 * Shows local leaders in a vertical list, loaded through the presenter in initData, and records
 * the tapped leader's id and name into an AskSubmitInfo. A submit button that ignores double taps
 * refuses while no leader is chosen. Otherwise it opens the step-two route for a result, passing
 * the info under "data", the key AskEditStep2Fragment reads from its activity's intent. The info
 * object is created in initView, before any listener can fire.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskAreaLeader;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskSelecProvinceComponent;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskLeaderAdapter;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

public class AskSelecProvinceFragment extends BaseToolBarFragment<AskSelecProvincePresenter> implements AskSelecProvinceContract.View {

    private RecyclerView mLeaderList;
    private TextView mSubmit;
    private AskLeaderAdapter mLeaderAdapter;

    private AskSubmitInfo askSubmitInfo;

    public static AskSelecProvinceFragment newInstance() {
        AskSelecProvinceFragment fragment = new AskSelecProvinceFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskSelecProvinceComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(View rootView) {
        // Recreated on each initView call, so rebuilding the view discards an earlier selection.
        askSubmitInfo = new AskSubmitInfo();
        mLeaderList = (RecyclerView) rootView.findViewById(R.id.list);
        mSubmit = (TextView) rootView.findViewById(R.id.submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLeaderList.setLayoutManager(layoutManager);
        mLeaderList.addItemDecoration(new ItemDecoration());
        mLeaderAdapter = new AskLeaderAdapter(mContext);
        mLeaderList.setAdapter(mLeaderAdapter);

        mLeaderAdapter.setOnLeaderSelectedListener(new AskLeaderAdapter.OnLeaderSelectedListener() {
            @Override
            public void onLeaderSelected(AskAreaLeader areaLeader) {
                // Overwrites any earlier choice, so only the last leader tapped is kept.
                askSubmitInfo.setFid(areaLeader.getId());
                askSubmitInfo.setGovermentStr(areaLeader.getName());
            }
        });

        mSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only -1 counts as unselected; any other fid, including other negative values,
                // passes this check.
                if (askSubmitInfo.getFid() == -1) {
                    ToastUtils.showShort(mContext, "请选择");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("data", askSubmitInfo);
                // Request code 3333; both router callbacks are empty, so whether the route opened
                // is not handled here.
                RouterHelper.openForResult((Activity) mContext, "/ask/edit_step2", bundle, 3333, null, new RouterCallBack() {
                    @Override
                    public void onRouterSuccess(String data) {

                    }

                    @Override
                    public void onRouterFailed(Throwable throwable) {

                    }
                });

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_selec_province;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Skips loading when no presenter has been injected.
        if (mPresenter != null) {
            mPresenter.getLocalLeader();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Presenter messages are dropped without anything being shown.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onGetLocalLeader(AskAreaLeaderResult askAreaLeaderResult) {
        // The result's data goes to the adapter without any status check.
        mLeaderAdapter.setData(askAreaLeaderResult.getData());
    }

    /**
     * Adds a 10dp gap below every row, including the last, and no other spacing.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = DeviceParameter.dip2px(mContext, 10);
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        }
    }


}
