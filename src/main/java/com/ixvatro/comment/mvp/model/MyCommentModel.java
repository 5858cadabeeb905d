/*
 * Fragment-scoped model for a user's comment lists: it returns the getMyCommentList and
 * getReplyMyCommentList results and performs deleteComment, each as an Observable from the comment
 * API composed with RxSchedulers.io_Main. Both list calls take the same user id, page size and
 * page token, so paging works the same way for either list, and nothing is sent until the caller
 * subscribes.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class MyCommentModel extends BaseModel implements MyCommentContract.Model {

    @Inject
    public MyCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CommentListResult> getMyComment(String userOpenId, String size, String pageToken) {
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).getMyCommentList(userOpenId, size, pageToken).compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<CommentListResult> getReplyComment(String userOpenId, String size, String pageToken) {
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).getReplyMyCommentList(userOpenId, size, pageToken).compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<BaseResult> deleteComment(String userOpenId, String commentId) {
        // The API call takes commentId first and userOpenId second, the reverse of this method's
        // parameter order, so keep the arguments matched when changing either signature.
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).deleteComment(commentId, userOpenId).compose(RxSchedulers.io_Main());
    }
}
