/*
 * MVP contract for the more-organisations screen. The Model loads organisation types as a
 * GovReplyTypeResult, and the View receives it to build tabs.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;

import io.reactivex.Observable;

public interface GovMoreOrgContract {
    interface View extends IView {
        void onGetTabResult(GovReplyTypeResult result);
    }

    interface Model extends IModel {
        Observable<GovReplyTypeResult> getGovType();
    }
}
