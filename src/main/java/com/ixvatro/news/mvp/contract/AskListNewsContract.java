package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

public interface AskListNewsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetAskHomeListResult(NewsResult askHomeResult);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * The ask home page turned into news rows (banner, counters, hot asks, cards, replies,
         * views, progress).
         */
        Observable<NewsResult> getAskHomeList(int cacheMode, String userId);
    }
}
