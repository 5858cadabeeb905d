/*
 * Shared base for the detail screens: it reads the article identifiers from the launching Intent,
 * sends one presenter request chosen by sysCode, and turns each result kind (article, paper, gov
 * or ask) into one ArticleDetailData that subclasses render through onFetchDetailDataSuccess. On a
 * successful load it keeps that data in articleDetailData, asks the user module for reading points
 * and sends a click event plus a view event 500 ms later; article, paper and gov loads also save
 * reading history. Failures reach onFetchDetailDataError only while nothing has loaded yet, and a
 * code of -1 shows an offline toast and leaves the screen. Lifecycle and back handlers send enter,
 * leave and page-time events, using the loaded share URL when there is one.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailData;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailData;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailData;
import com.ixvatro.detail.bean.PaperDetailResult;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 详情页基类
 */

public abstract class BaseDetailActivity<P extends BaseDetailPresenter> extends BaseToolBarActivity<P> implements BaseDetailContract.View {

    //文章id
    protected String articleId;
    //栏目id
    protected String categoryId;
    //系统code
    protected String sysCode;
    //文章url
    protected String url="";
    //子类型
    protected String type;
    /**
     * Recommendation request id from the Intent; initData sends it with the view event, and
     * onArticleDetailResult copies it onto the loaded article.
     */
    protected String rec_requestid;
    protected DetailMoreDialog dialog;
    //报纸的名称
    protected String paperName;
    //表示是否已获取过详情数据
    private boolean hasCacheData = false;
    //文章详情数据
    protected ArticleDetailData articleDetailData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so any setup the base class runs during onCreate
        // already sees these fields. A missing extra gives null, and for url that replaces the
        // empty-string default.
        try {
            articleId = getIntent().getStringExtra("articleId");
            categoryId = getIntent().getStringExtra("categoryId");
            sysCode = getIntent().getStringExtra("sysCode");
            url = getIntent().getStringExtra("url");
            type = getIntent().getStringExtra("type");
            rec_requestid = getIntent().getStringExtra("rec_requestid");
            paperName = getIntent().getStringExtra("paperName");
        } catch (Exception e) {
            // If reading the Intent throws, the fields set so far keep their values and creation
            // still continues.
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        MLog.s("initData=sysCode=" + sysCode);
        // Only plain articles send the recommendation view event; paper, gov and threads screens
        // skip it.
        if ("article".equals(sysCode)) {
            RecommendAnalysisUtils.eventView(this, articleId, rec_requestid);
        }
    }

    /**
     * Receives the unified data for every result kind. It runs before points, history and
     * analytics, so those steps can rely on articleDetailData being set.
     */
    public abstract void onFetchDetailDataSuccess(ArticleDetailData detailData);

    /**
     * Called only while hasCacheData is false, that is, when no load has succeeded on this screen
     * yet.
     */
    public abstract void onFetchDetailDataError();


