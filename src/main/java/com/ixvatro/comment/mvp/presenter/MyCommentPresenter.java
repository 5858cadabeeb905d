/*
 * Loads two paged comment lists for the current user and deletes a comment. Each request first
 * gets the open id through getOpenId, which reads the injected Application, so that field must be
 * set before any request method runs. Both list methods ask for 20 items per page and send their
 * results to the same first-page or more-page view callbacks, choosing one by whether a page token
 * was given. delete shows loading itself; the list methods only hide it.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class MyCommentPresenter extends BasePresenter<MyCommentContract.Model,MyCommentContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public MyCommentPresenter(MyCommentContract.Model model, MyCommentContract.View rootView) {
        super(model,rootView);
    }


    public void getMyComment(String pageToken){
        mModel.getMyComment(getOpenId(),"20",pageToken) .compose(RxLifecycleUtils.<CommentListResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<CommentListResult>() {
                    @Override
                    public void onNext(CommentListResult commentListResult) {
                        mRootView.hideLoading();
                        // A null or "" token marks a first-page load and calls onGetCommentResult.
                        // Any other token calls onGetMoreCommentResult.
                        if(TextUtils.isEmpty(pageToken)){
                            mRootView.onGetCommentResult(commentListResult);
                        }else{
                            mRootView.onGetMoreCommentResult(commentListResult);
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The error code is not shown; the message is always the fixed text
                        // "list".
                        mRootView.showMessage("list");
                    }
                });
    }

    public void getReplyMyComment(String pageToken){
        // Follows the same paging rule as getMyComment but uses the model's getReplyComment
        // request. Both methods report to the same view callbacks, so the view must track which
        // list it asked for.
        mModel.getReplyComment(getOpenId(),"20",pageToken) .compose(RxLifecycleUtils.<CommentListResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<CommentListResult>() {
                    @Override
                    public void onNext(CommentListResult commentListResult) {
                        mRootView.hideLoading();
                        if(TextUtils.isEmpty(pageToken)){
                            mRootView.onGetCommentResult(commentListResult);
                        }else{
                            mRootView.onGetMoreCommentResult(commentListResult);
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("list");
                    }
                });
    }

    public void delete(String commentId){
        mRootView.showLoading();
        mModel.deleteComment(getOpenId(),commentId) .compose(RxLifecycleUtils.<BaseResult>bindToLifecycle(mRootView))
        .subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mRootView.hideLoading();
                mRootView.onDeleteCommentResult(baseResult);
            }

            @Override
            public void onError(int errorCode) {
                // On failure only loading is hidden; onDeleteCommentResult is not called and no
                // message is shown.
                mRootView.hideLoading();
            }
        });
    }

    // open id of the logged-in user from the user module, empty when unavailable
    private String getOpenId(){
        Object result = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        String openId = "";
        if (result != null) {
            // The cast assumes the router returns a String. Any other non-null type throws
            // ClassCastException.
            openId = (String) result;
        }
        return openId;
    }
}
