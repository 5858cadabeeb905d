/*
 * MVP contract for submitting a reply or complaint. The Model sends a GovSubmitInfo and emits a
 * GovSubmitDT, while the View receives a GovSubmitResult.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.bean.GovSubmitInfo;
import com.ixvatro.gov.bean.result.GovSubmitResult;

import io.reactivex.Observable;

public interface GovStepReplyInfoContract {
    interface View extends IView {
        void onSubmitResult(GovSubmitResult result);
    }

    interface Model extends IModel {
        /**
         * Emits GovSubmitDT, not the GovSubmitResult type the View takes, so a conversion happens
         * between the two.
         */
        Observable<GovSubmitDT> submit(GovSubmitInfo info);
    }
}
