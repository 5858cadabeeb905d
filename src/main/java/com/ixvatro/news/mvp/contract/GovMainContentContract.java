/*
 * Pairs a view with a model: getAllGovList emits the GovInfoListResult that onGetAllGovListResult
 * accepts, and getGovHeaderList emits the GovNewsListResult that onGetGovHeaderList accepts.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

public interface GovMainContentContract {
    interface View extends IView {
        void onGetAllGovListResult(GovInfoListResult obj);
        void onGetGovHeaderList(GovNewsListResult result);
    }

    interface Model extends IModel {
        Observable<GovInfoListResult> getAllGovList(String userId, String authenticationMode);
        Observable<GovNewsListResult> getGovHeaderList(String userId, String govId, String size);
    }
}
