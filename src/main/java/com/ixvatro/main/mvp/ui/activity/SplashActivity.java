/*
 * Runs the splash screen: it waits for the privacy dialog, initialises SDKs on a cold start,
 * checks for routed or push launches, and otherwise asks the presenter for splash-ad data before
 * moving on to the guide or main page. The ad shown on this launch is the one cached by an earlier
 * launch. The fresh result from onSplashResilt is saved in the background for the next launch.
 * Several triggers lead to jumpToNext: the fallback delay, the countdown ending, the skip button,
 * the end of a video, an ad click and a presenter message. The shared flags isGet and hasJump make
 * sure only one of them navigates.
 */
package com.ixvatro.main.mvp.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvatro.android.style.StyleManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.common.util.UriUtil;
import com.iflytek.cloud.SpeechUtility;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.arms.utils.MD5Util;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.PreferenceNoClearUtils;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonbusiness.bean.NavImage;
import com.ixvatro.commonbusiness.bean.NavImageData;
import com.ixvatro.commonbusiness.bean.NavImageResult;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.QbSdkUtils;
import com.ixvatro.commonsdk.utils.SystemManager;
import com.ixvatro.commonsdk.utils.ThreadHandler;
import com.ixvatro.commonsdk.utils.UmengSdkUtils;
import com.ixvatro.commonsdk.utils.XInstallHelper;
import com.ixvatro.commonsdk.utils.download.DownloadManager;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.main.R;
import com.ixvatro.main.app.AppConstant;
import com.ixvatro.main.bean.SplashAdData;
import com.ixvatro.main.bean.SplashAdResult;
import com.ixvatro.main.di.component.DaggerSplashComponent;
import com.ixvatro.main.mvp.contract.SplashContract;
import com.ixvatro.main.mvp.presenter.SplashPresenter;
import com.ixvatro.main.mvp.ui.dialog.PrivacyDialog;
import com.ixvatro.main.push.PushHelper;
import com.ixvatro.main.utils.MWHelper;
import com.ixvatro.main.utils.NavImageManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;
import com.ixvatro.share.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import zenmero.premission.PermissionConfig;

public class SplashActivity extends BaseViewActivity<SplashPresenter> implements SplashContract.View, View.OnClickListener {

    /**
     * Used in seconds, both as the fallback delay in handlerData and as the countdown length when
     * the ad has no showtimes value.
     */
    public static final int DELAY_TIME = 4;//默认等待时间
    private FrameLayout mSplashContainer;
    private FrameLayout mBottomFrame;//预留位置
    private TextView mAdCount;
    private ImageView mImage;
    private SplashVideo mVideoView;
    /**
     * Set true only when loadCacheData finds a cached ad whose image or video was stored locally,
     * which stops the fallback delay from jumping on its own.
     */
    private boolean isGet = false;
    /**
     * Guards jumpToNext so the first trigger navigates and every later trigger returns at once.
     */
    private boolean hasJump = false;
    /**
     * Holds the countdown subscription so the skip button or the last tick can stop it.
     */
    private Disposable disposable;
    /**
     * Null until loadCacheData reads the cache, and it stays null when nothing is cached.
     */
    private SplashAdData adData;
    private String SPLASH_KEY = "splashData";
    /**
     * Makes sure getSplash and the fallback delay are scheduled at most once, even if the router
     * callback fires again.
     */
    private boolean isLoadData = false;
    /**
     * True only after a real ad click, and only then does jumpToNext pass adData on to the main
     * page.
     */
    private boolean isShowAd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component and injects this activity, which is how mPresenter gets its
        // value.
        DaggerSplashComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mAdCount = findViewById(R.id.ad_counter);
        mSplashContainer = findViewById(R.id.splashContainer);
        // This frame receives the bottom image view that initNavImage adds when the server
        // supplies an http image URL.
        mBottomFrame = findViewById(R.id.icon);
        mAdCount.setOnClickListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Nothing else starts until the privacy dialog gets an answer. Both answers end in
        // afterAgreePrivacy and differ only in CommonConstant.BASE_APP, which appSDKInit reads to
        // decide how many SDKs to initialise.
        PrivacyDialog.show(mContext, new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                //确认隐私弹窗
                CommonConstant.BASE_APP = false;
                afterAgreePrivacy();
            }

