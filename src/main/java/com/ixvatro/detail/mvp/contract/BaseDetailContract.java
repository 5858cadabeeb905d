package com.ixvatro.detail.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;

import io.reactivex.Observable;

public interface BaseDetailContract {

    interface View extends IView {
        //文章详情，null 表示失败
        void onArticleDetailResult(ArticleDetailResult result);

        void onPaperDetailResult(PaperDetailResult result);

        void onGovrDetailResult(GovDetailResult result);

        void onRmrbPaperDetailResult(PaperDetailResult result);

        void onGetAskDetail(AskDetailResult result);

        /**
         * @param isMore false 为第一页（替换列表），true 为后续页（追加）
         */
        void onGetComment(boolean success, boolean isMore, DetailCommentResult detailCommentResult);
    }

    interface Model extends IModel {
        Observable<ArticleDetailResult> getArticleDetail(String categoryId, String articleId, String syscode);

        Observable<PaperDetailResult> getPaperDetail(String articleId, String paperName);

        Observable<GovDetailResult> getGovDetail(String articleId, String openId);

        Observable<AskDetailResult> getAskDetail(String articleId);

        Observable<PaperDetailResult> getRmrbPaperDetail(String articleId);

        Observable<DetailCommentResult> getComment(String id, String sysCode, int pageNo);
    }
}
