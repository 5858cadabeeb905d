/*
 * Shows an article whose body is an H5 page in a PDWebView, with a native toolbar, bottom bar,
 * audio views and subscription state around it. initView starts loading at once when a URL was
 * passed in, then fetches the detail data. onFetchDetailDataSuccess fills the bottom bar and loads
 * the share URL when no URL was given or a retry was requested. The page calls back through a
 * NativeBridge exposed as "jsobj", and the activity pushes state to it by loading
 * "javascript:window.appapi..." URLs. Work in other modules (user, comment, voice, music, video)
 * goes through RouterDataManager calls named by strings, and a connectivity receiver is active for
 * video pages only between onResume and onPause.
 */
package com.ixvatro.detail.mvp.ui.activity.newdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.manager.advert.AdvertStaticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.HttpConnectionUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.ChangeFontSizeDialog;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.pdweb.PDWebChromeClient;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.commonview.widget.pdweb.PDWebViewClient;
import com.ixvatro.commonview.widget.swipeback.SwipeBackLayout;
import com.ixvatro.detail.R;
import com.ixvatro.detail.app.DetailConstans;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.MediaData;
import com.ixvatro.detail.bean.MediaInfo;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.activity.BaseDetailActivity;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.detail.widget.DetailBottomBar;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareManager;
import com.ixvatro.share.ShareParams;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 无原生数据,使用webviews作为载体
 */
@Route(path = "/detail/common")
public class NewsDetailActivity extends BaseDetailActivity<BaseDetailPresenter> {
    /**
     * Toolbar text used as a close button that ends the activity without walking back through web
     * history. It starts hidden and onPageFinished shows it once the history has a page behind the
     * current one.
     */
    private TextView mClose;
    private PDWebView mWebView;
    private ProgressBar mWebProgress;
    private PDEmptyView mPdEmptyView;
    /**
     * Stays disabled from initView until setTopBarData enables it after data arrives.
     */
    public DetailBottomBar mBottombar;
    private FrameLayout mAudioFloating, mAudioContainer;
    private ToolBarDelegate toolBarDelegate;
    /**
     * Set by the error view's retry so the next successful fetch loads the share URL even when a
     * URL is already present. It is cleared only once that load has been issued.
     */
    private boolean isReload = false; //重新加载
    private View mBottomShaow;
    private NativeBridge nativeBridge;
    /**
     * Stays false until the page calls "renderFinish". refreshSub checks it, so subscription state
     * is pushed only after the page has reported it is rendered.
     */
    boolean isRender = false;
    private ChangeFontSizeDialog changeFontSizeDialog;
    /**
     * Font level used by the pinch gestures, kept in the range 1 to 5. It starts from the stored
     * value, which is 3 when nothing is stored.
     */
    private int textSize;
    /**
     * True while netBroadcastReceiver is registered. unregistVideoNet uses it to unregister only
     * after a register, and onFetchDetailDataSuccess uses it to skip registering a second time.
     */
    private boolean hasRegisterVideoNet;
    /**
     * Set when the fetched data has type "video" or content containing "<video". It widens
     * registVideoNet beyond pages of type "video" and gates the full-screen handling in
     * onWindowAttributesChanged.
     */
    private boolean hasVideo;

