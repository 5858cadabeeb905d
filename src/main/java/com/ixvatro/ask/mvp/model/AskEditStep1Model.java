/*
 * Sends the first step of a question-editing form to the server. submitInfo passes the
 * AskSubmitInfo to AskApiService.saveQuestion and applies the RxSchedulers io_Main transformer to
 * the result stream.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 问政编辑第一步界面
 */
@ActivityScope
public class AskEditStep1Model extends BaseModel implements AskEditStep1Contract.Model {

    @Inject
    public AskEditStep1Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskSubmitResult> submitInfo(AskSubmitInfo askSubmitInfo) {
        // Unlike the lookups in the other models here, this call does not go through
        // obtainCacheService. Each subscription therefore goes straight to the Retrofit request
        // and is never answered from a stored entry.
        return mRepositoryManager.obtainRetrofitService(AskApiService.class)
                .saveQuestion(askSubmitInfo)
                .compose(RxSchedulers.<AskSubmitResult>io_Main());
    }
}
