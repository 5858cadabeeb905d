/*
 * Contract between the splash screen's view and model: the model exposes the ad fetch and the ad
 * click report as RxJava Observables, and the view receives the fetched ad result.
 */
package com.ixvatro.main.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.main.bean.SplashAdResult;

import io.reactivex.Observable;

public interface SplashContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {


        //闪屏广告
        void onSplashResilt(SplashAdResult data);
    }

    //必须继承IModel,当Model层某些方法需要共享时,则可以放到抽象的父Model
    interface Model extends IModel {


        //获取闪屏广告
        Observable<SplashAdResult> getSplashAd();

        //点击广告
        Observable<BaseResult> clickSplashAd(String adId);
    }


}
