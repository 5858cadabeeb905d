/*
 * MVP contract for trade history: the Model fetches one page of a given trade type, with page and
 * size passed as strings, and the View is told whether the page is a load-more.
 */
package com.ixvatro.pay.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.pay.bean.TradeDetailResult;

import io.reactivex.Observable;

public interface TradeDetailContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void onGetTradeDetailResult(TradeDetailResult result, boolean isLoadMore);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<TradeDetailResult> getTradeDetail(String tradeType, String page, String pageSize);
    }
}
