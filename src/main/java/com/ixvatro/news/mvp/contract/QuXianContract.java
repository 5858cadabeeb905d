package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.TopChannelResult;

import io.reactivex.Observable;

/**
 * 区县圈: 按 tab 类型取的栏目.
 */
public interface QuXianContract {
    interface View extends IView {
        void OnDataResult(TopChannelResult result);
    }

    interface Model extends IModel {
        Observable<TopChannelResult> getData(int type);
    }
}