            @Override
            public void onUnAgree() {
                //不同意隐私弹窗
                CommonConstant.BASE_APP = true;
                // On refusal, a notice appears whose only button continues in basic mode, so the
                // user cannot leave the flow stuck between the two paths.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setMessage("由于您拒绝同意隐私政策，我们将为您提供APP的基础功能");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        afterAgreePrivacy();
                    }
                });
                // setCancelable(false) blocks the back key and setCanceledOnTouchOutside(false)
                // blocks outside taps, so the positive button is the only way on.
                builder1.setCancelable(false);
                Dialog tmp = builder1.show();
                tmp.setCanceledOnTouchOutside(false);
            }
        });
    }

    private void afterAgreePrivacy() {
        // Permission settings are applied before handlerData, so any permission request made
        // during SDK initialisation uses the pre-dialog and this location description.
        PermissionConfig.setUsePreDialog(true);
        PermissionConfig.DESC_LOCATION = "为您提供身边资讯";//定位权限描述
        handlerData();
    }


    /**
     * 处理apk自定义跳转、push推送跳转，均未跳转时请求闪屏数据并进入首页
     */
    public void handlerData() {
        // SDKs are initialised before routing, because MWHelper.router depends on the MWHelper and
        // install helpers set up in appSDKInit.
        appSDKInit();
        MWHelper.router(this, new MWHelper.MWRouterCallBack() {
            @Override
            public void onRouter(boolean isRouter) {
                // The splash ad is loaded only if neither the app link router nor a push message
                // has taken over navigation.
                boolean hasPush = PushHelper.hasPush(SplashActivity.this);
                if (!isRouter && !hasPush && !isLoadData) {//如果apk自定义跳转或push自定义跳转，不进行进入首页功能
                    isLoadData = true;
                    if (mPresenter != null) {
                        mPresenter.getSplash();
                    }
                    // Fallback: if no cached ad has been displayed after DELAY_TIME * 1000 = 4000
                    // ms, the activity jumps anyway. If isGet is true, the countdown or the video
                    // decides when to leave instead.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isGet) {
                                jumpToNext();
                            }
                        }
                    }, DELAY_TIME * 1000);
                }
                // Cleared after the first routing callback, so a later call in the same process
                // skips the cold-start initialisation in appSDKInit.
                SystemManager.setColdStart(false);
            }
        });
        // The nav image fetch runs whatever the routing result is, and it does not wait for the
        // callback above.
        initNavImage();
    }

    public void appSDKInit() {
        final Application application = getApplication();
        if (SystemManager.isColdStart()) {//应用冷启动时，才会进入
            // The image loader is always set up on a cold start, even in basic mode, because the
            // splash and bottom images depend on it.
            ArmsUtils.obtainAppComponentFromContext(application)
                    .imageLoader()
                    .init(application);
            // When the privacy policy was refused, BASE_APP is true and only the image loader
            // above is initialised.
            if (!CommonConstant.BASE_APP) {

                ShareUtils.init(application);
                FZAnalyticsUtil.init(application);
                MWHelper.initSDK(application);
                XInstallHelper.initSDK(application);
                // These SDKs are initialised on the background ThreadHandler, so the main thread
                // is not blocked while the splash screen shows.
                ThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        UmengSdkUtils.init(application);
                        QTManager.init(application, CommonConstant.BASE_APP);
                        initQbX5();
                        // 设置申请的应用appid
                        SpeechUtility.createUtility(application, "appid=" + CommonUtils.getMetaValue(application, "VOICE_ID"));
                    }
                });

            }
        }
        // Unlike the block above, these two calls run on every call to handlerData, not only on a
        // cold start.
        XInstallHelper.getInstallParam();
        MWHelper.register(this);
    }


    private void initQbX5() {
        QbSdkUtils.init(getApplication());
    }


    /**
     * 获取首页需要地址
     */
    private void initNavImage() {
        // Share URLs are reset first, so a failed or partial response leaves them empty rather
        // than keeping values from an earlier fetch.
        ShareUtils.setShareImgUrl("");
        ShareUtils.setPosterUrl("");
        NavImageManager.initApp(this.getApplication());
        NavImageManager.getInstance().fetchNavImageData(new NavImageManager.NavImageCallBack<NavImageResult>() {
            @Override
            public void onSuccess(NavImageResult navImageResult) {
                if (navImageResult != null && navImageResult.getCode() == 0) {
                    NavImageData data = navImageResult.getData();
                    if (data != null) {
                        if (data.getLoadingImgsBottom() != null) {
                            NavImage navImage = data.getLoadingImgsBottom();
                            String imgUrl = navImage.getImgUrl();
                            // Only non-empty URLs starting with "http" are loaded, which covers
                            // both http and https.
                            if (CheckUtils.isNoEmptyStr(imgUrl) && imgUrl.startsWith("http")) {
                                PImageView mBottomIcon = new PImageView(mContext);
                                mBottomIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                mBottomFrame.addView(mBottomIcon, layoutParams);
                                ImageUtils.loadImage(mContext, mBottomIcon, imgUrl, 0, false);
                            }
                        }
                        if (data.getWeiChat() != null) {
                            NavImage navImage = data.getWeiChat();
                            String imgUrl = navImage.getBackGroundUrl();
                            ShareUtils.setShareImgUrl(imgUrl);
                        }
                        if (data.getPoster() != null) {
                            ShareUtils.setPosterUrl(data.getPoster().getBackGroundUrl());
                        }
                        // Each flag is true only when the server sends exactly "1", and null or
                        // any other value turns it off.
                        CommonConstant.show24News = "1".equals(data.getHot24h());
                        CommonConstant.showOrgRecommend = "1".equals(data.getOrgRecommend());//是否展示头条号推荐
                        // The dark style is applied only while the activity is alive, because
                        // setStyle works on this activity's window.
                        if (mContext != null && !mContext.isFinishing() && data.isDark()) {
                            StyleManager.init(getApplication());
                            StyleManager.clearWhiteList();
                            StyleManager.addWhiteList("com.luck.picture.lib");
                            StyleManager.setStyleDark(true);
                            StyleManager.setStyle(getWindow());
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }


    /**
     * 加载封装的缓存数据--本地的app广告
     */
    private void loadCacheData() {
        // The cache key was written by saveData on an earlier launch. For an image, the preference
        // keyed by the MD5 of its URL is written only after Glide has finished loading that URL,
        // so a non-empty value means the image was fetched before.
        adData = (SplashAdData) FileCache.getCache(SPLASH_KEY);
        if (adData != null) {
            // getType() is dereferenced directly, so a cached ad must always carry a non-null
            // type.
            if (adData.getType().equals(SplashAdData.TYPE_IMAGE) && !TextUtils.isEmpty(adData.getImageUrl())) {
                String path = PreferenceUtils.getStringPreference(MD5Util.getMD5(adData.getImageUrl()), "", mContext);
                if (!TextUtils.isEmpty(path)) {
                    // isGet is set before the image arrives, so a slow load cannot trigger the
                    // fallback jump. A failed load still starts the countdown, which then
                    // navigates.
                    isGet = true;
                    mImage = new ImageView(mContext);
                    mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mSplashContainer.addView(mImage, params);
                    Glide.with(mContext).asDrawable().load(getImageConfig(adData.getImageUrl())).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                gifDrawable.start();
                            }
                            if (mImage != null) {
                                mImage.setImageDrawable(resource);
                                // The countdown starts only once the drawable is shown, so the ad
                                // gets its full display time.
                                startCountTimer();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            startCountTimer();
                        }
                    });
                    mImage.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            clickImageVideo();
                        }
                    });
                    mImage.setVisibility(View.VISIBLE);
                }
            } else if (adData.getType().equals(SplashAdData.TYPE_VIDEO)) {
                // For a video, the preference holds the local file path that saveData stored after
                // the download. The file must still exist, otherwise no ad is shown.
                String path = PreferenceUtils.getStringPreference(MD5Util.getMD5(adData.getVideoUrl()), "", mContext);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        isGet = true;
                        // The video layout is inflated from the stub only in this branch, so image
                        // ads never create the player.
                        ViewStub viewStub = findViewById(R.id.stub_video);
                        viewStub.inflate();
                        mVideoView = findViewById(R.id.videoView);
                        MLog.s("Splash::path=11" + path);
                        // The player receives a URI string built from the file rather than the raw
                        // path.
                        path = (UriUtil.getUriForFile(new File(path))).toString();
                        MLog.s("Splash::path=22" + path);
                        mVideoView.setUp(path, false, "");
                        mVideoView.startPlayLogic();
                        mVideoView.volume(findViewById(R.id.volume));
                        // The countdown starts when playback starts or fails. Reaching the end of
                        // the video jumps straight away, and a tap is handled like an image click.
                        mVideoView.setOnPlayCallback(new SplashVideo.OnPlayCallback() {
                            @Override
                            public void onStart() {
                                startCountTimer();
                            }

                            @Override
                            public void onCommplete() {
                                jumpToNext();
                            }

                            @Override
                            public void onClick() {
                                clickImageVideo();
                            }

                            @Override
                            public void onError() {
                                startCountTimer();
                            }
                        });
                    }
                }
            }
        }
    }

    private void clickImageVideo() {
        // When linkType is "0" a click does nothing. Otherwise the click is reported, isShowAd is
        // marked so the ad data goes to the main page, and the activity jumps. A running countdown
        // is then stopped by hasJump.
        if (!"0".equals(adData.getLinkType())) {
            mPresenter.clickSplashAd(adData.getId());
            isShowAd = true;
            jumpToNext();
        }
    }

    /**
     * 缓存广告数据
     */
    private void saveData(final SplashAdData splashAdData) {
        // Runs on the ThreadHandler and replaces the cached ad that loadCacheData will read on the
        // next launch.
        FileCache.putCache(SPLASH_KEY, splashAdData);
        final String videoUrl = splashAdData.getVideoUrl();
        if (splashAdData.getType().equals(SplashAdData.TYPE_VIDEO) && !TextUtils.isEmpty(videoUrl)) {
            String tmp = PreferenceUtils.getStringPreference(MD5Util.getMD5(videoUrl), "", BaseApplication.getContext());
            // The video is downloaded only when no path is stored or the stored file is gone. The
            // download callback saves the path under the MD5 of the URL, which is the key
            // loadCacheData looks up.
            if (TextUtils.isEmpty(tmp) || !new File(tmp).exists()) {
                DownloadManager.getInstance().downloadFile(videoUrl, "", null, new DownloadManager.DownloadCallBack() {
                    @Override
                    public void onSuccess(String filePath) {
                        PreferenceUtils.saveStringPreference(MD5Util.getMD5(videoUrl), filePath, BaseApplication.getContext());
                    }
                });
            }
        } else if (SplashAdData.TYPE_IMAGE.equals(splashAdData.getType()) && !TextUtils.isEmpty(splashAdData.getImageUrl())) {
            // The Glide request is posted to the main thread because saveData itself runs on a
            // background thread.
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Glide.with(BaseApplication.getContext()).asDrawable().load(getImageConfig(splashAdData.getImageUrl())).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The value saved is the URL itself, since loadCacheData only checks
                            // that it is not empty.
                            PreferenceUtils.saveStringPreference(MD5Util.getMD5(splashAdData.getImageUrl()), splashAdData.getImageUrl(), BaseApplication.getContext());
                        }
                    });
                }
            });
        }
    }


    /**
     * 获取图片加载地址，预留
     */
    private String getImageConfig(String imgUrl) {
        // Returns the URL unchanged, so the image cache key and the load URL stay the same.
        return imgUrl;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Any message from the presenter counts as the end of the splash fetch and leads straight
        // to navigation.
        isFetchSplash = true;
        jumpToNext();
    }

    private boolean isFetchSplash = false;//是否闪屏调用接口完成

    @Override
    public void onSplashResilt(final SplashAdResult result) {
        isFetchSplash = true;
        // An empty result clears the cached ad, so the next launch shows none. Nothing is shown on
        // this launch either, so the fallback delay decides when to leave.
        if (result == null || result.getData() == null) {
            FileCache.clearACache(SPLASH_KEY);
            showAdSdk();
        } else {
            MLog.i("onSplashResilt s1=" + System.currentTimeMillis());
            // The previous launch's ad is loaded before saveData is posted, so this launch shows
            // the old ad while the new one is stored for next time.
            loadCacheData();
            if (!isGet) {
                showAdSdk();
            }
            ThreadHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    saveData(result.getData());
                }
            });

        }
    }

    private void showAdSdk() {
    }

    @Override
    public void onClick(View v) {
        if (R.id.ad_counter == v.getId()) {
            // Stops the countdown before jumping, so no more ticks update a finishing activity.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            jumpToNext();
        }
    }

    /**
     * Counts down from showtimes, or from DELAY_TIME when it is empty. For example, with "5" the
     * label reads "5S 跳过", then 4, 3, 2 and 1 on later ticks, and on the fifth tick the value
     * reaches 0, the timer is disposed and the activity jumps, about 5 s in all. A non-numeric
     * value makes Integer.valueOf throw.
     */
    private void startCountTimer() {
        mAdCount.setVisibility(View.VISIBLE);
        // A one-element array lets the anonymous observer change the remaining count.
        final int[] delayTime = {DELAY_TIME};
        String delay = adData.getShowtimes();
        if (!TextUtils.isEmpty(delay)) {
            delayTime[0] = Integer.valueOf(delay);
        }
        mAdCount.setText(delayTime[0] + "S 跳过");
        MLog.s("splash==delayTime=" + delayTime[0]);
        MLog.s("splashttt11=ss" + System.currentTimeMillis());
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>io_Main())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored as soon as the subscription starts, so the skip
                        // button can cancel it before the first tick.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        MLog.s("splashttt11=" + delayTime[0]);
                        delayTime[0]--;
                        MLog.s("splashttt22=" + delayTime[0]);
                        if (delayTime[0] >= 1) {
                            if (!isFinishing()) {
                                mAdCount.setText(delayTime[0] + "S 跳过");
                            }
                        } else {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            // isFinishing is checked because the timer can still tick after the
                            // activity has begun to close.
                            if (!isFinishing()) {
                                jumpToNext();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void jumpToNext() {
        if (hasJump) {
            return;
        }
        // Pauses the video before leaving, so playback does not go on behind the next screen.
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
        hasJump = true;
        if (!isFinishing()) {//判断当前activity是否已结束
            boolean isFirstInstall = SystemManager.isFirstInstall(this);
            // The guide page version lives in preferences that are not cleared, with 0 as the
            // default when none is stored, so a change to AppConstant.GUIDE_PAGE_VERSION shows the
            // guide again.
            int guidePageVersion = PreferenceNoClearUtils.getIntPreference("guide_page_version", 0, this);

            if (isFirstInstall || (guidePageVersion != AppConstant.GUIDE_PAGE_VERSION)) {//判断是否更新或是否首次安装
                // The app is marked as installed before the guide opens, and this activity
                // finishes only once routing succeeds.
                SystemManager.setInstalled(this);
                RouterHelper.open(this, "/app/guide", new RouterCallBack() {
                    @Override
                    public void onRouterSuccess(String json) {
                        finish();
                    }

                    @Override
                    public void onRouterFailed(Throwable error) {

                    }
                });

            } else {
                Bundle bundle = new Bundle();
                if (adData != null && isShowAd) {//点击了广告时才传递广告数据
                    bundle.putParcelable("data", adData);
                }
                MLog.s("splash  do jump start " + System.currentTimeMillis());
                // The main page opens only when MWHelper.doJump calls jumpToHome, and this
                // activity finishes only once that route succeeds.
                MWHelper.doJump(this, false, new MWHelper.JumpCallBack() {
                    @Override
                    public void jumpToHome() {
                        MLog.s("splash  do jump end " + System.currentTimeMillis());
                        RouterHelper.open(mContext, "/app/main", bundle, new RouterCallBack() {
                            @Override
                            public void onRouterSuccess(String json) {
                                finish();
                            }

                            @Override
                            public void onRouterFailed(Throwable error) {

                            }
                        });
                    }
                });//跳转到首页
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the ad image and stops any video. unregister pairs with the MWHelper.register call
        // in appSDKInit.
        ImageUtils.releaseImage(mImage);//释放GIF图片资源
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        MWHelper.unregister();
    }

}
