package com.ixvatro.ask.mvp.contract;

import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;

import io.reactivex.Observable;

public interface AskReplyContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetAskReplyList(AskReplyResult replyResult);

        void onGetMoreAskReplyList(AskReplyResult replyResult);

        void onGetFieldResult(AskFieldResult result);

        void onGetDomainResult(AskDomainResult result);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<AskFieldResult> getAskField();

        Observable<AskDomainResult> getAskDomain();

        Observable<AskReplyResult> getAskReplyList(String type, String cityId, String statusId, String typeId,
                                                   String doMainId, String pageToken, String count);
    }
}
