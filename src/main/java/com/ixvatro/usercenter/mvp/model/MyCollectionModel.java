/*
 * Serves as the collection screen's model by passing both fetch and delete straight to the shared
 * CollectionManager singleton. Neither method returns a value: results reach the caller only
 * through the CollectListener it supplies.
 */
package com.ixvatro.usercenter.mvp.model;

import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyCollectionModel extends BaseModel implements MyCollectionContract.Model {
    @Inject
    public MyCollectionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void getCollection(Context context, CollectionManager.CollectListener listener) {
        CollectionManager.getInstance().getData(context, listener);
    }

    @Override
    public void delete(Context context, List<MyCollectionItem> articleIds, CollectionManager.CollectListener listener) {
        // The whole list of selected items goes to the manager in one call, and whatever happens
        // is reported back only through the listener.
        CollectionManager.getInstance().deleteMultis(context, articleIds, listener);
    }
}
