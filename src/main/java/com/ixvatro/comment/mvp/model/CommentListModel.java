/*
 * Model for the paged comment list: getCommentList passes the system code, article id, page size
 * and page token to the comment API and returns an Observable composed with RxSchedulers.io_Main.
 * Unlike CommentManager.getCommentList, the caller chooses the page size here instead of it being
 * fixed at "5".
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CommentListModel extends BaseModel implements CommentListContract.Model {

    @Inject
    public CommentListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CommentListResult> getCommentList(String sysCode, String articleId, String size, String pageToken) {
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).getCommentList(sysCode, articleId, size, pageToken).compose(RxSchedulers.io_Main());
    }
}
