/*
 * Model for the comment editor: submitComment sends a CommentSubmitData to the comment API and
 * returns the response as an Observable composed with RxSchedulers.io_Main. The Retrofit service
 * is obtained from the injected repository manager on every call, and subscribing is left to the
 * caller.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CommentEditModel extends BaseModel implements CommentEditContract.Model {

    @Inject
    public CommentEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResult> submitComment(CommentSubmitData data) {
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).submitComment(data).compose(RxSchedulers.io_Main());
    }
}
