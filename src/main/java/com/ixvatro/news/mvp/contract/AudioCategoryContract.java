package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * 听悦（音频首页）: 推荐和分类转换成列表项.
 */
public interface AudioCategoryContract {
    interface View extends IView {
        void onAudioCategoryResult(NewsResult audioCategoryResult);
    }

    interface Model extends IModel {
        Observable<NewsResult> getAudioCategory();
    }
}
