/*
 * Reading-history model that passes each request straight to the static ReadHistoryManager
 * methods. Results come back only through the OnHistoryListener, never as return values, and these
 * methods don't use the injected repository manager.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.mvp.contract.HistoryContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class HistoryModel extends BaseModel implements HistoryContract.Model {

    @Inject
    public HistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void getHistory(ReadHistoryManager.OnHistoryListener listener) {
        ReadHistoryManager.getHistory(listener);
    }

    @Override
    public void delete(List<String> articleIds, ReadHistoryManager.OnHistoryListener listener) {
        // Removes only the history entries whose article ids are in the list.
        ReadHistoryManager.delete(articleIds, listener);
    }

    @Override
    public void deleteAll(ReadHistoryManager.OnHistoryListener listener) {
        ReadHistoryManager.deleteAll(listener);
    }
}
