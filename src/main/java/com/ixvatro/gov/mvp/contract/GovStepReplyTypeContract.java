/*
 * MVP contract for choosing a reply type. The Model loads the available types once, with no
 * parameters, and the View receives them in one callback.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;

import io.reactivex.Observable;

public interface GovStepReplyTypeContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Receives the full type list, which the View uses to offer a choice before the next step.
         */
        void onGetReplyTypeResult(GovReplyTypeResult replyTypeResult);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /* 投诉建议-类型 */
        Observable<GovReplyTypeResult> getReplyType();
    }
}
