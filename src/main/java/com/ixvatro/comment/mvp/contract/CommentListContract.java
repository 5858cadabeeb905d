package com.ixvatro.comment.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.comment.bean.CommentListResult;

import io.reactivex.Observable;

public interface CommentListContract {

    interface View extends IView {
        //第一页
        void onCommentListResult(CommentListResult result);

        //加载更多
        void onCommentListMoreResult(CommentListResult result);
    }

    interface Model extends IModel {
        Observable<CommentListResult> getCommentList(String sysCode, String articleId, String size, String pageToken);
    }
}
