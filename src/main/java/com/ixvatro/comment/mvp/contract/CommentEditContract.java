package com.ixvatro.comment.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface CommentEditContract {

    interface View extends IView {
        //评论提交结果
        void onSubmitCommentResult(BaseResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult> submitComment(CommentSubmitData data);
    }
}