    @Override
    public int getLayoutId() {
        return R.layout.news_webview;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view, then injects the presenter
        // used by BaseDetailActivity.
        DaggerBaseDetailComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window format is set before super.onCreate runs the rest of the activity setup.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        super.initToolbar(delegate);
        toolBarDelegate = delegate;
        mClose = delegate.getLeftTextView();
        mClose.setText("关闭");
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls super.back() instead of this class's back(), so the web view's history is
                // skipped and the page closes even when the web view could still go back.
                NewsDetailActivity.super.back();
            }
        });
        // In the base app build the method stops here, so neither the more button nor the voice
        // button is created and the more dialog is never built.
        if (CommonConstant.BASE_APP) return;
        ImageView topMoreBtn = new ImageView(this);
        topMoreBtn.setImageResource(R.drawable.btn_nav_more);
        topMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articleDetailData == null)
                    return;
                // The dialog is built on the first tap and reused afterwards, so its share params
                // and type are set only once, from articleDetailData as it was at that time.
                if (dialog == null) {
                    dialog = new DetailMoreDialog(mContext);
                    dialog.setFrom("NewsDetailActivity");
                    dialog.setParams(DetailUtil.articleDataToShare(articleDetailData));
                    // "link" type is checked first, so a link article with sysCode "threads" gets
                    // 2, not 4. Other threads articles get 4 and everything else gets 0.
                    if ("link".equals(type))
                        dialog.setType(2, articleId);
                    else if ("threads".equals(sysCode))
                        dialog.setType(4, articleId);
                    else
                        dialog.setType(0, articleId);
                    dialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                        @Override
                        public void onShareClick() {
                            QTManager.onEventArticleDetailClick("转发", DetailUtil.getQtParams(articleDetailData));
                        }

                        @Override
                        public void onShareSuccess(String mode) {
                            QTManager.onEventArticleDetailResult("转发", "转发",  DetailUtil.getQtParams(articleDetailData, mode));
                        }

                        @Override
                        public void onClickRefresh() {
                            if (mWebView != null)
                                mWebView.reload();
                        }

                        @Override
                        public void onClickDownload() {

                        }

                        @Override
                        public void onClickCollect(boolean isCollect) {
                            DetailUtil.collect(mContext, isCollect, articleDetailData);
                        }

                        @Override
                        public void onClickFontSize() {
                            showFontSizeDialog();
                        }
                    });
                }
                dialog.show();
            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the toolbar.
        // onFetchDetailDataSuccess shows it only when the data reports isVoice.
        topVoiceBtn = new ImageView(mContext);
        topVoiceBtn.setImageResource(R.drawable.btn_text_read);
        topVoiceBtn.setVisibility(View.INVISIBLE);

        // NoDoubleClickListener filters rapid repeated taps. When there is no network, a toast is
        // shown and voice reading is not started.
        topVoiceBtn.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetworkUtils.isNetConnected(mContext)) {
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.net_error_message));
                    return;
                }
                startVoice(mContext, articleDetailData);
            }
        });
        delegate.setActionView(topVoiceBtn, topMoreBtn);
    }

    private ImageView topVoiceBtn;
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // These views must be found before addWebView, which hands mWebProgress to the web view.
        mWebProgress = findViewById(R.id.webProgress);
        mPdEmptyView =  findViewById(R.id.detailEmpty);
        mAudioFloating = findViewById(R.id.audioFloating);
        mAudioContainer = findViewById(R.id.audioContainer);
        mBottomShaow = findViewById(R.id.bottomshadow);

        // Must run before loadUrl below, which calls mWebView directly.
        addWebView();

        mBottombar = findViewById(R.id.detailBottombar);
        // Kept disabled until setTopBarData enables it, so the bottom bar cannot be used before
        // article data exists.
        mBottombar.setEnabled(false);
        // The page-start statistics name depends on sysCode: "paper" and "gov" each get their own
        // name, and every other value counts as a news page.
        if ("paper".equals(sysCode))
            StatisticsUtil.onPageStart(mContext, "报纸详情页", articleId);
        else if ("gov".equals(sysCode))
            StatisticsUtil.onPageStart(mContext, "政务详情页", articleId);
        else
            StatisticsUtil.onPageStart(mContext, "新闻详情页", articleId);

        if ("paper".equals(sysCode)) {
            mBottombar.setVisibility(View.GONE);
            mBottomShaow.setVisibility(View.GONE);
        }
        // A URL passed in starts loading at once, alongside the detail fetch. Without one, the
        // page stays empty until onFetchDetailDataSuccess loads the share URL.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }

        mPdEmptyView.setLoadingResId(R.drawable.bg_detail_loading);
        mPdEmptyView.setLoadingMode();
        showLoadingView();
        fetchDetailData();
        addVoiceView();
        // Link and video pages accept swipe-back only from the screen edge.
        // onFetchDetailDataSuccess turns this on later for pages with more videos, audio or video
        // content.
        if ("link".equals(type) || "video".equals(type))
            setSwipeFromEdge(true);
        // Pinch font sizing is wired only for non-link pages; changeFontSize also ignores link
        // pages.
        if (!"link".equals(type)) {
            textSize = getHtmlFontSize();
            mSwipeBackLayout.setFingerListener(new SwipeBackLayout.MultFingerTouchListener() {

                @Override
                public void enlarge() {
                    // Each step is pushed to the page and stored. For example, 4 goes to 5, and at
                    // 5 a toast is shown instead. reduce applies the same rule down to 1.
                    if (textSize < 5) {
                        textSize++;
                        changeFontSize(textSize);
                        setHtmlFontSize(NewsDetailActivity.this, textSize);
                    } else {
                        ToastUtils.showShort(NewsDetailActivity.this, "已经是最大字体了");
                    }
                }

                @Override
                public void reduce() {
                    if (textSize > 1) {
                        textSize--;
                        changeFontSize(textSize);
                        setHtmlFontSize(NewsDetailActivity.this, textSize);
                    } else {
                        ToastUtils.showShort(NewsDetailActivity.this, "已经是最小字体了");
                    }
                }
            });
        }
        // The base app hides the bottom bar and its shadow regardless of sysCode.
        if (CommonConstant.BASE_APP) {
            mBottombar.setVisibility(View.GONE);
            mBottomShaow.setVisibility(View.GONE);
        }
    }
    /**
     * 字体大小
     */
    private void showFontSizeDialog() {
        // Created once and reused. Each size picked in the dialog is forwarded to the page through
        // changeFontSize.
        if (changeFontSizeDialog == null) {
            changeFontSizeDialog = new ChangeFontSizeDialog(mContext);
            changeFontSizeDialog.setGestureDesVisibility(true);
            changeFontSizeDialog.setListener(new ChangeFontSizeDialog.ChangeFontSizeListner() {
                @Override
                public void onSizeChanged(int size) {
                    changeFontSize(size);
                }
            });
        }
        changeFontSizeDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The web view follows the activity's pause and resume. The connectivity receiver is
        // registered here and removed in onPause, so it only listens while the page is in the
        // foreground.
        if(mWebView != null){
            mWebView.onResume();
        }
        registVideoNet();
        // Set when "goGovDetail" opened the gov list. On return the flag is cleared and
        // subscription state is pushed again, because the user may have followed or unfollowed
        // there.
        if (intentGovDetail) {
            intentGovDetail = false;
            refreshSub();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mWebView != null){
            mWebView.onPause();
        }
        unregistVideoNet();
    }
    @Override
    protected void onDestroy() {
        // The web view is hidden, destroyed and nulled before super.onDestroy. Later callbacks
        // check mWebView for null and do nothing, and exceptions from destroy are only printed so
        // super.onDestroy still runs.
        if (mWebView != null) {
            try {
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                    mWebView.destroy();
                    mWebView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData data) {
        // Null data is ignored entirely and the loading view stays as it was.
        if (data != null) {
            mPdEmptyView.release();
            // A URL from the route takes precedence. The share URL is loaded only when none was
            // given or after a retry, and isReload is cleared only if a load was actually issued.
            if (TextUtils.isEmpty(url) || isReload) {//url为空，或者重新加载
                url = data.getShareUrl();
                if(mWebView!= null){
                    loadUrl(url);
                    isReload = false;
                }
            }

            if (CheckUtils.isNoEmptyList(articleDetailData.getMoreVideos())) {//左滑关闭视频
                setSwipeFromEdge(true);
            }
            if (!TextUtils.isEmpty(data.getContent()) && data.getContent().contains("<audio"))//左滑关闭音频
                setSwipeFromEdge(true);
            setTopBarData();
            addFloating(mAudioFloating);

            // The voice button follows the data's isVoice flag, using the same INVISIBLE state it
            // started with.
            if (topVoiceBtn != null)
                topVoiceBtn.setVisibility(data.isVoice() ? View.VISIBLE : View.INVISIBLE);
            // Before rendering finishes this does nothing. The "renderFinish" callback calls it
            // again once isRender is true.
            refreshSub();

            // onResume may already have run with hasVideo still false and skipped the receiver.
            // Registering here covers video found only in the fetched content.
            if ("video".equals(data.getType()) || (data.getContent() != null && data.getContent().contains("<video"))) {
                hasVideo = true;
                setSwipeFromEdge(true);
                if (!hasRegisterVideoNet) {
                    registVideoNet();
                }
            }
        }
    }

    @Override
    public void onFetchDetailDataError() {
        showErrorView();
    }


    /**
     * The message text is ignored. A network-error toast appears only when there is no connection,
     * and nothing is shown otherwise.
     */
    @Override
    public void showMessage(@NonNull String message) {
        if (!NetworkUtils.isNetConnected(mContext))         {
            ToastUtils.showShort(mContext, R.string.net_error_message);
        }
    }

    @Override
    public void swipeBack() {
        // A swipe closes the page directly and does not walk back through web history the way
        // back() does.
        super.back();
    }

    @Override
    public void back() {
        // The web view first gets the chance to go back in its own history. The activity closes
        // only when handleBack returns false.
        if (mWebView != null && !mWebView.handleBack()) {
            super.back();
        }
    }

    //初始化控件
    private void addWebView() {
        mWebView = findViewById(R.id.webView);
        // The bridge is created and its listeners registered before addJavascriptInterface exposes
        // it to the page as "jsobj".
        nativeBridge = new NativeBridge(this, mWebView);
        setNativeBridge();
        mWebView.addJavascriptInterface(nativeBridge, "jsobj");
        mWebView.setProgressBar(mWebProgress);
        // Only third-party link pages allow zoom. App-rendered pages instead change text size
        // through appapi.changeFontSize.
        if ("link".equals(type)) {//第三方webview开启缩放
            mWebView.setSupportZoom(true);
        } else {
            mWebView.setSupportZoom(false);
        }

        mWebView.setWebViewClient(new PDWebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                MLog.s("webview onReceivedError=code= " + errorCode + "filuel=" + failingUrl);
            }

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                MLog.s("webview onPageFinished=" + pageUrl);
                try {
                    // The close button reflects history depth. On the first page the index is 0
                    // and the button is hidden; after following a link the index is 1 and it
                    // shows. Any exception here is printed and ignored.
                    if (webView != null && webView.copyBackForwardList() != null &&
                            webView.copyBackForwardList().getCurrentIndex() >= 1)
                        mClose.setVisibility(View.VISIBLE);
                    else
                        mClose.setVisibility(View.INVISIBLE);
                    // Runs after every finished page, but acts only for link pages; see
                    // setWebPageError.
                    setWebPageError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // JS confirm dialogs are replaced by a native AlertDialog. OK records the video
        // confirmation and then confirms the result. Returning true tells the web view the dialog
        // is handled and the answer will arrive through jsResult.
        mWebView.setWebChromeClient(new PDWebChromeClient(this) {
            @Override
            public boolean onJsConfirm(WebView webView, String pageUrl, String message, final JsResult jsResult) {
                new AlertDialog.Builder(mContext)
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        videoConfirm();
                                        jsResult.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        jsResult.cancel();
                                    }
                                })
                        .create()
                        .show();
                return true;
            }
        });
    }

    //服务器出错
    private void showErrorView() {
        // Retry sets isReload so the next successful fetch loads the share URL again. It shows the
        // progress bar and posts the fetch on the main handler after 500 ms.
        mPdEmptyView.setErrorMode(0);
        mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReload = true;
                showLoading();
                MainHandler.getInstance().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        fetchDetailData();
                    }
                }, 500);
            }
        });
    }

    //加载中
    private void showLoadingView() {
        mPdEmptyView.setLoadingMode();
    }

    //详情页底部数据
    private void setTopBarData() {
        // Paper pages skip this, so their bottom bar stays disabled as well as hidden from
        // initView.
        if (!"paper".equals(sysCode)) {
            mBottombar.setEnabled(true);
            articleDetailData.setFrom("NewsDetailActivity");
            mBottombar.setData(articleDetailData);
        }
    }

    /**
     * 注册H5页面里面按钮的监听器
     */
    private void setNativeBridge() {
        /**
         * 语音播报
         */
        nativeBridge.registerInvokerListener("voiceRead", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String params) {
                startVoice(mContext, articleDetailData);
            }
        });

        /**
         * 页面渲染完成,
         * 同时通知评论，赞的数据刷新
         */
        nativeBridge.registerInvokerListener("renderFinish", new NativeBridge.OnInvokeListener() {

            @Override
            public void onInvoke(String params) {
                // Marks the page ready, then pushes praise data, the video dialog mode and
                // subscription state, in that order. For link pages with no officeId, a non-empty
                // govOrgId in the JSON params fills it in before refreshSub, so params
                // {"govOrgId":"12"} set officeId to "12". Bad JSON is logged and ignored.
                isRender = true;
                loadPhraiseData();
                loadVideoConfirmDialog();
                if("link".equals(type) && articleDetailData != null && TextUtils.isEmpty(articleDetailData.getOfficeId()) && !TextUtils.isEmpty(params)) {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String govOrgId = jsonObject.optString("govOrgId");
                        if(!TextUtils.isEmpty(govOrgId))
                            articleDetailData.setOfficeId(govOrgId);
                    }catch (Exception e) {
                        MLog.printStackTrace(e);
                    }
                }
                refreshSub();
            }
        });
        /*
         * 评论，有评论
         */

        nativeBridge.registerInvokerListener("comment", new NativeBridge.OnInvokeListener() {

            @Override
            public void onInvoke(String params) {
                comment(params);
            }
        });
        /*
         *点赞
         */

        nativeBridge.registerInvokerListener("phraise", new NativeBridge.OnInvokeListener() {

            @Override
            public void onInvoke(String params) {
                phraise(params);
            }
        });
        /*
         * 查看所有评论
         */

        nativeBridge.registerInvokerListener("checkAllComment", new NativeBridge.OnInvokeListener() {

            @Override
            public void onInvoke(String params) {
                // Opens the comment list through the bottom bar's own handler.
                mBottombar.doCommentPage();
            }
        });
        /*
         * 监听H5按钮，显示对话框
         */
        nativeBridge.registerInvokerListener("showdialog", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String params) {
                // Mobile-data warning: confirming records it through videoConfirm, and cancelling
                // only closes the dialog.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setTitle("非WIFI播放，将消耗流量");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        videoConfirm();
                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.show();
            }
        });
        /*
         * webview内部政府点击关注
         */
        nativeBridge.registerInvokerListener("sub", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String params) {
                // Does nothing when already subscribed. Otherwise it subscribes, and on success
                // posts "jinguanhao_adapternotify" and pushes the new state to the page. Failures
                // are ignored.
                if (isSub(mContext, articleDetailData.getOfficeId()))
                    return;
                subOrNot(mContext, articleDetailData.getOfficeId(), new RouterDataCallBack() {

                    @Override
                    public void onSuccess(Object data) {
                        EventBusUtils.sendMessage(true, "jinguanhao_adapternotify");
                        refreshSub();
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
        /**
         * 跳转到Gov详情
         */
        nativeBridge.registerInvokerListener("goGovDetail", new NativeBridge.OnInvokeListener() {

            @Override
            public void onInvoke(String params) {
                // Set before opening the gov list so onResume knows to refresh subscription state
                // on return.
                intentGovDetail = true;
                Bundle bundle = new Bundle();
                bundle.putString("id", articleDetailData.getOfficeId());
                RouterHelper.open(mContext, "/gov/list", bundle);
            }
        });
        //渲染完成开始统计
        nativeBridge.registerInvokerListener("renderAdvert", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String params) {
                // Only id and title go to the advert statistics. Invalid JSON is printed and the
                // event is dropped.
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String id = jsonObject.optString("id");
                    String link = jsonObject.optString("link");
                    String title = jsonObject.optString("title");
                    AdvertStaticsManager.setAdDetailView(id, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //webview内部分享
        nativeBridge.registerInvokerListener("doShare", new NativeBridge.OnInvokeListener() {
            @Override
            public void onInvoke(String params) {
                ShareManager shareManager = new ShareManager();
                ShareParams shareParams = DetailUtil.articleDataToShare(articleDetailData);
                // Page names map to share channels, with "wechatmoments" sent as "wechat_moments".
                // Any other value shares nothing.
                if ("wechat".equals(params))
                    shareManager.share(mContext, "wechat", shareParams, null);
                else if ("wechatmoments".equals(params))
                    shareManager.share(mContext, "wechat_moments", shareParams, null);
                else if ("sina".equals(params))
                    shareManager.share(mContext, "sina", shareParams, null);
            }
        });
    }


    private static boolean isLogin(Context context){
        // A null result from the user module counts as not logged in; any other result is cast to
        // boolean.
        Object data = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean isLogin = false;
        if (data != null) {
            isLogin = (boolean)data;
        }
         return isLogin;
    }

    /**
     * Set by "goGovDetail" and cleared in onResume, where it triggers refreshSub.
     */
    private boolean intentGovDetail;

    /**
     * url参数拼接,增加fontsize参数，字体大小的值
     *
     * @param url
     * @return
     */
    private String getUrl(String url) {
        // For example, a page of type "audio" with stored size 3 gets fontsize=3, _apv set to the
        // version code, and audioPlayer=0. Link pages get neither fontsize nor _apv, and base-app
        // builds always add baseApp=1.
        if (!"link".equals(type)) {
            url = HttpConnectionUtils.setUrlParameter(url, "fontsize", "" + getHtmlFontSize());
            String apv = DeviceParameter.getVersionCode(this);
            url = HttpConnectionUtils.setUrlParameter(url, "_apv", apv);
        }
        if ("audio".equals(type)) {
            url = HttpConnectionUtils.setUrlParameter(url, "audioPlayer", "0");
        }
        if (CommonConstant.BASE_APP)
            url = HttpConnectionUtils.setUrlParameter(url, "baseApp", "1");
        MLog.s("getUrl=" + url);
        return url;
    }

    /**
     * 读取存储中的字体
     *
     * @return
     */
    private int getHtmlFontSize() {
        int fontSize = 3;
        // Falls back to 3 when the mine module returns null. Any other result is cast to int.
        Object data = RouterDataManager.doMineMethod(mContext, "getHtmlFontSize", null);
        if(data != null) {
            fontSize = (int)data;
        }
        return fontSize;
    }

    private void setHtmlFontSize(Context context, int size) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("size", size);
        // Stored through the mine module so getHtmlFontSize returns it the next time a page opens.
        RouterDataManager.doMineMethod(context, "setHtmlFontSize", params);
    }
    /**
     * WebVIew回调，改变字体大小
     *
     * @param fontSize
     */
    private void changeFontSize(int fontSize) {
        if (mWebView == null)
            return;
        if ("link".equals(type))
            return;

        // The integer is placed directly in the call. Link pages are skipped because they are
        // third-party pages.
        String js = "javascript:window.appapi.changeFontSize(" + fontSize + ")";
        mWebView.loadUrl(js);
    }

    /******************
     * 评论
     ******************/
    private void comment(String commentData) {
        // Passes the comment text from the page along with the article's identifiers, always
        // marked as a reply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleDetailData.getArticleId());
        params.put("sysCode", articleDetailData.getSysCode());
        params.put("categoryId", articleDetailData.getCategoryId());
        params.put("commentData", commentData);
        params.put("isReply", true);
        params.put("categoryName", articleDetailData.getCategoryName());
        RouterDataManager.doCommentMethod(mContext, "comment", params);
    }

    private void phraise(String phraiseId) {
        try {
            // The like event is recorded before the praise call. Any exception, including a
            // missing articleDetailData, is printed so the tap cannot crash the page.
            HashMap<String, String> properties = new HashMap<>();
            properties.put("article_id", articleId);
            properties.put("title", articleDetailData.getListTitle());
            properties.put("author", articleDetailData.getSource());

            StatisticsUtil.onEvent(this, "like",  properties);
            HashMap<String, Object> params = new HashMap<>();
            params.put("data", phraiseId);
            RouterDataManager.doCommentMethod(mContext, "phraise", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果有评论需要直接插入到H5页面中
     *
     * @param data
     */
    private void appendComment(String data) {
        if (mWebView == null)
            return;
        if ("link".equals(type))
            return;
        // escape so the text stays inside the single-quoted JS string
        String escaped = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, a'b becomes a\'b; in the other order it would become
        // a\\'b and end the string early. Null data turns into the text "null".
        String js = "javascript:window.appapi.appendComment('" + escaped + "')";
        mWebView.loadUrl(js);
    }

    /**
     * 如果点了赞 直接赋值
     */
    private void loadPhraiseData() {
        if (mWebView == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        // The comment module's result is cast to String. A null result is concatenated as the text
        // "null".
        String data = (String)RouterDataManager.doCommentMethod(mContext, "getPhraiseId", params);
        String js = "javascript:window.appapi.loadPhraiseData('" + data + "')";
        mWebView.loadUrl(js);
    }

    private void refreshSub() {
        try {
            // All four conditions must hold. The page receives 1 when the user follows the
            // officeId organisation and 0 otherwise. Exceptions are printed and ignored.
            if (mWebView != null && articleDetailData != null && !TextUtils.isEmpty(articleDetailData.getOfficeId())
                    && isRender) {
                boolean isSub = isSub(mContext, articleDetailData.getOfficeId());
                int f = 0;
                if (isSub) {
                    f = 1;
                }
                String js = "javascript:window.appapi.refreshSub(" + f + ")";
                mWebView.loadUrl(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阅读朗读添加
     */
    private void addVoiceView() {
        // The voice module adds its floating view into the R.id.textSpeak container for this
        // article.
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", findViewById(R.id.textSpeak));
        params.put("articleId", articleId);
        RouterDataManager.doVoiceMethod(mContext, "addFloatingView", params);
    }

    public static void startVoice(Context mContext, ArticleDetailData articleDetailData) {
        // Null data does nothing. Intro title and subtitle each get a "<p>。</p>" separator only
        // when non-empty. For example, intro "A", no subtitle, title "T" and content "C" give
        // "A<p>。</p>T<p>。</p>C".
        if (articleDetailData != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleDetailData.getArticleId());
            params.put("sysCode", articleDetailData.getSysCode());
            params.put("type", articleDetailData.getType());
            params.put("title", articleDetailData.getListTitle());
            String introTitle = "";
            String  subTitle = "";

            if (CheckUtils.isNoEmptyStr(articleDetailData.getIntroTitle()))
                introTitle = articleDetailData.getIntroTitle() + "<p>。</p>";

            if (CheckUtils.isNoEmptyStr(articleDetailData.getSubTitle()))
                subTitle = articleDetailData.getSubTitle() + "<p>。</p>";
            params.put("content", (introTitle + articleDetailData.getTitle() +  "<p>。</p>" + subTitle + articleDetailData.getContent()));
            params.put("image", articleDetailData.getImage());
            RouterDataManager.doVoiceMethod(mContext, "start", params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the web view first. Then, when RESULT_OK comes back with request
        // 2000, the comment text returned is inserted into the page and the comment result is
        // recorded.
        if (mWebView != null)
            mWebView.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 2000) {//评论页面来的，需要回调评论页面内容
                //拿到评论信息，刷新评论数据
                appendComment(data.getStringExtra("data"));
                QTManager.onEventArticleDetailResult("评论", "评论", DetailUtil.getQtParams(articleDetailData));
            }
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swipe-back works only in portrait and is turned off in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setSwipeEnabled(true);
        } else {
            setSwipeEnabled(false);
        }

    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }


    /**
     * The container is made visible and excluded from swipe handling. URL and duration come from
     * the first media entry and its first resource, and stay empty strings when either is missing.
     * The local url shadows the field of the same name.
     */
    private void addAudio(ViewGroup vp) {
        if (vp == null) return;
        vp.setVisibility(View.VISIBLE);
        addIgnoreView(vp);

        String url = "";
        String times = "";
        List<MediaData> datas = articleDetailData.getMedias();
        if (datas != null && datas.size() != 0) {
            List<MediaInfo> infos = datas.get(0).getResources();
            times = datas.get(0).getTimes();
            if (infos != null && infos.size() != 0) {
                url = infos.get(0).getUrl();
            }
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", vp);
        params.put("layoutParams", layoutParams);
        params.put("title", articleDetailData.getListTitle());
        params.put("url", url);
        params.put("intentAction", DetailConstans.DETAIL_INTENT_ACTION);
        params.put("articleId", articleId);
        params.put("categoryId", categoryId);
        params.put("sysCode", sysCode);
        params.put("times", "" + times);
        params.put("image", getAudioImg(articleDetailData));
        params.put("id", articleDetailData.getId());
        RouterDataManager.doMusicMethod(mContext, "addDetailAudioView", params);
    }


    /**
     * The container sent is always mAudioFloating, and the URL is the page URL field.
     */
    private void addFloating(ViewGroup vp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", mAudioFloating);
        params.put("image", getAudioImg(articleDetailData));
        params.put("url", url);
        RouterDataManager.doMusicMethod(this, "addFloatingAudioView", params);
    }


    /**
     * Tailored data uses its first image. Otherwise realImages with more than one entry gives the
     * second, so [a, b, c] gives b, and a single entry gives a. An empty string is returned when
     * no list applies.
     */
    public String getAudioImg(ArticleDetailData newsData) {
        if (newsData.isTailor()) {
            if (CheckUtils.isNoEmptyList(newsData.getImages()))
                return newsData.getImages().get(0);
        } else {
            if (CheckUtils.isNoEmptyList(newsData.getRealImages())) {
                if (newsData.getRealImages().size() > 1)
                    return newsData.getRealImages().get(1);
                else
                    return newsData.getRealImages().get(0);
            }
        }
        return "";
    }

/** 视频用到的网络监听 **/
    private void registVideoNet() {
        // Registers only for pages of type "video" or pages where hasVideo was detected.
        if ("video".equals(type) || hasVideo) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, intentFilter);
            hasRegisterVideoNet = true;
        }
    }

    private void unregistVideoNet() {
        // The flag guard matters because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (netBroadcastReceiver != null && hasRegisterVideoNet) {
            unregisterReceiver(netBroadcastReceiver);
            hasRegisterVideoNet = false;
        }
    }
    BroadcastReceiver netBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // On a connectivity change to mobile data, the page is told through changeNetwork,
                // but only when the video module says its dialog should be shown.
                if (NetworkUtils.isActiveNetworkMobile(context)) {
                    if (isShowVideoDialog() && mWebView != null) {
                        mWebView.loadUrl("javascript:window.appapi.changeNetwork()");
                    }
                }
            }
        }
    };

    private boolean isShowVideoDialog() {
        boolean showDialog = false;
        // A null result from the video module counts as false; any other result is cast to
        // boolean.
        Object data = RouterDataManager.doVideoMethod(mContext, "isShowDialog", null);
        if (data != null) {
            showDialog = (boolean)data;
        }
        return showDialog;
    }

    private void videoConfirm() {
       RouterDataManager.doVideoMethod(mContext, "setDialogConfirm", null);
    }
    private void loadVideoConfirmDialog() {
        // Applies only to pages of type "video". The page receives 0 when the video module wants
        // its dialog shown and 1 otherwise.
        if ("video".equals(type)) {
            if (isShowVideoDialog() && mWebView != null) {
                mWebView.loadUrl("javascript:window.appapi.handleVideoDialog(0)");
            } else {
                mWebView.loadUrl("javascript:window.appapi.handleVideoDialog(1)");
            }
        }
    }

    private void setWebPageError() {
        // For link pages only: when online, the empty view is hidden. When offline, an error view
        // is shown whose retry reloads the web view after 500 ms.
        if(mPdEmptyView != null && "link".equals(type)) {
            if (NetworkUtils.isNetConnected(mContext)) {
                mPdEmptyView.setVisibility(View.GONE);
            } else {
                mPdEmptyView.setErrorMode();
                mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainHandler.getInstance().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (mWebView != null)
                                    mWebView.reload();
                            }
                        }, 500);
                    }
                });
            }
        }
    }


    /**
     * 判断关注信息
     * @param context
     * @param id
     */
    public static boolean isSub(Context context, String id) {
        // A null result from the user module counts as not subscribed.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        Object data = RouterDataManager.doUserMethod(context, "isSub", parmas);
        boolean isSub = false;
        if (data != null) {
            isSub = (boolean)data;
        }
        return isSub;
    }

    /**
     * 关注
     * @param context
     * @param id
     * @param callBack
     */
    public static void subOrNot(Context context, String id, RouterDataCallBack callBack) {
        // The callback travels inside the params map, and the user module reports the result
        // through it.
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("orgId", id);
        parmas.put("callBack", callBack);
        RouterDataManager.doUserMethod(context, "sub", parmas);
    }

    private void loadUrl(String url) {
        MLog.s("loadX5Webview  onCoreInitFinished 1111");
        // Every load goes through getUrl, so the font size, version and mode parameters are always
        // added.
        mWebView.loadUrl(getUrl(url));
    }

    private  boolean isFullScreen;
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        MLog.s("onWindowAttributesChanged=" + params.flags);

        if (hasVideo) {
            // The whole flags value must equal this constant exactly. Any other value, including
            // one with extra bits, leaves full screen. All of this applies only when hasVideo is
            // true.
            if (getWindow().getAttributes().flags == 0x89810580) {//全屏
                if (!isFullScreen) {
                    setFullScreen(true);
                }
            } else {
                setFullScreen(false);
            }
        }
    }

    private void setFullScreen(boolean isFullScreen) {
        // Guarded by the field, so repeated calls in the same direction do nothing. Entering hides
        // the status and navigation bars. Leaving restores a stable layout and the status bar
        // color, then clears FLAG_FULLSCREEN.
        if (isFullScreen) {
            if (!this.isFullScreen) {
                this.isFullScreen = true;
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                // immersive sticky
                uiOptions |= 0x00001000;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        } else {
            if (this.isFullScreen) {
                this.isFullScreen = false;
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                // immersive sticky
                uiOptions |= 0x00001000;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                setStatusBarColor(com.ixvatro.commonview.R.color.status_bar_color);
                WindowManager.LayoutParams attrs = getWindow()
                        .getAttributes();
                // Setting the attributes calls onWindowAttributesChanged again. The flags no
                // longer match the constant, so setFullScreen(false) runs, and it returns at once
                // because isFullScreen is already false.
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void loginStatus(Object isLogin) {
        // Subscription state depends on the logged-in user, so any login status change pushes it
        // to the page again.
        refreshSub();
    }
}
