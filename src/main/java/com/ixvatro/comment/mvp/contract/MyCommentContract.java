package com.ixvatro.comment.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface MyCommentContract {

    interface View extends IView {
        //第一页
        void onGetCommentResult(CommentListResult result);

        //加载更多
        void onGetMoreCommentResult(CommentListResult result);

        void onDeleteCommentResult(BaseResult result);
    }

    interface Model extends IModel {
        Observable<CommentListResult> getMyComment(String userOpenId, String size, String pageToken);

        Observable<CommentListResult> getReplyComment(String userOpenId, String size, String pageToken);

        Observable<BaseResult> deleteComment(String userOpenId, String commentId);
    }
}
