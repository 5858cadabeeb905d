/*
 * Fragment-scoped Model for the paper screen that forwards list and history requests to static
 * PaperManager calls. The repository manager is only handed to the base class, so the threading
 * and source of each Observable are whatever PaperManager sets up.
 */
package com.ixvatro.paper.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.paper.bean.PaperHistoryResult;
import com.ixvatro.paper.bean.PaperResult;
import com.ixvatro.paper.manager.PaperManager;
import com.ixvatro.paper.mvp.contract.PaperContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class PaperModel extends BaseModel implements PaperContract.Model {

    @Inject
    public PaperModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Values reach PaperManager in the order PaperContract.Model declares them (date, size,
     * paperName), whatever the names here.
     */
    public Observable<PaperResult> getPaperList(String pubDate, String editionType, String type){
        return PaperManager.getPaperList(pubDate, editionType, type);
    }

    public Observable<PaperHistoryResult> getPaperHistory(String paperName){
        return PaperManager.getPaperHistoryList(paperName);
    }
}
