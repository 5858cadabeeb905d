/*
 * Exposes detail-module features to other modules through the router at /detail/provider, where
 * callers pick an operation by name and pass its arguments in a HashMap. doMethod dispatches on
 * the name. getDetail and doDetailVoice fetch an article through DetailApiService, running the
 * request on the io scheduler and delivering results on the main thread via RxSchedulers.io_Main,
 * then open the matching screen or start voice reading and report to an optional
 * RouterDataCallBack. The praise-related names delegate to PraiseHelper. Only isPraise,
 * getPraiseNum and queryAllPraisedId return a value; the others return null at once and report
 * later through the callback, if one was passed.
 */
package com.ixvatro.detail.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.manager.PraiseHelper;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.DetailRouterProvider;

import java.util.HashMap;

@Route(path = "/detail/provider")
public class DetailProvider implements DetailRouterProvider {
    @Override
    public void init(Context context) {
    }

    /**
     * Unknown method names fall through and return null. A value of the wrong type under a key
     * makes its cast throw ClassCastException, and only isPraise catches that.
     */
    @Override
    public Object doMethod(Context context, String methodName, HashMap<String, Object> params) {
        // This check stands apart from the else-if chain below, but no later name equals
        // getDetail, so the call still ends at return null.
        if ("getDetail".equals(methodName)) {//获取文章详情
            getDetail(context,
                    (String) params.get("articleId"),
                    (RouterDataCallBack) params.get("callBack"));
        }
        if ("isPraise".equals(methodName)) {//判断文章是否点赞
            return isPraise(context, params);
        } else if ("praise".equals(methodName)) {//点赞
            praise(context, params);
        } else if ("getPraiseNum".equals(methodName)) {
            return getPraiseNum(context, params);
        } else if ("queryAllPraisedId".equals(methodName)) {//获取所有点赞过的文章id
            return PraiseHelper.queryAllPraisedId();
        } else if ("doDetailVoice".equals(methodName)) {//解析阅读帮
            doDetailVoice(context, params);
        }
        return null;
    }

    /**
     * Loads the article, hands its data to NewsDetailActivity.startVoice, then gives the callback
     * that data serialized as a JSON string with Gson. A null result, null data or a request error
     * all end in onFailed with an empty message.
     */
    private void doDetailVoice(Context context, HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        RouterDataCallBack routerDataCallBack = (RouterDataCallBack) params.get("callBack");
        Api.getDefault(DetailApiService.class)
                .getArticleDetail(articleId)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<ArticleDetailResult>() {
                    @Override
                    public void onNext(ArticleDetailResult detailData) {
                        if (detailData != null && detailData.getData() != null) {
                            ArticleDetailData data = detailData.getData();
                            NewsDetailActivity.startVoice(context, data);

                            if (routerDataCallBack != null) {
                                String json = new Gson().toJson(data);
                                routerDataCallBack.onSuccess(json);
                            }
                        } else {
                            if (routerDataCallBack != null) {
                                routerDataCallBack.onFailed("");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (routerDataCallBack != null) {
                            routerDataCallBack.onFailed("");
                        }
                    }
                });

    }

    /**
     * Loads the article only to read its type, sysCode, categoryId and link, which
     * DispatchContentHelper uses with the given articleId to open the matching detail screen. A
     * null result, null data or a request error end in onFailed with an empty message.
     */
    private void getDetail(final Context context, final String articleId, final RouterDataCallBack routerDataCallBack) {
        Api.getDefault(DetailApiService.class)
                .getArticleDetail(articleId)
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<ArticleDetailResult>() {
                    @Override
                    public void onNext(ArticleDetailResult result) {
                        if (result != null && result.getData() != null) {
                            ArticleDetailData detailData = result.getData();
                            DispatchContentHelper.openDetail(context,
                                    articleId,
                                    detailData.getType(),
                                    detailData.getSysCode(),
                                    detailData.getCategoryId(),
                                    detailData.getLink(),
                                    new DispatchContentHelper.DispatchCallback() {
                                        // Success reaches the router caller only from this
                                        // dispatch callback, and it carries null data, unlike
                                        // doDetailVoice, which sends JSON.
                                        @Override
                                        public void onSuccess() {
                                            if (routerDataCallBack != null) {
                                                routerDataCallBack.onSuccess(null);
                                            }
                                        }
                                    });
                        } else {
                            if (routerDataCallBack != null) {
                                routerDataCallBack.onFailed("");
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                        if (routerDataCallBack != null) {
                            routerDataCallBack.onFailed("");
                        }
                    }
                });
    }

    /**
     * Asks PraiseHelper with an empty third argument. Any exception, including a bad cast of
     * either parameter, is printed and reported as not praised.
     */
    private boolean isPraise(Context context, HashMap<String, Object> params) {
        try {
            String articleId = (String) params.get("articleId");
            String syscode = (String) params.get("sysCode");
            return PraiseHelper.isPraised(articleId, syscode, "");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a PraiseInfo for the article, marked with PraiseInfo.PRAISE, and hands it to
     * PraiseHelper.praiseArticle. Success is relayed with the BaseResult and failure with an empty
     * message.
     */
    private void praise(Context context, HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        String syscode = (String) params.get("sysCode");
        // String concatenation accepts any type, so a missing type becomes the text "null" rather
        // than throwing.
        String type = "" + params.get("type");
        // The int cast unboxes an Integer: a missing num throws NullPointerException and any other
        // boxed type throws ClassCastException, and neither is caught before leaving doMethod.
        int num = (int) params.get("num");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        PraiseInfo praiseInfo = new PraiseInfo();
        praiseInfo.setArticleId(articleId);
        praiseInfo.setSyscode(syscode);
        praiseInfo.setNum(num);
        praiseInfo.setPraised(PraiseInfo.PRAISE);
        praiseInfo.setType(type);
        PraiseHelper.praiseArticle(context, praiseInfo, new PraiseHelper.PraiseCallBack<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (callBack != null) {
                    callBack.onFailed("");
                }
            }
        });
    }

    /**
     * Reads articleId and sysCode from the map and returns, synchronously, whatever count
     * PraiseHelper reports for that pair.
     */
    private int getPraiseNum(Context context, HashMap<String, Object> params) {
        String articleId = (String) params.get("articleId");
        String syscode = (String) params.get("sysCode");
        return PraiseHelper.getPraiseNum(articleId, syscode);
    }
}
