/*
 * Home screen of this module. It embeds a news content fragment obtained through the router,
 * pushes its top bar below the status bar, and wires an add button. When the user is logged in,
 * the button asks the server about the user's submission and routes to either the reply-type page
 * or the reply-submit page; otherwise it opens the login page for a result. Login state and open
 * id come from the user module through RouterDataManager, falling back to false and an empty
 * string when that call returns null.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

@Route(path = "/gov/home")
public class GovMainFragment extends BaseViewFragment {
    private TextView mAdd;
    private View mGovTop;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_rec;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The router result is cast to a Fragment and added synchronously;
        // commitNowAllowingStateLoss does not throw if the host's state has already been saved,
        // but then this change can be lost on restore.
        Fragment fragment = (Fragment) RouterHelper.open(mContext, "/news/NEWS_GOV_MAIN_CONTENT");
        getChildFragmentManager().beginTransaction()
                .add(R.id.gov_main_content, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public boolean needLazy() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        mAdd = rootView.findViewById(R.id.fragment_sub_rec_add);
        mGovTop = rootView.findViewById(R.id.govTop);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGovTop.getLayoutParams();
        // Sets the top margin of govTop to the status bar height so the bar starts below the
        // status bar; the other margins are zeroed.
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        mGovTop.setLayoutParams(layoutParams);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(mContext)) {
                    checkSubmit();
                } else {
                    Bundle bundle = new Bundle();
                    // Opens login with request code 1000 and an empty bundle; mContext must be an
                    // Activity for this cast to succeed.
                    RouterHelper.openForResult((Activity) mContext, "/usercenter/login", bundle, 1000, null, null);
                }
            }
        });
    }

    private void checkSubmit() {
        Api.getDefault(GovApiService.class)
                .checkSubmit(getOpenId())
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<GovSubmitDT>() {
                    @Override
                    public void onNext(GovSubmitDT govSubmitDT) {
                        // A failed reply, or a reply without data, goes straight to the reply-type
                        // page.
                        if (!ResultUtil.isOK(govSubmitDT) || govSubmitDT.getData() == null) {
                            RouterHelper.open(mContext, "/gov/GOV_REPLY_TYPE");
                        } else {
                            // A submission still under review opens the submit page with its data.
                            if (govSubmitDT.getData().isCheckIng()) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("data", govSubmitDT.getData());
                                RouterHelper.open(mContext, "/gov/GOV_REPLY_SUBMIT", bundle);
                            } else {
                                // The key joins id and delFlag, so each id/delFlag pair is tracked
                                // separately. The first time a pair is seen the flag is false and
                                // the submit page opens with the data; every later time the
                                // reply-type page opens instead. Both branches then set the flag
                                // to true.
                                String key = "govinfo" + govSubmitDT.getData().getId() + govSubmitDT.getData().getDelFlag();
                                if (PreferenceNoClearUtils.getBoolPreference(key, false, mContext)) {
                                    RouterHelper.open(mContext, "/gov/GOV_REPLY_TYPE");
                                    PreferenceNoClearUtils.saveBoolPreference(key, true, mContext);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("data", govSubmitDT.getData());
                                    RouterHelper.open(mContext, "/gov/GOV_REPLY_SUBMIT", bundle);
                                    PreferenceNoClearUtils.saveBoolPreference(key, true, mContext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        ToastUtils.showShort(mContext, R.string.net_error_message);
                    }
                });
    }

    private String getOpenId() {
        // Asks the user module for the open id through the router; a null answer becomes an empty
        // string, which checkSubmit then sends.
        Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String openId;
        if (op != null) {
            openId = (String) op;
        } else {
            openId = "";
        }
        return openId;
    }

    public static boolean isLogin(Context context) {
        // A null answer from the user module counts as not logged in; the method is static so it
        // can be called without an instance.
        Object o = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean isLogined;
        if (o != null) {
            isLogined = (boolean) o;
        } else {
            isLogined = false;
        }
        return isLogined;
    }

}
