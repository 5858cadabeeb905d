/*
 * Sends a praise or unpraise request for a detail item, then stores the adjusted praise count
 * locally and announces the change. praiseArticle picks one of four routes by syscode or type.
 * Each success path calls the caller's callback, adjusts info's count by its praised flag, and
 * hands info to save. save upserts the row keyed by article id and syscode, then posts an EventBus
 * message. isPraised, getPraiseNum and queryAllPraisedId read those stored rows back.
 */
package com.ixvatro.detail.manager;

import android.content.Context;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.common.DetailApiService;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

/**
 * Praise helper
 */

public class PraiseHelper {

    /**
     * Reads info's praised flag as the state being requested: it decides how the stored count
     * moves and is sent on the gov and default routes. info must be non-null, since the first test
     * calls getSyscode on it; a null syscode just falls through. Routes are tested in order, so an
     * item with syscode "threads" or "gov" takes that route even when its type is "help". callBack
     * may be null.
     */
    public static void praiseArticle(Context context, final PraiseInfo info, final PraiseCallBack<BaseResult> callBack){
        if("threads".equals(info.getSyscode()) ){//问答点赞
            Api.getDefault(DetailApiService.class)
                    .praiseAsk(info.getArticleId())
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            // The callback runs before the count changes, so info.getNum() read
                            // inside onSuccess still gives the value from before this request; the
                            // same order holds on every route.
                            if(callBack != null){
                                callBack.onSuccess(baseResult);
                            }
                            // The count goes up by one only when the flag is 1: this request
                            // carries no flag, so the server only ever adds support. For example,
                            // num 5 with flag 1 becomes 6, and num 5 with flag 0 stays 5. The gov
                            // and article routes send the flag and take one off on an unpraise.
                            if(PraiseInfo.PRAISE == info.isPraised()){
                                info.setNum(info.getNum() + 1);
                            }
                            // The empty SaveCallback ignores the write result; save still posts
                            // the like event when the write finishes.
                            save(info, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                }
                            });
                        }

                        // A failed request never reaches save, so the stored row and its count
                        // stay as they were and no event is posted.
                        @Override
                        public void onError(Throwable e) {
                            if(callBack != null){
                                callBack.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else if("gov".equals(info.getSyscode())){//政务点赞
            // Gov route: the flag is sent in its string form alongside the article id.
            Api.getDefault(DetailApiService.class)
                    .praiseGovArticle(info.getArticleId(),info.isPraised()+"")
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            if(callBack != null){
                                callBack.onSuccess(baseResult);
                            }
                            // No lower bound is applied, so a count of 0 drops to -1 when the flag
                            // is not PRAISE.
                            if(PraiseInfo.PRAISE == info.isPraised()){
                                info.setNum(info.getNum() + 1);
                            }else{
                                info.setNum(info.getNum() - 1);
                            }
                            save(info, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(callBack != null){
                                callBack.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else if("help".equals(info.getType())){//互助点赞
            // Help route: no HTTP call here; the request goes through RouterDataManager to the
            // "delHelp" user method, with the article id and a callback packed into the params
            // map.
            HashMap <String ,Object> params = new HashMap<>();
            params.put("articleId",info.getArticleId());
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object o) {
                    if(callBack != null){
                        // The router hands back an Object; the cast throws ClassCastException if
                        // it is not a BaseResult.
                        callBack.onSuccess((BaseResult) o);
                    }
                    // As on the threads route, only a PRAISE flag changes the count here; any
                    // other flag leaves it unchanged.
                    if(PraiseInfo.PRAISE == info.isPraised()){
                        info.setNum(info.getNum() + 1);
                    }
                    save(info, new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                        }
                    });
                }

                @Override
                public void onFailed(String error) {
                    if(callBack != null){
                        // The router reports failure as a String, so it is wrapped in an Exception
                        // to fit PraiseCallBack.onFailed.
                        callBack.onFailed(new Exception(error));
                    }
                }
            });
            RouterDataManager.doUserMethod(context,"delHelp",params);
        }else {
            // Default route for every other item: the same request shape and count rule as the gov
            // route, sent through praiseArticle.
            Api.getDefault(DetailApiService.class)
                    .praiseArticle(info.getArticleId(),info.isPraised()+"")
                    .compose(RxSchedulers.io_Main())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            if(callBack != null){
                                callBack.onSuccess(baseResult);
                            }
                            if(PraiseInfo.PRAISE == info.isPraised()){
                                info.setNum(info.getNum() + 1);
                            }else{
                                info.setNum(info.getNum() - 1);
                            }
                            save(info, new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(callBack != null){
                                callBack.onFailed(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * True only when a stored row matches this article id and syscode and its flag equals PRAISE;
     * a missing row counts as not praised.
     */
    public static boolean isPraised(String articleId, String sysCode, String openId){
        PraiseInfo praiseInfo = queryPraise(articleId, sysCode, openId);
        return  praiseInfo != null && praiseInfo.isPraised() == PraiseInfo.PRAISE;
    }

    /**
     * Collects the article id of every stored row, whatever its flag, so rows saved after an
     * unpraise are included. An empty table gives an empty list, and an id stored under two
     * syscodes appears twice.
     */
    public static List<String> queryAllPraisedId(){
        List<PraiseInfo> praiseInfos = DataSupport.findAll(PraiseInfo.class);
        List<String> ids = new ArrayList<>();
        if(praiseInfos != null){
            for (PraiseInfo praiseInfo : praiseInfos) {
                ids.add(praiseInfo.getArticleId());
            }
        }
        return ids;
    }

    /**
     * If priseinfo not exist in db, insert one
     */
    private static void save(final PraiseInfo info, final SaveCallback callback){
        // A null info is skipped with no write, no callback and no event. Otherwise the where
        // clause makes this an update of rows matching both article id and syscode, or an insert
        // when none match.
        if(info != null){
            info.saveOrUpdateAsync("articleId = ? and syscode = ?", info.getArticleId(), info.getSyscode()).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean isSuccess) {
                    if(callback != null){
                        callback.onFinish(isSuccess);
                    }
                    // Posted after every finished write, successful or not, and after the caller's
                    // callback, so listeners on this tag refresh even when the save failed.
                    EventBusUtils.sendMessage("like", "TAG_DETAIL_CLICK_LIKE");
                }
            });
        }
    }

    /**
     * findFirst yields null when no row matches both values, so every caller null-checks the
     * result.
     */
    private static PraiseInfo queryPraise(String articleId, String sysCode, String  openId){
        return DataSupport
                .where("articleId = ? and syscode = ?", articleId, sysCode)
                .findFirst(PraiseInfo.class);
    }

    /**
     * Returns the locally stored count, not a server value; an item never saved here gives 0.
     */
    public static int getPraiseNum(String articleId, String sysCode){
        PraiseInfo praiseInfo = queryPraise(articleId, sysCode, "");
        if(praiseInfo != null){
            return praiseInfo.getNum();
        }
        return 0;
    }


    /**
     * Result hook for praiseArticle. onSuccess receives the server or router result before the
     * local count is saved. onFailed receives the request error or the wrapped router message.
     */
    public interface PraiseCallBack<T>{
        void onSuccess(T t);
        void onFailed(Throwable e);
    }
}
