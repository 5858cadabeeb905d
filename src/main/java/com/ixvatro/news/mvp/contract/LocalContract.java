package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.news.bean.gov.GovLocalResult;

import io.reactivex.Observable;

/**
 * Pairs a city's local article list with its model.
 */
public interface LocalContract {
    interface View extends IView {
        void onLocalListResult(GovLocalResult result);
    }

    interface Model extends IModel {
        Observable<GovLocalResult> getLocalList(String cityCode, int cacheMode);

        Observable<BaseResult> getWeatherInfo(String keyword);
    }
}
