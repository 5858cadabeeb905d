/*
 * MVP contract for the user's subscribed organisations. The Model fetches them for a userId, and
 * the View receives the MyGovResult in one callback.
 */
package com.ixvatro.gov.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.gov.bean.MyGovResult;

import io.reactivex.Observable;

public interface MyGovSubContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Called with the list of subscribed organisations fetched for the given user.
         */
        void onGetMyGovResult(MyGovResult result);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        //我的PC-5个我的部门
        Observable<MyGovResult> getMyGov(String userId);

    }
}
