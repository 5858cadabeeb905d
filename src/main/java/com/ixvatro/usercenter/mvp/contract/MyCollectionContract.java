package com.ixvatro.usercenter.mvp.contract;

import android.content.Context;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;

import java.util.List;

public interface MyCollectionContract {

    interface View extends IView {
        void onGetCollectionResult(List<MyCollectionItem> items, boolean hasMore);

        void onDeleteResult();
    }

    interface Model extends IModel {
        void getCollection(Context context, CollectionManager.CollectListener listener);

        void delete(Context context, List<MyCollectionItem> items, CollectionManager.CollectListener listener);
    }
}
