/*
 * Loads a page of comments for an article and routes it to the view. getCommentList asks the model
 * for 20 comments per page. The page token it receives decides whether the view gets the result as
 * the first page or as an additional page. Errors hide loading and show the numeric error code as
 * text.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@ActivityScope
public class CommentListPresenter extends BasePresenter<CommentListContract.Model,CommentListContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public CommentListPresenter(CommentListContract.Model model, CommentListContract.View rootView) {
        super(model,rootView);
    }


    public void getCommentList(String sysCode,String articleId,String pageToken){
        // The page size is fixed at 20 and passed as a string, together with the caller's system
        // code, article id and token.
        mModel.getCommentList(sysCode,articleId,"20",pageToken) .compose(RxLifecycleUtils.<CommentListResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<CommentListResult>() {
                    @Override
                    public void onNext(CommentListResult commentListResult) {
                        mRootView.hideLoading();
                        // no page token means the first page was loaded
                        if(TextUtils.isEmpty(pageToken)){
                            mRootView.onCommentListResult(commentListResult);
                        }else{
                            mRootView.onCommentListMoreResult(commentListResult);
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // For example, error code 5 is shown as "5".
                        mRootView.showMessage("" + errorCode);
                    }
                });
    }
}
