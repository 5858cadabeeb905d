/*
 * Loads city lists for a selection screen. One call fetches the parent-level list, and another
 * fetches the children of a named parent. Each delivers its OfficeGradeResult to its own view
 * callback while bound to the view's lifecycle.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.bean.OfficeGradeResult;
import com.ixvatro.gov.mvp.contract.GovSelectContract;

import javax.inject.Inject;

@FragmentScope
public class GovSelectPresenter extends BasePresenter<GovSelectContract.Model, GovSelectContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovSelectPresenter(GovSelectContract.Model model, GovSelectContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Does not show the loading indicator itself. On error it logs the code and shows the fixed
     * text "parent" to the view.
     */
    public void getLocalParentCity() {
        mModel.getLocalParentCity()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<OfficeGradeResult>() {

                    @Override
                    public void onNext(OfficeGradeResult officeGradeResult) {
                        mRootView.hideLoading();
                        mRootView.onLocalParentCityResult(officeGradeResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        MLog.s("getLocalParentCity==" + errorCode);
                        mRootView.hideLoading();
                        mRootView.showMessage("parent");
                    }
                });
    }


    /**
     * Shows the loading indicator before the request. The enname argument is passed back with the
     * result, so the view receives the parent key together with the child list. On error the
     * numeric code is shown as text, for example 404 becomes "404".
     */
    public void getLocalChildCity(String enname) {
        mRootView.showLoading();
        mModel.getLocalChildCity(enname)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<OfficeGradeResult>() {

                    @Override
                    public void onNext(OfficeGradeResult officeGradeResult) {
                        mRootView.hideLoading();
                        mRootView.onLocalChildCityResult(officeGradeResult, enname);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(errorCode + "");
                    }
                });
    }
}
