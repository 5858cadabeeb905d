/*
 * Lets the user pick an area and then a leader or department from it, and collects the choice into
 * an AskSubmitInfo that is passed to the next ask step. The isProvince argument picks between two
 * flows. In province mode the presenter's local leader list fills the upper list, and a pick loads
 * second-level entries below it. Otherwise the presenter's city list fills it, a pick loads that
 * city's leaders, and a location button can offer the current city. The presenter answers through
 * the onGet callbacks, which fill the two adapters, while showCity and showLeader toggle which
 * list is visible; submit refuses until a leader is chosen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskAreaLeader;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.di.component.DaggerAskSelectLocalComponent;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.presenter.AskSelectLocalPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskCityAdapter;
import com.ixvatro.ask.mvp.ui.adapter.AskLeaderAdapter;
import com.ixvatro.ask.utils.AnimUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

public class AskSelectLocalFragment extends BaseToolBarFragment<AskSelectLocalPresenter> implements AskSelectLocalContract.View {
    private TextView mSubmit;
    private TextView mLeaderTips;
    private ImageView mLocation;
    private RecyclerView mLeaderList;
    private RecyclerView mCityList;
    private ImageView mSelectAr;
    private TextView mCity;

    /**
     * Accumulates the selection: fid and govermentStr come from the leader list and, outside
     * province mode, cityStr comes from the city list.
     */
    private AskSubmitInfo askSubmitInfo;
    private AskLeaderAdapter mLeaderAdapter;
    private RelativeLayout mSelectLay;

    /**
     * Read from the arguments in initView; it decides which presenter calls initData and
     * onCitySelected make, and whether the location button shows.
     */
    private boolean isProvince;
    private AskCityAdapter mCityAdapter;
    /**
     * Gives each leader row 10dp of space below it and no other offset; it reads mContext, which
     * must already be set when rows are laid out.
     */
    private class ItemDecoration extends RecyclerView.ItemDecoration {


        public ItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = DeviceParameter.dip2px(mContext, 10);
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;

        }
    }

    /**
     * Stores the flag in the arguments bundle under isProvince so it survives fragment
     * re-creation; initView reads it back with false as the default.
     */
    public static AskSelectLocalFragment newInstance(boolean isProvince) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isProvince",isProvince) ;
        AskSelectLocalFragment fragment = new AskSelectLocalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects it, which sets
        // mPresenter; the null checks on the presenter below cover the case where this has not
        // happened.
        DaggerAskSelectLocalComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(View rootView) {
        if(getArguments()!=null){
            isProvince = getArguments().getBoolean("isProvince",false);
        }

        mLocation = (ImageView) rootView.findViewById(R.id.location);
        mSelectLay = (RelativeLayout) rootView.findViewById(R.id.selectLay);
        mCity = (TextView) rootView.findViewById(R.id.city);
        mSelectAr = (ImageView) rootView.findViewById(R.id.selectAr);
        mCityList = (RecyclerView) rootView.findViewById(R.id.cityList);
        mLeaderTips = (TextView) rootView.findViewById(R.id.leaderTips);
        mLeaderList = (RecyclerView) rootView.findViewById(R.id.leaderList);
        mSubmit = (TextView) rootView.findViewById(R.id.submit);


        // Province mode hides the location button and sets the city list's left margin equal to
        // its right margin.
        if(isProvince) {
            mLocation.setVisibility(View.GONE);
            mLeaderTips.setText("选择省政府部门");

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCityList.getLayoutParams();
            params.setMargins(params.rightMargin,params.topMargin,params.rightMargin,params.bottomMargin);

        }else {
            mLocation.setVisibility(View.VISIBLE);
            mLeaderTips.setText("选择地方领导");

        }

        // A fresh AskSubmitInfo is made on each view creation, so earlier selections are dropped
        // when the view is rebuilt.
        askSubmitInfo = new AskSubmitInfo();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLeaderList.setLayoutManager(layoutManager);
        mLeaderList.addItemDecoration(new ItemDecoration());
        mLeaderAdapter = new AskLeaderAdapter(mContext);
        mLeaderList.setAdapter(mLeaderAdapter);

        // A leader pick fills in the id and name that the submit button needs.
        mLeaderAdapter.setOnLeaderSelectedListener(new AskLeaderAdapter.OnLeaderSelectedListener() {
            @Override
            public void onLeaderSelected(AskAreaLeader area) {
                askSubmitInfo.setFid(area.getId());
                askSubmitInfo.setGovermentStr(area.getName());
            }
        });


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mCityList.setLayoutManager(layoutManager1);
        mCityAdapter = new AskCityAdapter(mContext);
        mCityList.setAdapter(mCityAdapter);

        mCityAdapter.setOnCitySelectedListener(new AskCityAdapter.OnCitySelectedListener() {
            @Override
            public void onCitySelected(AskAreaLeader area) {
                // Choosing a new area clears the leader choice, so submit stays blocked until a
                // leader from the new list is picked; e.g. after picking leader 12 and then a new
                // city, fid drops back to -1.
                askSubmitInfo.setFid(-1);
                askSubmitInfo.setGovermentStr(null);
                if (mPresenter != null){
                    // Province mode asks for second-level entries of the picked item; city mode
                    // asks for that city's leaders and records the city name, which province mode
                    // never sets.
                    if (isProvince){
                        mPresenter.getLocalSecondLeader(area.getId()+"");
                    }else {
                        mPresenter.getAskAreaLeaderResult(area.getId()+"");
                        askSubmitInfo.setCityStr(area.getName());
                    }
                }
                mCity.setText(area.getName());

                // Collapses the city list at once; the leader list refills later, when the
                // presenter answers.
                showLeader();
            }
        });

        mSelectLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCity();
            }
        });

        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLocate();
            }
        });

        mSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // -1 is the value the city listener sets to mean no leader is picked, so the user
                // is asked to choose first.
                if (askSubmitInfo.getFid()==-1){
                    ToastUtils.showShort(mContext,"请选择");
                    return;
                }

                Bundle bundle=new Bundle();
                bundle.putParcelable("data",askSubmitInfo);
                // Opens the next step for a result with request code 3333; mContext must be an
                // Activity or the cast fails, and both router callbacks ignore the outcome.
                RouterHelper.openForResult((Activity) mContext, "/ask/edit_step2",bundle, 3333, null, new RouterCallBack() {
                    @Override
                    public void onRouterSuccess(String msg) {

                    }

                    @Override
                    public void onRouterFailed(Throwable throwable) {

                    }
                });
            }
        });
    }

    /**
     * Works as a toggle: if the city list is already open it falls back to the leader view,
     * otherwise it opens the city list, hides the leader tip and list, and rotates the arrow up.
     */
    private void showCity(){
        if (mCityList.getVisibility() == View.VISIBLE){
            showLeader();
        }else {
            mCityList.setVisibility(View.VISIBLE);
            mLeaderTips.setVisibility(View.GONE);
            mLeaderList.setVisibility(View.GONE);
            AnimUtils.rotateUp(mContext, mSelectAr);
        }


    }

    /**
     * The reverse of showCity's open branch; it is also called after each city pick.
     */
    private void showLeader(){
        mCityList.setVisibility(View.GONE);
        mLeaderTips.setVisibility(View.VISIBLE);
        mLeaderList.setVisibility(View.VISIBLE);
        AnimUtils.rotateDown(mContext, mSelectAr);

    }

    /**
     * Requests location permission; once it is granted, only the located city name is passed to
     * the city adapter's auto, and a denial does nothing.
     */
    private void doLocate(){
        PermissionsUtils.requestLocaledNeedPermissions(this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // Uses getActivity(), so the fragment must still be attached when the permission
                // result arrives.
                LocateUtils.getLocate(getActivity().getApplication(), new LocateUtils.LoadMsgAction() {
                    @Override
                    public void loadLBSView(String province, String city, String district, String street, String streetNumber, String cityCode, String adCode,double latitude, double longitude) {

                        mCityAdapter.auto(city);

                    }
                });
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                return;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_select_local;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
          // Loads the upper list for the chosen mode; without an injected presenter nothing loads.
          if (mPresenter != null){
              if (isProvince)
                  mPresenter.getLocalLeader();
              else{
                  mPresenter.getAskCity();
              }
          }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Casts mContext to BaseViewActivity, so this fragment must be hosted by one, and the same
     * holds for hideLoading.
     */
    @Override
    public void showLoading() {
        ((BaseViewActivity)mContext).showProgressBar();
    }

    @Override
    public void hideLoading() {
        ((BaseViewActivity)mContext).hideProgressBar();
    }

    @Override
    public void onGetCityResult(AskAreaLeaderResult askAreaLeaderResult) {
        // Location runs only after the list is filled, so the located city goes to an adapter that
        // already holds the cities; it also means city mode asks for location on every city load.
        mCityAdapter.setData(askAreaLeaderResult.getData());
        doLocate();
    }

    @Override
    public void onGetAskAreaLeaderResult(AskAreaLeaderResult askAreaLeaderResult) {
        //选择了城市后的地方领导列表
        mLeaderAdapter.setData(askAreaLeaderResult.getData());
        mLeaderList.scrollToPosition(0);
    }

    @Override
    public void onGetLocalLeader(AskAreaLeaderResult askAreaLeaderResult) {
        mCityAdapter.setData(askAreaLeaderResult.getData());
        // Pre-selects the first province-level entry once the list arrives.
        mCityAdapter.select(0);
    }

    @Override
    public void onGetLocalSecondLeader(AskAreaLeaderResult askAreaLeaderResult) {
        // Handled the same way as onGetAskAreaLeaderResult: it scrolls back to the top so a new
        // list does not open part-way down.
        mLeaderAdapter.setData(askAreaLeaderResult.getData());
        mLeaderList.scrollToPosition(0);
    }
}
