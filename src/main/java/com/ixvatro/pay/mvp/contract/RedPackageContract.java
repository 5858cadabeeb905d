/*
 * MVP contract for red packages. The Model runs red-package queries and actions from parameter
 * maps, fetches auth-sign info and submits an Alipay binding. The View gets paged results with a
 * load-more flag, the direct action's BaseResult and the binding result as a string.
 */
package com.ixvatro.pay.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.pay.bean.AuthSignResult;
import com.ixvatro.pay.bean.RedPackageResult;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RedPackageContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * isLoadMore tells the View whether this result is an additional page rather than the
         * first one.
         */
        void onGetRedPackageResult(RedPackageResult result, boolean isLoadMore);

        void onDirectRedPackageResult(BaseResult result);

        void onBindAlipayResult(String result);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<RedPackageResult> getRedPackAgeInfo(HashMap<String, Object> params);

        Observable<RedPackageResult> doGetRedPackAge(HashMap<String, Object> params);

        Observable<BaseResult> doDirectRedPackAge(HashMap<String, Object> params);

        Observable<AuthSignResult> getAuthInfo();

        Observable<BaseResult> bindAlipay(HashMap<String, String> params);
    }
}
