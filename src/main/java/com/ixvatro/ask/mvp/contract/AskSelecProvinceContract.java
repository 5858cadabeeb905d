package com.ixvatro.ask.mvp.contract;

import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;

import io.reactivex.Observable;

public interface AskSelecProvinceContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetLocalLeader(AskAreaLeaderResult askAreaLeaderResult);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<AskAreaLeaderResult> getLocalLeader();
    }
}
