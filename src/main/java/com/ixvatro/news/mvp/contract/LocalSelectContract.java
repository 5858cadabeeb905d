package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.LocalResult;

import io.reactivex.Observable;

/**
 * 地区选择: 城市栏目菜单.
 */
public interface LocalSelectContract {
    interface View extends IView {
        void onLocalParentCityResult(LocalResult result);
    }

    interface Model extends IModel {
        Observable<LocalResult> getLocalParentCity();
    }
}
