/*
 * Presenter for the submit result screen. It receives its model and view through the constructor
 * and an Application by field injection, and declares no methods of its own beyond those inherited
 * from BasePresenter.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;

import javax.inject.Inject;

@ActivityScope
public class GovStepSubmitResultPresenter extends BasePresenter<GovStepSubmitResultContract.Model, GovStepSubmitResultContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovStepSubmitResultPresenter(GovStepSubmitResultContract.Model model, GovStepSubmitResultContract.View rootView) {
        super(model, rootView);
    }
}
