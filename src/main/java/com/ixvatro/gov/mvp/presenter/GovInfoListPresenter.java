/*
 * Loads organisation lists for a fragment. getList fetches the list for a type and area using the
 * current open id, and getAreaList fetches the area list. Each request reports to the view through
 * its own callback and hides the loading indicator on success and on error. A private helper reads
 * the open id through the router.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.bean.result.OrgInfoListResult;
import com.ixvatro.gov.mvp.contract.GovInfoListContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class GovInfoListPresenter extends BasePresenter<GovInfoListContract.Model,GovInfoListContract.View>{

    /**
     * Injected after construction, so getOpenId must not run from the constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public GovInfoListPresenter(GovInfoListContract.Model model, GovInfoListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The observer captures areaId and passes it back with the result, so the view can match each
     * response to the area it asked for.
     */
    public void getList(String type,String areaId){
        mModel.getList(getOpenId(),type,areaId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<OrgInfoListResult>() {

                    @Override
                    public void onNext(OrgInfoListResult orgInfoListResult) {
                        mRootView.hideLoading();
                        mRootView.onGetListResult(orgInfoListResult,areaId);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    public void getAreaList(String type){
        mModel.getAreaList()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<OrgInfoListResult>() {

                    @Override
                    public void onNext(OrgInfoListResult orgInfoListResult) {
                        mRootView.hideLoading();
                        mRootView.onGetAreaList(orgInfoListResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Returns an empty string when the router gives null, so the model never receives a null id; a
     * non-String answer throws at the cast.
     */
    private String getOpenId() {
        Object op = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        String openId = "";
        if (op != null) {
            openId = (String) op;
        }
        return openId;
    }

}
