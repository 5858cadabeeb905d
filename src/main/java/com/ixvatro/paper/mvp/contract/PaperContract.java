/*
 * Declares the contract for the paper screen: the Model returns Observables for a paper list and a
 * paper history, and the View receives each result after the presenter subscribes to them.
 */
package com.ixvatro.paper.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.paper.bean.PaperHistoryResult;
import com.ixvatro.paper.bean.PaperResult;

import io.reactivex.Observable;

public interface PaperContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * selectedDate carries back the date the list was requested for, so the view can tell
         * which day the result belongs to.
         */
        void onPaperListResult(PaperResult result, String selectedDate);

        void onPaperHistoryResult(PaperHistoryResult result);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        /**
         * Arguments pass through by position; PaperModel names the same three values pubDate,
         * editionType and type.
         */
        Observable<PaperResult> getPaperList(String date, String size, String paperName);

        Observable<PaperHistoryResult> getPaperHistory(String paperName);
    }
}
