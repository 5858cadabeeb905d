/*
 * Loads and deletes the user's saved collection items through the contract model, passing the
 * injected Application as the context. The model reports back through
 * CollectionManager.CollectListener callbacks rather than Rx streams. Each callback hides the
 * loading indicator before handing data or a message to the view.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyCollectionPresenter extends BasePresenter<MyCollectionContract.Model, MyCollectionContract.View> {

    /**
     * Injected after construction; both requests pass it to the model, so neither should run
     * before injection finishes.
     */
    @Inject
    Application mApplication;

    @Inject
    public MyCollectionPresenter(MyCollectionContract.Model model, MyCollectionContract.View rootView) {
        super(model, rootView);
    }


    /**
     * On success the view receives the items together with the flag saying whether more remain; on
     * failure it gets the "list" message. The mRootView check makes a reply with no view attached
     * do nothing.
     */
    public void getCollect() {
        mModel.getCollection(mApplication, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> datas, boolean isHaveMore) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.onGetCollectionResult(datas, isHaveMore);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("list");
                }
            }
        });
    }

    /**
     * The success callback's list is not forwarded; the view is only told the deletion finished. A
     * failure shows an empty message.
     */
    public void delete(List<MyCollectionItem> articleIds) {
        mModel.delete(mApplication, articleIds, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> datas, boolean isHaveMore) {
                mRootView.hideLoading();
                mRootView.onDeleteResult();
            }

            @Override
            public void onFailed(Throwable e) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }
        });
    }

}
