package com.ixvatro.mine.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.manager.ReadHistoryManager;

import java.util.List;

public interface HistoryContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetHisttory(List<ReadData> list);

        void onDeleteSuccess();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        void getHistory(ReadHistoryManager.OnHistoryListener listener);

        void delete(List<String> articleIds, ReadHistoryManager.OnHistoryListener listener);

        void deleteAll(ReadHistoryManager.OnHistoryListener listener);
    }
}
