/*
 * Activity-scoped presenter for the success screen that only holds the injected model, view and
 * Application and adds no behaviour of its own to BasePresenter.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;

import javax.inject.Inject;

@ActivityScope
public class AskEditSuccessPresenter extends BasePresenter<AskEditSuccessContract.Model, AskEditSuccessContract.View> {
    /**
     * Injected after construction; this class never reads it.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskEditSuccessPresenter(AskEditSuccessContract.Model model, AskEditSuccessContract.View rootView) {
        super(model, rootView);
    }

}
