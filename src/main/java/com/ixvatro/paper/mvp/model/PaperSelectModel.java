/*
 * Activity-scoped Model that fetches PDF information for the current day through the Retrofit
 * PaperApiservice obtained from the repository manager. It applies RxSchedulers.io_Main before
 * returning, so the presenter gets an Observable that already has its scheduling set.
 */
package com.ixvatro.paper.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.paper.bean.PaperPdfResult;
import com.ixvatro.paper.common.PaperApiservice;
import com.ixvatro.paper.mvp.contract.PaperSelectContract;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

@ActivityScope
public class PaperSelectModel extends BaseModel implements PaperSelectContract.Model {

    @Inject
    public PaperSelectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PaperPdfResult> getPdf() {
        // A new formatter is created on every call, so no SimpleDateFormat instance is shared
        // between threads; it writes the device's local date as eight digits, year then month then
        // day, with no separators.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String date = sf.format(new Date(System.currentTimeMillis()));
        // The date is fixed when getPdf() is called, not when the Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(PaperApiservice.class).getPdfResult(date, "500x1000")
                .compose(RxSchedulers.io_Main());
    }
}
