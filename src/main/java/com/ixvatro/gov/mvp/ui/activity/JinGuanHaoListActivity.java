/*
 * Screen at /gov/all that handles the toolbar action. The action checks login through router user
 * methods and, if logged out, opens the login route with request code 1000. If logged in, it asks
 * the server whether this user's open id already has a submission and routes to the submit screen
 * or the type-selection screen. After a successful login, onActivityResult opens whatever route
 * path the login screen returned. The presenter callbacks and paging hooks here have empty bodies.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.di.component.DaggerJinGuanHaoHomeComponent;
import com.ixvatro.gov.mvp.contract.GovContract;
import com.ixvatro.gov.mvp.presenter.GovPresenter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

@Route(path = "/gov/all")
public class JinGuanHaoListActivity extends BaseToolBarActivity<GovPresenter> implements GovContract.View, SimpleRecyclerListener {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component around this activity as the view and injects it, which is how the
        // GovPresenter field gets set.
        DaggerJinGuanHaoHomeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        if (delegate == null) {
            return;
        }
        // NoDoubleClickListener filters rapid repeat taps, so only one login check or server
        // request starts per burst of taps.
        delegate.setActionText(mContext, "入驻", new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (!isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    // Request code 1000 must match the check in onActivityResult. After login the
                    // user is sent to the returned path; checkSubmit is not re-run.
                    RouterHelper.openForResult(mContext, "/usercenter/login",bundle,1000,null,null);
                    return;
                }
                checkSubmit();
            }
        });
    }

    /**
     * A null router result counts as logged out. Otherwise the result is cast to Boolean.
     */
    public static boolean isLogin(Context mContext) {
        Object o = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        boolean isLogin = false;
        if (o != null) {
            isLogin = (Boolean) o;
        }
        return isLogin;
    }

    private String getOpenId() {
        // Falls back to an empty id when the router returns null, so the request is still sent
        // with "" as the open id.
        Object o = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String openId = "";
        if (o != null) {
            openId = (String) o;
        }
        return openId;
    }

    private void checkSubmit(){
        // Runs the request on the io-to-main schedulers, so onNext and onError run on the main
        // thread where routing and toasts are allowed.
        Api.getDefault(GovApiService.class).checkSubmit(getOpenId())
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<GovSubmitDT>() {
                    @Override
                    public void onNext(GovSubmitDT govSubmitDT) {
                        // The submit or type-screen branching below runs only when ResultUtil.isOK
                        // accepts the response and it carries data. Any other response goes
                        // straight to the type-selection screen.
                        if (ResultUtil.isOK(govSubmitDT) && govSubmitDT.getData() != null) {
                            //返回正在审核中的数据，直接进入
                            if (govSubmitDT.getData().isCheckIng()) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("data", govSubmitDT.getData());
                                RouterHelper.open(mContext, "/gov/GOV_REPLY_SUBMIT",bundle);
                            } else {
                                // The key joins id and delFlag; for example, id 7 and delFlag 0
                                // give "govinfo70". A change in either value makes a new key,
                                // which counts as never seen.
                                String key = "govinfo" + govSubmitDT.getData().getId() + govSubmitDT.getData().getDelFlag();
                                // The first time a key is seen, the flag is false, so the submit
                                // screen opens with the data and the flag is saved. On later taps
                                // the flag is true and the type screen opens instead. Saving true
                                // again in this branch changes nothing.
                                if (PreferenceNoClearUtils.getBoolPreference(key, false, mContext)) {
                                    RouterHelper.open(mContext, "/gov/GOV_REPLY_TYPE");
                                    PreferenceNoClearUtils.saveBoolPreference(key, true, mContext);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("data", govSubmitDT.getData());
                                    RouterHelper.open(mContext, "/gov/GOV_REPLY_SUBMIT",bundle);
                                    PreferenceNoClearUtils.saveBoolPreference(key, true, mContext);
                                }
                            }
                        } else {
                            RouterHelper.open(mContext, "/gov/GOV_REPLY_TYPE");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Any network or server failure only shows a toast; no screen opens.
                        ToastUtils.showShort(mContext, R.string.net_error_message);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the login request, a RESULT_OK result and a non-null intent. A missing or
        // empty "path" extra leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                // Forwards all extras the login screen returned, not just the path, as the target
                // route's arguments.
                RouterHelper.open(mContext,path, data.getExtras());
            }
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Presenter messages are shown as short toasts on this activity.
        ToastUtils.showShort(this, message);
    }

    @Override
    public void onResult(BaseGovResult result) {

    }

    @Override
    public void refreshDataFromNet() {

    }

    @Override
    public void loadMoreDataFromNet() {

    }
}
