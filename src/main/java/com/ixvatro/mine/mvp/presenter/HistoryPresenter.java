/*
 * Connects the history view to the model: it loads the stored list, deletes chosen entries, or
 * clears them all. Each method hands the model a ReadHistoryManager.OnHistoryListener. Each
 * listener fills in only the callback that matches its own request and leaves the other one empty.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.mvp.contract.HistoryContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class HistoryPresenter extends BasePresenter<HistoryContract.Model, HistoryContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public HistoryPresenter(HistoryContract.Model model, HistoryContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The list reaches the view exactly as the model delivers it, with no null check on the list
     * or on mRootView.
     */
    public void getHistory(){
        mModel.getHistory(new ReadHistoryManager.OnHistoryListener() {
            @Override
            public void onGetHistory(List<ReadData> readDataList) {
                mRootView.onGetHisttory(readDataList);
            }

            @Override
            public void onDelete() {

            }
        });
    }

    /**
     * articleIds is forwarded as is. The view hears back only through onDeleteSuccess, and no
     * failure callback is wired here.
     */
    public void delete(List<String> articleIds){
        mModel.delete(articleIds, new ReadHistoryManager.OnHistoryListener() {
            @Override
            public void onGetHistory(List<ReadData> readDataList) {

            }

            @Override
            public void onDelete() {
                mRootView.onDeleteSuccess();
            }
        });
    }

    /**
     * Reports through the same onDeleteSuccess as delete, so the view cannot tell a full clear
     * from a partial delete by the callback alone.
     */
    public void deleteAll(){
        mModel.deleteAll(new ReadHistoryManager.OnHistoryListener() {
            @Override
            public void onGetHistory(List<ReadData> readDataList) {

            }

            @Override
            public void onDelete() {
                mRootView.onDeleteSuccess();
            }
        });
    }
}
