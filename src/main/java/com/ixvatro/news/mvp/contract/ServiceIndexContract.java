package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * 服务首页: 服务分组转换成列表项.
 */
public interface ServiceIndexContract {
    interface View extends IView {
        void onResult(NewsResult result);
    }

    interface Model extends IModel {
        Observable<NewsResult> getData(int cacheMode);
    }
}