    @Override
    public void onArticleDetailResult(ArticleDetailResult result) {
        if (ResultUtil.isOK(result)) {
            if (result.getData()!=null) {
                // The flag is set before the subclass callback, so a failure during a later
                // refresh is ignored rather than replacing the content.
                hasCacheData = true;
                //文章数据
                articleDetailData = result.getData();
                // For external links the share URL is replaced by the link itself. For example,
                // with type "link" and link L, sharing uses L.
                if ("link".equals(articleDetailData.getType())) {  //外链需处理跳转url
                    articleDetailData.setShareUrl(articleDetailData.getLink());
                }
                articleDetailData.setRec_requestid(rec_requestid);
                onFetchDetailDataSuccess(articleDetailData);
                //积分管理
                initIntegral();

                HashMap<String, Object> params = new HashMap<>();
                params.put("articleId", articleId);
                params.put("type", type);
                params.put("sysCode", sysCode);
                params.put("title", articleDetailData.getListTitle());
                // History goes to the mine module through the router under the name "saveHistory".
                // The entry carries the Intent's ids plus the loaded list title.
                RouterDataManager.doMineMethod(mContext, "saveHistory", params);
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(), articleId);
                // The view event follows the click event by 500 ms; the field is read again inside
                // the task, so it reports whatever data is current when the task runs.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(), articleId);
                        }
                    }
                }, 500);
            } else {
                // A success code with no data counts as a failure, but only while nothing has
                // loaded yet.
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            // Code -1 marks an article taken offline: a toast is shown and the screen closes 200
            // ms later. A null result or any other code falls to the error path instead.
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(mContext, "该文章已下线");
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 200);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    @Override
    public void onPaperDetailResult(PaperDetailResult result) {

        // Paper results follow the article flow, but the history entry also carries paperName and
        // uses "无标题" when the list title is empty.
        if (ResultUtil.isOK(result)) {
            if (result.getData()!=null) {
                hasCacheData = true;
                //文章数据
                articleDetailData = paperToArticle(result.getData());
                onFetchDetailDataSuccess(articleDetailData);
                //积分管理
                initIntegral();

                HashMap<String, Object> params = new HashMap<>();
                params.put("articleId", articleId);
                params.put("type", type);
                params.put("sysCode", sysCode);
                params.put("paperName", paperName);
                String title = articleDetailData.getListTitle();
                if (CheckUtils.isNoEmptyStr(title)) {
                    params.put("title", title);
                } else {
                    params.put("title", "无标题");
                }

                RouterDataManager.doMineMethod(mContext, "saveHistory", params);
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(), articleId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(), articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            // Unlike the article handler, the paper handler closes the screen right away after the
            // offline toast.
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(this, "该文章已下线");
                back();
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    @Override
    public void onGovrDetailResult(GovDetailResult result) {

        // Gov results are checked with GovResultUtils instead of ResultUtil; after that the flow
        // matches the article handler.
        if (GovResultUtils.isOk(result)) {
            if (result.getData()!=null) {
                hasCacheData = true;
                //文章数据
                articleDetailData = govToArticle(result.getData());
                onFetchDetailDataSuccess(articleDetailData);
                //积分管理
                initIntegral();

                HashMap<String, Object> params = new HashMap<>();
                params.put("articleId", articleId);
                params.put("type", type);
                params.put("sysCode", sysCode);
                params.put("title", articleDetailData.getListTitle());
                RouterDataManager.doMineMethod(mContext, "saveHistory", params);
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(), articleId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(), articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(this, "该文章已下线");
                back();
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    @Override
    public void onRmrbPaperDetailResult(PaperDetailResult result) {
        // This paper source reuses the normal paper handling unchanged.
        onPaperDetailResult(result);
    }

    @Override
    public void onGetAskDetail(AskDetailResult result) {
        // Ask results skip the history entry; the other success and failure steps match the
        // article handler.
        if (ResultUtil.isOK(result)) {
            if (result.getData()!=null) {
                hasCacheData = true;
                //文章数据
                articleDetailData = askToArticle(result.getData());
                onFetchDetailDataSuccess(articleDetailData);
                //积分管理
                initIntegral();
                FZAnalyticsUtil.getInstance().eventArticleClick(articleDetailData.getCategoryName(), articleId);
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (articleDetailData != null) {
                            FZAnalyticsUtil.getInstance().eventArticleView(articleDetailData.getCategoryName(), articleId);
                        }
                    }
                }, 500);
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        } else {
            if (result != null && result.getCode() == -1) {
                ToastUtils.showShort(this, "该文章已下线");
                back();
            } else {
                if (!hasCacheData) {
                    onFetchDetailDataError();
                }
            }
        }
    }

    //根据sysCode获取报纸、政务、问政帮办或普通文章的详情
    public void fetchDetailData() {
        // A null or unknown sysCode falls through to the plain article request. Nothing is sent if
        // the presenter has not been injected yet.
        if ("paper".equals(sysCode)) {//如果是报纸
            if (mPresenter != null) {
                mPresenter.getPaperDetail(articleId, paperName);
            }
        } else if ("gov".equals(sysCode)) {
            if (mPresenter != null) {
                mPresenter.getGovDetail(articleId);
            }
        } else if ("threads".equals(sysCode)) {
            if (mPresenter != null) {
                mPresenter.getAskDetail(articleId);
            }
        } else {
            if (mPresenter != null) {
                // Only the plain article request passes categoryId and sysCode; the other branches
                // send the article id, and the paper branch also sends paperName.
                mPresenter.getArticleDetail(categoryId, articleId, sysCode);
            }
        }
    }

    /**
     * Comments are ignored here; subclasses that show comments override this.
     */
    @Override
    public void onGetComment(boolean success, boolean isMore, DetailCommentResult detailCommentResult) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    //这里是一些数据转换的函数
    //将报纸转为文章数据
    private ArticleDetailData paperToArticle(PaperDetailData paperDetailData) {
        // Returns null for null input; the callers only pass non-null data.
        if (paperDetailData == null) {
            return null;
        }
        ArticleDetailData articleDetailData = new ArticleDetailData();
        articleDetailData.setArticleId(paperDetailData.getArticleId());
        articleDetailData.setSysCode(paperDetailData.getSysCode());
        // Type is filled from the paper's sysCode, since the paper data gives no separate type.
        articleDetailData.setType(paperDetailData.getSysCode());
        articleDetailData.setCategoryId(paperDetailData.getCategoryId());
        articleDetailData.setListTitle(paperDetailData.getShortTitle());
        articleDetailData.setTitle(paperDetailData.getTitle());
        articleDetailData.setDescription(paperDetailData.getDescription());
        articleDetailData.setShareUrl(paperDetailData.getShareUrl());
        // The paper's news timestamp is formatted by TimeUtils.getUtcTime to fill the article
        // date.
        articleDetailData.setDate(TimeUtils.getUtcTime(getPaperTime(paperDetailData)));
        // The category name comes from the Intent's paperName, not from the response.
        CategoryInfo categoryInfo = new CategoryInfo(paperName);
        articleDetailData.setCategoryInfo(categoryInfo);
        // A non-empty cover becomes the only image; otherwise images are left unset.
        if (!TextUtils.isEmpty(paperDetailData.getCover())) {
            ArrayList<String> imglist = new ArrayList<>();
            imglist.add(paperDetailData.getCover());
            articleDetailData.setImages(imglist);
        }
        return articleDetailData;
    }

    //政务转文章
    private ArticleDetailData govToArticle(GovDetailData govDetailData) {
        if (govDetailData == null) {
            return null;
        }
        ArticleDetailData articleDetailData = new ArticleDetailData();
        articleDetailData.setArticleId(govDetailData.getArticleId());
        articleDetailData.setId(govDetailData.getId());
        articleDetailData.setSysCode(govDetailData.getSysCode());
        articleDetailData.setType(govDetailData.getType());
        articleDetailData.setCategoryId(govDetailData.getCategoryId());
        articleDetailData.setListTitle(govDetailData.getListTitle());
        articleDetailData.setTitle(govDetailData.getTitle());
        articleDetailData.setDate(govDetailData.getDate());
        articleDetailData.setDescription(govDetailData.getDescription());
        articleDetailData.setShareUrl(govDetailData.getShareUrl());
        // Media entries are built from the gov data by DetailUtil.getMediaData.
        articleDetailData.setMedias(DetailUtil.getMediaData(govDetailData));
        articleDetailData.setAuthors(govDetailData.getAuthors());
        articleDetailData.setLikeOrNot(govDetailData.isLikeOrNot());
        // Gov content always gets the fixed category name "龙头号".
        CategoryInfo categoryInfo = new CategoryInfo("龙头号");
        articleDetailData.setCategoryInfo(categoryInfo);

        // With organisation info, the office fields are filled and the org's subscription status
        // is passed to the user module under "proofSubStatus", so both places show the same state.
        if (govDetailData.getOrgInfo() != null) {
            articleDetailData.setOfficeId(govDetailData.getOrgInfo().getId());
            articleDetailData.setOfficeType(govDetailData.getOrgInfo().getType());
            //将政务号的订阅状态同步到个人中心
            HashMap<String, Object> param = new HashMap<>();
            param.put("orgId", govDetailData.getOrgInfo().getId());
            param.put("subStatus", govDetailData.getOrgInfo().isLikeOrNot());
            RouterDataManager.doUserMethod(this, "proofSubStatus", param);
        }
        articleDetailData.setLink(govDetailData.getLink());
        articleDetailData.setComments(govDetailData.getComments());
        articleDetailData.setLikes(govDetailData.getLikes());
        articleDetailData.setTags(govDetailData.getTags());
        // Images are copied only when present, so a null list leaves the article's own default.
        if (govDetailData.getImages() != null) {
            articleDetailData.setImages(govDetailData.getImages());
        }
        // Same link rule as onArticleDetailResult: link-type items share their link.
        if ("link".equals(articleDetailData.getType())) {
            articleDetailData.setShareUrl(articleDetailData.getLink());
        }
        return articleDetailData;
    }

    //问政帮办转文章
    private ArticleDetailData askToArticle(AskDetailData askDetailData) {
        if (askDetailData == null) {
            return null;
        }
        ArticleDetailData articleDetailData = new ArticleDetailData();
        // The ask item's id becomes the article id.
        articleDetailData.setArticleId(askDetailData.getId());
        articleDetailData.setTitle(askDetailData.getTitle());
        articleDetailData.setShareUrl(askDetailData.getShareUrl());
        articleDetailData.setType(askDetailData.getSysCode());
        articleDetailData.setSysCode(askDetailData.getSysCode());
        //文章标题
        articleDetailData.setListTitle(askDetailData.getTitle());
        //文章评论数
        articleDetailData.setComments(askDetailData.getCommentsNum());
        //点赞个数
        articleDetailData.setLikes(askDetailData.getZanNum());
        //文章来源
        articleDetailData.setSource(askDetailData.getOrganization());
        //时间
        articleDetailData.setDate(askDetailData.getQuestionTime());
        //文章栏目Id
        articleDetailData.setCategoryId(askDetailData.getCategoryId());
        //文章栏目名
        CategoryInfo categoryInfo = new CategoryInfo("问政帮办");
        articleDetailData.setCategoryInfo(categoryInfo);
        if (!TextUtils.isEmpty(askDetailData.getHeadImage())) {
            ArrayList<String> headlis = new ArrayList<>();
            headlis.add(askDetailData.getHeadImage());
            articleDetailData.setImages(headlis);
        }
        // When both a head image and a share logo exist, the logo list replaces the head-image
        // list, so images holds only the logo.
        if (!TextUtils.isEmpty(askDetailData.getShareLogo())) {
            ArrayList<String> shareLogo = new ArrayList<>();
            shareLogo.add(askDetailData.getShareLogo());
            articleDetailData.setImages(shareLogo);
        }
        return articleDetailData;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1000 with RESULT_OK and non-null data. A path of "showDialog"
        // opens the voice dialog on the bottom bar of the two known subclasses.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            String path = data.getStringExtra("path");
            int code = data.getIntExtra("code", 0);
            if (!TextUtils.isEmpty(path)) {
                if (path.equals("showDialog")) {
                    // Any other activity type ignores "showDialog".
                    if (this instanceof NewsDetailActivity) {
                        ((NewsDetailActivity) this).mBottombar.showVoiceDialog();
                    } else if (this instanceof GalleryActivity) {
                        ((GalleryActivity)this).postBottomBar.showVoiceDialog();
                    }
                } else if (!TextUtils.isEmpty(path)) {
                    // Other paths are opened through the router, with the returned "code" as the
                    // next request code. "/comment/edit" uses animation 1 and every other path
                    // uses 0.
                    int anim = 0;
                    if (path.equals("/comment/edit")) {
                        anim = 1;
                    }
                    RouterHelper.openForResult(mContext, path, data.getExtras(), code, RouterHelper.getAnim(anim), null);
                }
            }
        }
    }

    //获取时间戳
    private long getPaperTime(PaperDetailData paperDetailData) {
        // Raw paper timestamp, formatted later by paperToArticle.
        return paperDetailData.getNewsTimestamp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The enter event is sent on every resume, and page-time tracking starts then too.
        eventIn();
        QTManager.onPageArticleStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        evenLeave();
        // Page time is ended only once data has loaded, because its parameters come from
        // articleDetailData.
        if (articleDetailData!=null){
            QTManager.onPageArticleEnd(DetailUtil.getQtParams(articleDetailData
            ));
        }
    }

    @Override
    public void back() {
        // The back event is sent only after a successful load, since it needs the category name.
        super.back();
        if (articleDetailData != null) {
            FZAnalyticsUtil.getInstance().eventArticleBack(articleDetailData.getCategoryName(), articleId);
        }

    }

    /**
     * 进入详情页点击量
     */
    protected void eventIn() {
        // Once data has loaded, url is replaced by its share URL. Before that the Intent's url is
        // used, and it may be null.
        if (articleDetailData != null) {
            url = articleDetailData.getShareUrl();
        }
        AnalyticsManager.eventInDetail(mContext, articleId, url);
    }

    /**
     * 离开详情页点击量
     */
    protected void evenLeave() {
        // Same URL rule as eventIn, so the enter and leave events for one page report the same
        // URL.
        if (articleDetailData != null) {
            url = articleDetailData.getShareUrl();
        }
        AnalyticsManager.eventLeaveDetail(mContext, articleId, url);
    }

    //积分功能
    private void initIntegral() {
        // Reading points are requested only with a network connection; offline loads skip them
        // without retrying.
        if (NetworkUtils.isNetConnected(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", "read_article");
            // An empty string is sent when nothing has loaded yet.
            params.put("share", articleDetailData == null ? "" : articleDetailData.getShareUrl());
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    if (result != null) {
                        // A non-null result is cast to String and shown as a toast using the
                        // application context, so the toast does not depend on this activity still
                        // being open.
                        ToastUtils.showShort(BaseApplication.getContext(),(String) result);
                    }
                }

                @Override
                public void onFailed(String errMsg) {

                }
            });
            // The user module receives the request under "integral", with action code
            // "read_article".
            RouterDataManager.doUserMethod(mContext, "integral", params);
        }
    }

}
