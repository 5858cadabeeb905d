/*
 * Runs the splash screen by starting two startup requests at once: one posts to getSplash.do
 * through OKHttpUtils, and one runs on a LoadInitInfo thread and reads categories, leaders, the ad
 * and version data. success1 is set by the splash response, and success2 is set by the init
 * response or by decideFinalSuccess after the splash images are handled. loadAd is called after
 * each completion and goes on only when both flags are set, no newer version was found and the
 * activity is alive. callMainFragment then opens the privacy screen, or the home screen plus any
 * detail screen chosen by the launch intent or an ad click, and finishes. A Timer runs DataTask
 * once a second and closes the splash with a toast if both flags are still not set after waitTime
 * ticks. When the server reports a newer version, an update dialog takes over navigation and can
 * download an APK to the cache directory, check its package name and signatures against the
 * installed app, and hand it to the system installer.
 */
package com.garlevel.sjdb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.net.newgen.widget.dialog.AlertDialogInterface;
import cn.net.newgen.widget.dialog.ArtAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonSyntaxException;
import com.garlevel.UI.MyDialog;
import com.garlevel.zslj.user.DealFirstActivity;
import com.garlevel.activity.EpaperArticleDetailActivity;
import com.garlevel.activity.ImgNewsDetailActivity;
import com.garlevel.activity.LiveDetileActivity;
import com.garlevel.activity.NewsDetailActivity;
import com.garlevel.activity.SubjectDetail4ListView;
import com.garlevel.activity.VoiceNewsDetailActivity;
import com.garlevel.bean.FirstResponseBean;
import com.garlevel.dataserver.MainServer;
import com.garlevel.magnum.$;
import com.garlevel.tools.OKU.BeanCallBack2;
import com.garlevel.tools.OKU.OKHttpUtils;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.SharedPreferencesTools;
import com.garlevel.tools.ToastUtils;
import com.garlevel.tools.Tools;
import com.garlevel.tools.permissions.RxPermissions;
import com.garlevel.zslj.other.XWebviewActivity;
import com.garlevel.zslj.service.VoiceService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set the first time callMainFragment gets past its guards, so the home and detail screens are
     * started at most once even though loadAd, the skip button, an ad click and the update dialog
     * can each call it.
     */
    private boolean called;
    /**
     * Drives DataTask. It is cancelled on navigation, on timeout, before the update dialog and in
     * onDestroy; a cancelled Timer accepts no new tasks.
     */
    Timer               timer;
    MyHandler           handler      = new MyHandler();
    ImageView           image0;
    ImageView           image;
    ImageLoader         loader;
    DisplayImageOptions options;
    boolean canJump = false;
    /**
     * Read from the launch intent. After the home screen opens, newsID > 0 or articleId > 0 picks
     * a detail screen to open on top of it; a handled ad click overwrites newsID and type.
     */
    int     newsID, type, articleId;
    String url;
    String title;
    String faceImage;
    String            summary;
    /**
     * adnewsId, adtype and adurl come from the "ad" object of the init response and are only read
     * by onClick for the ad image.
     */
    int               adnewsId;
    int               adtype;
    String            adurl;
    String            appPath;
    AnimateFirstDisplayListener displayListenter = new AnimateFirstDisplayListener();
    /**
     * success1 marks a handled splash response and success2 a handled init response; loadAd needs
     * both before it navigates.
     */
    boolean                     success1;
    boolean                     success2;
    /**
     * Counts DataTask runs. With a 0 ms delay and a 1000 ms period, run k happens about (k-1)
     * seconds after scheduling, so reaching waitTime 20 takes about 19 seconds.
     */
    int                         time         = 0;
    int                         waitTime     = 20;
    int                         infoType;
    int                         liveId;
    String adImgUrl;
    private boolean instantOpen;
    String  downloadUrl;
    /**
     * Stays -1 unless the launch intent has infoType 5 and type 0, in which case it becomes 5;
     * callMainFragment forwards it to the home screen as "infotype".
     */
    int                     infotype = -1;
    private ProgressDialog pd;
    String version;
    String                  description;
    Dialog                  dialog;
    /**
     * Set first in onDestroy and checked by the retry loops, loadAd and callMainFragment, so late
     * network callbacks stop once the activity is gone.
     */
    boolean                 destroyed;
    private Button             skipAD;
    /**
     * Set in onCreate to PublicValue.BASEURL_SHORT + "img" and put in front of relative image
     * paths from the server.
     */
    private String             prefix;
    /**
     * Empty parameter map posted with getSplash.do. It must exist before loadSplash runs, which is
     * why onCreate creates it first.
     */
    private HashMap<String, String> para;
    String openPicUrl;
    /**
     * Marks a forced update. It is set when the server version ends in "x" or its first two
     * dot-separated parts differ from the installed version, and it decides which dialog
     * alertUpdateInfo builds.
     */
    boolean isMust = false;
    private File file;
    /**
     * Once true, loadAd, the skip button and ad clicks no longer navigate, so the update dialog
     * alone decides whether the user continues.
     */
    boolean haveNewVersion;

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;

        }
    }

    /**
     * The order of steps matters: the layout must be set before initView looks up views, the
     * intent parameters must be read before the instantOpen check, and prefix and para must exist
     * before loadSplash sends its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityLayout(R.layout.activity_main);
        setDeviceWidthAndHeight4StaticValue();
        initView();
        addClickEvent4View();
        setUserInfo4StaticValue();
        getStartActivityParams();
        initImageLoadAndDisPlayImageOptions();
        createUUID();
        System.out.println("PublicValue.BASEURL_SHORT = "+PublicValue.BASEURL_SHORT);
        prefix = PublicValue.BASEURL_SHORT + "img";
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) { // Always true pre-M
                } else { // Oups permission denied
                }
            }
        });
        // For a news item opened from an external link, the news detail is requested on a separate
        // thread using PublicValue.USER, which is why setUserInfo4StaticValue runs earlier. The
        // normal startup below still runs as well.
        if (instantOpen) {
            System.out.println("唤起连接则立即进入新闻,忽略其他所有东西");
            new Thread() {
                public void run() {
                    MainServer mainServer = new MainServer();
                    String result = mainServer.getNewsDetailInfo(PublicValue.USER.getId(), newsID, type, articleId);//请求服务器获取新闻详情数据
                    System.out.println(result);
                }

                ;
            }.start();
        }
        //创建定时器，定时检测数据读取情况
        timer = new Timer();
        // The DataTask constructor resets time to 0, so the timeout counts from this schedule
        // call.
        timer.schedule(new DataTask(), 0, 1000);
        para = new HashMap<String, String>();
        // Both startup requests run in parallel. loadInitInfo uses its own thread and loadSplash
        // uses an OKHttpUtils callback, and whichever finishes second triggers navigation through
        // loadAd.
        loadInitInfo();
        loadSplash();
        MainActivity activity = MainActivity.this;
        // If neither success flag is set when this block runs, a loading dialog is shown on the UI
        // thread. It is kept in the dialog field so that onDestroy can dismiss it.
        $.after(5000, () -> {
            if (this.success1 || this.success2) {
                return;
            } else {
                // activity is captured outside the lambda so the UI-thread post does not depend on
                // where this block executes. Creating the dialog is wrapped so that a failure only
                // logs and does not stop startup.
                activity.runOnUiThread(() -> {
                    try {
                        this.dialog = MyDialog.createLoadingDialog(this, "数据加载中，请稍后……");
                        this.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                        }
                    };
                    t.start();
                });
            }
        });
    }

    /**
     * Posts para to getSplash.do. A null bean triggers an immediate new request, repeated until a
     * bean arrives or the activity is destroyed. ret 0 shows a toast and finishes. Any other ret
     * fills the ad and splash URLs and the theme flag, sets success1 and calls loadAd.
     */
    private void loadSplash() {
        OKHttpUtils.post2(PublicValue.BASEURL + "getSplash.do",para,new BeanCallBack2<FirstResponseBean>() {
            @Override
            public void onReturn(FirstResponseBean bean) {
                if (bean == null) {
                    if (destroyed) {
                        return;
                    } else {
                        loadSplash();
                    }
                } else {
                    if(bean.getRet() == 0){
                        ToastUtils.show("服务器返回未知错误");
                        MainActivity.this.finish();
                        return;
                    }
                    try {
                        // The ad URL is empty only when both filepath and fileName are empty. For
                        // example, filepath "/p" and fileName "a.jpg" give prefix + "/p/M_a.jpg".
                        // A null ad throws and also falls back to an empty string.
                        if($.isEmpty(bean.getAd().getFilepath())&&$.isEmpty(bean.getAd().getFileName())){
                            adImgUrl = "";
                        }else {
                            adImgUrl = prefix + bean.getAd().getFilepath() + "/M_" + bean.getAd().getFileName();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        adImgUrl = "";
                    }
                    // When the theme or its splash value is missing, openPicUrl keeps its previous
                    // value, which is null on first use, and showQidongTu then treats it as empty.
                    if(bean.getTheme()==null || $.isEmpty(bean.getTheme().getSpalsh())){
                        System.out.println("启动图为空");
                    }else {
                        System.out.println("启动图非空");
                        try {
                            openPicUrl = bean.getTheme().getSpalsh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Theme id 2 turns on the global PublicValue.isHeibai. Nothing here sets it
                    // back to false for other ids.
                    if(bean.getTheme()!=null && bean.getTheme().getId() == 2){
                        PublicValue.isHeibai = true;
                    }
                    MainActivity.this.success1 = true;
                    System.out.println("请求1成功");
                    loadAd();
                }
            }
            @Override
            public void onFailure() {
                System.out.println("请求1失败");
                try {
                    ToastUtils.show("网络连接失败");
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
                MainActivity.this.finish();
            }
        });
    }

    //发起第二个请求
    private void loadInitInfo() {
        // Each call starts a new LoadInitInfo thread. LoadInitInfo also calls this to retry after
        // an exception.
        new LoadInitInfo().start();
    }

    /**
     * Waits 2000 ms on a background thread, then sets success2 and calls loadAd on the UI thread.
     * It runs after the splash image finishes, fails or is empty, and so can set success2 on its
     * own.
     */
    final void decideFinalSuccess() {
        System.out.println("MainActivity.decideFinalSuccess");
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        success2 = true;
                        loadAd();
                    }
                });
            }

            ;
        }.start();
    }

    private void setActivityLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    private void setDeviceWidthAndHeight4StaticValue() {
        Tools.getScreenWidth(this);
    }

    private void initView() {
        image = findViewById(R.id.imageView1);
        image0 = findViewById(R.id.imageView0);
        skipAD = findViewById(R.id.btn_skip_ad);
    }

    private void addClickEvent4View() {
        image.setOnClickListener(this);
        skipAD.setOnClickListener(this);
    }

    private void setUserInfo4StaticValue() {
        // Stored globally in PublicValue.USER; the instant-open request in onCreate reads its id.
        PublicValue.USER = Tools.getUserInfo(this);
    }

    /**
     * 获取Intent传递过来的参数
     */
    private void getStartActivityParams() {
        // Defaults when the extras are absent are newsID -1, type -10, infoType -1, liveId -1 and
        // aid 0. For example, infoType 5 with type 0 sets infotype 5 and instantOpen, while
        // infoType 5 with type 1 sets neither.
        newsID = getIntent().getIntExtra("newsID", -1);
        type = getIntent().getIntExtra("type", -10);
        infoType = getIntent().getIntExtra("infoType", -1);
        liveId = getIntent().getIntExtra("liveId", -1);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("digest");
        faceImage = getIntent().getStringExtra("faceImage");
        articleId = getIntent().getIntExtra("aid", 0);
        if (infoType == 5 && type == 0)// 如果是唤起连接的新闻(走外部唤起连接)
        {
            infotype = 5;
            instantOpen = true;
        }
    }

    /**
     * 初始化imageLoad(图片加载框架)相关的参数
     */
    private void initImageLoadAndDisPlayImageOptions() {
        loader = ImageLoader.getInstance();

        // The welcome drawable is used while loading, for an empty URI and on failure.
        // RoundedBitmapDisplayer is given a radius of 0.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.welcome) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.welcome)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.welcome)  // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)  // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)  // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new RoundedBitmapDisplayer(0)) // 设置成圆角图片
                .build(); // 创建配置过得DisplayImageOption对象
    }

    /**
     * 创建UUID，并保存到本地持久化文件中
     */
    private void createUUID() {
        // A UUID is written only when the stored value is null or empty, so the one from getUID is
        // generated once and reused on later launches.
        String uuid = SharedPreferencesTools.getValue(this, "UUID", "UUID");
        if (uuid == null || "".equals(uuid)) {
            SharedPreferencesTools.setValue(this, "UUID", getUID(), "UUID");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reports the resume to MobclickAgent. Any exception from starting VoiceService is ignored so
     * the splash keeps running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        try {
            startService(new Intent(this, VoiceService.class));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 显示本地启动图或网络加载的图
     */
    final void showQidongTu() {
        if ($.isEmpty(openPicUrl)) {
            //说明使用默认
            decideFinalSuccess();
        } else {
            if(!openPicUrl.startsWith("http")){
                openPicUrl = prefix + openPicUrl;
            }
            System.out.println("openPicUrl = " + openPicUrl);
            System.out.println("加载启动图");
            try {
                runOnUiThread(() -> {
                    // The skip button is hidden while the splash picture loads; showSkipAdButton
                    // shows it again after the ad image loads.
                    skipAD.setVisibility(View.GONE);
                    Glide.with(this).load(openPicUrl).transition(DrawableTransitionOptions.withCrossFade(100)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false from both listener methods leaves Glide to handle
                            // the target as usual; each outcome still ends in decideFinalSuccess.
                            decideFinalSuccess();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            $.after(3000, () -> {
                                decideFinalSuccess();
                            });
                            return false;
                        }
                    }).into(image0);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 两个请求都成功后进入首页
     */
    private void loadAd() {
        // Waits 100 ms on a new thread, then navigates on the UI thread only if no newer version
        // was found, both flags are set and the activity is alive. It is called after each request
        // and from decideFinalSuccess, and repeated calls are absorbed by the called guard in
        // callMainFragment.
        new Thread(){
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(!haveNewVersion && success1 && success2 && (!destroyed)){
                    runOnUiThread(()->{
                        callMainFragment();
                        timer.cancel();
                    });
                }
            };
        }.start();
    }

    /**
     * @desc 取消加载首页的定时任务
     */
    final void cancelCallMainFragmentActivityTimerTask() {
        // Timer.cancel may be called more than once. Any exception, such as a null timer, is only
        // logged.
        try {
            timer.cancel();
        } catch (Exception e) {
            Tools.log(e.getMessage());
        }
    }

    /**
     * 跳转到首页及对应的详情页
     */
    final void callMainFragment() {
        // Returns early if the activity is destroyed, success2 is unset or navigation already
        // happened. Otherwise it cancels the timeout, starts the privacy screen when the
        // "privilage" preference is empty, or starts the home screen and then an optional detail
        // screen, and always finishes the splash.
        if (destroyed) return;
        if (!success2) {
            return;
        }
        if(called){
            return;
        }else {
            called = true;
        }
        cancelCallMainFragmentActivityTimerTask();
        if (SharedPreferencesTools.getValue(this, "privilage", "privilage").equals("")) {
            System.out.println("未读隐私所以进隐私界面");
            startActivity(new Intent(this, DealFirstActivity.class));
        } else {
            System.out.println("已读隐私所以直接进");
            Intent in = new Intent(this, Home_mainactivity.class);
            System.out.println("传值infotype:" + infotype);
            in.putExtra("infotype", infotype);
            startActivity(in);
            Intent intent1 = new Intent();
            // Detail routing: infoType 2 opens the subject list, 3 opens url with ACTION_VIEW only
            // if it is non-empty, and 4 opens the live page. Otherwise type decides: 0, 2 and
            // unknown values open NewsDetailActivity, 1 opens the image news page, 3 and 6 open
            // the voice page, and 7 opens the web view with isshow 1. For example, type 6 with
            // infoType -1 opens VoiceNewsDetailActivity.
            if (newsID > 0) {
                intent1.putExtra("newsID", newsID);
                intent1.putExtra("newsId", newsID);
                intent1.putExtra("type", type);
                intent1.putExtra("infoType", infoType);
                intent1.putExtra("liveid", liveId);
                intent1.putExtra("title", title);
                intent1.putExtra("faceImage", faceImage);
                intent1.putExtra("summary", summary);
                intent1.putExtra("image_url", faceImage);
                intent1.putExtra("url", url);
                if (infoType == 2) {
                    intent1.setClass(this, SubjectDetail4ListView.class);
                    startActivity(intent1);
                } else if (infoType == 3) {
                    if (url != null && !url.equals("")) {
                        intent1.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent1.setData(content_url);
                        startActivity(intent1);
                    }
                } else if (infoType == 4) {
                    intent1.setClass(this, LiveDetileActivity.class);
                    startActivity(intent1);
                } else {

                    switch (type) {
                        case 0:
                            intent1.setClass(this, NewsDetailActivity.class);
                            startActivity(intent1);
                            break;
                        case 1:
                            intent1.setClass(this, ImgNewsDetailActivity.class);
                            startActivity(intent1);
                            break;
                        case 2:
                            intent1.setClass(this, NewsDetailActivity.class);
                            startActivity(intent1);
                            break;
                        case 3:
                            intent1.setClass(this, VoiceNewsDetailActivity.class);
                            startActivity(intent1);
                            break;
                        case 6:
                            intent1.setClass(this, VoiceNewsDetailActivity.class);
                            startActivity(intent1);
                            break;
                        case 7:
                            intent1.setClass(this, XWebviewActivity.class);
                            intent1.putExtra("isshow", 1);
                            startActivity(intent1);
                            break;
                        default:
                            intent1.setClass(this, NewsDetailActivity.class);
                            startActivity(intent1);
                            break;
                    }

                }
            } else if (articleId > 0) {
                intent1.setClass(this, EpaperArticleDetailActivity.class);
                intent1.putExtra("aid", articleId);
                startActivity(intent1);
            }
        }

        // Finishing after the new activities start takes the splash off the back stack.
        finish();
    }

    /**
     * Runs on the Timer thread. After time reaches waitTime it either cancels the timer, if both
     * flags are set, or shows a toast and finishes on the UI thread. Before that point each run
     * only counts.
     */
    private class DataTask extends TimerTask {

        public DataTask() {
            time = 0;
        }

        @Override
        public void run() {
            time++;
            System.out.println("time = " + time);
            if (time >= waitTime) {
                if (success1 && success2) {
                    cancelCallMainFragmentActivityTimerTask();
                    return;
                } else {
                    System.out.println("超时");
                    // The toast and finish are posted to the UI thread because this method runs on
                    // the Timer thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtils.show("访问服务器失败");
                            timer.cancel();
                            finish();
                        }
                    });

                }

            }
        }
    }

    /**
     * Image-loading listener for the ad image. A failure goes to decideFinalSuccess. A loaded
     * bitmap schedules showQidongTu, shows the skip button and fades the view in the first time
     * each URI appears.
     */
    class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Synchronized because the loader may call the listener from different threads. It grows
         * by one entry per distinct URI and is never cleared.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        private AnimateFirstDisplayListener() {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
            decideFinalSuccess();
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            System.out.println("加载广告成功");
            if (loadedImage != null) {
                $.after(2000, () -> {
                    //两秒后显示启动图会好一点
                    showQidongTu();
                });
                //显示已加载出广告图,并且显示"跳过"btn
                showSkipAdButton();
                ImageView imageView = (ImageView) view;
                // The fade-in runs only on the first display of a URI for this listener instance;
                // later loads of the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * ANDROID_ID's hash forms the high 64 bits, and the device id's hash shifted left by 32 and
     * ORed with the SIM serial's hash forms the low 64 bits. Dashes are then removed, giving 32
     * hex characters. "" + null gives "null", so a missing value still hashes the same way every
     * time.
     */
    @SuppressLint("MissingPermission")
    public String getUID() {
        try {
            final TelephonyManager tm = (TelephonyManager) getBaseContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();

            androidId = "" + android.provider.Settings.Secure.getString(
                    getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32)
                            | tmSerial.hashCode());

            return deviceUuid.toString().replace("-", "");
        } catch (Exception e) {
            // Any exception, for instance a SecurityException from the telephony calls without
            // READ_PHONE_STATE, gives a random UUID. Unlike the normal path, this one keeps its
            // dashes and is 36 characters long.
            return UUID.randomUUID().toString();
        }
    }

    /**
     * @desc 开机页显示"跳过"btn
     */
    private void showSkipAdButton() {
        skipAD.setVisibility(View.VISIBLE);
    }

    /**
     * The skip button does nothing until success2 is set. It then cancels the timeout and
     * navigates unless a newer version was found. For the ad image, adnewsId 0 opens adurl in a
     * browser when it is set; otherwise, with no adurl, the ad's news id and type become the
     * navigation target.
     */
    @Override
    public void onClick(View v) {
        if (v == skipAD) {

            System.out.println("skipAD this.callMainFragment();");
            if (!success2) {
                return;
            }
            cancelCallMainFragmentActivityTimerTask();
            if (!haveNewVersion) {
                callMainFragment();
            }
        } else if (v == image) {
            //防止连连点击
            if (newsID > 0) return;
            // Because a handled ad click copies adnewsId into newsID, later clicks return at the
            // newsID check above.
            if (adnewsId == 0) {
                if (adurl != null && !adurl.equals("")) {
                    Intent intent1 = new Intent();
                    intent1.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(adurl);
                    intent1.setData(content_url);
                    startActivity(intent1);
                }
            } else {
                if (adurl == null || adurl.equals("")) {
                    newsID = adnewsId;
                    type = adtype;
                    System.out.println("单击广告");
                    if (!haveNewVersion) {
                        callMainFragment();
                        timer.cancel();
                    }
                }
            }
        }
    }

    /**
     * The timeout is cancelled first so that DataTask cannot finish the activity while the dialog
     * is open. Both variants can't be dismissed by touching outside or with back. ok() downloads
     * the APK in both; dismiss() either continues to the home screen when both flags are set or
     * ends the app, and in the forced variant it always finishes.
     */
    private void alertUpdateInfo() {
        cancelCallMainFragmentActivityTimerTask();
        if (!isMust) {
            ArtAlertDialog dialog = new ArtAlertDialog(this, description, "发现有新版本，是否更新？", "更新", "继续", new AlertDialogInterface() {
                @Override
                public void ok() {
                    try {
                        downLoadApk();
                    } catch (Exception e) {
                        e.printStackTrace(System.out);
                    }

                }

                @Override
                public void dismiss() {
                    if (!success1 || !success2) {
                        finish();
                    } else {
                        //使用旧版,继续使用
                        callMainFragment();
                    }
                }

            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            ArtAlertDialog dialog = new ArtAlertDialog(this, description, "发现有新版本，是否更新？", "更新", "继续", new AlertDialogInterface() {
                @Override
                public void ok() {
                    try {
                        downLoadApk();
                    } catch (Exception e) {
                        e.printStackTrace(System.out);
                    }

                }

                @Override
                public void dismiss() {
                    finish();
                }
            }, true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
	}


    /**
     * Returns the installed versionName, or null when the package can't be found.
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * 下载Apk
     */
    public void downLoadApk() {
        // Shows a non-cancelable horizontal progress dialog, runs getFileFromServer on the io
        // scheduler and installs the result on the main thread. In RxJava 2, the null that
        // getFileFromServer returns when storage is not mounted becomes a NullPointerException in
        // onError, as does a thrown signature mismatch.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        Observable.just(1).map(new Function<Integer, File>() {
            @Override
            public File apply(Integer integer) throws Exception {
                return getFileFromServer(downloadUrl, pd);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {
                installApk(file);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("无法连接到下载地址");
                e.printStackTrace(System.out);
                // On error the dialog stays open, with its message changed to the failure text.
                pd.setMessage("无法连接到下载地址");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 从服务器获取APK文件
     *
     * @param path
     * @param pd   进度条对话框
     * @return
     * @throws Exception
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Reached only when external storage is MEDIA_MOUNTED, although the file is written
            // under getCacheDir(). The connect timeout is 5000 ms and the dialog's range is set to
            // 0–100.
            URL url = new URL(path);
            HttpURLConnection conn2 = (HttpURLConnection) url.openConnection();
            conn2.setConnectTimeout(5000);
            pd.setMax(100);
            InputStream is = conn2.getInputStream();
            // 下载到应用自己的缓存目录: 校验签名后到安装前其他应用无法替换; 安装程序可读
            File file = new File(getCacheDir(), "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                pd.setProgress((int) (total / Double.valueOf(conn2.getContentLength()) * 100));
            }
            fos.close();
            bis.close();
            is.close();
            file.setReadable(true, false);
            // The check runs after all streams are closed. On a mismatch the file is deleted and
            // the exception is thrown, which reaches onError in downLoadApk.
            if (!isUpdateOfThisApp(file)) {
                file.delete();
                throw new Exception("downloaded package does not match installed application");
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Parses the archive with GET_SIGNATURES and requires its package name to equal this app's.
     * Signatures are compared with Arrays.equals, so both arrays must have the same length and
     * equal elements in the same order.
     */
    private boolean isUpdateOfThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        if (archive.signatures == null || archive.signatures.length == 0) {
            return true;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装apk
     *
     * @param file
     */
    protected void installApk(File file) {
        // Keeps the file in the field, updates the dialog message and starts the installer intent
        // built by getInstallAppIntent.
        this.file = file;
        pd.setMessage("下载完成");
        startActivity(getInstallAppIntent(this, file));
    }

    /**
     * 获取安装intent
     *
     * @param context
     * @param apkFile
     * @return
     */
    public static Intent getInstallAppIntent(Context context, File apkFile) {
        // From Android N (API 24) on, the APK is shared as a content URI from the
        // "com.garlevel.sjdb.provider" FileProvider with a read grant; older versions use a file
        // URI. Any exception, such as FileProvider's IllegalArgumentException for a path outside
        // its configured roots, makes this return null.
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//使用fileProvider兼容7.0
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri uri15 = FileProvider.getUriForFile(context, "com.garlevel.sjdb.provider", apkFile);
                installIntent.setDataAndType(uri15, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            return installIntent;
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * A missing listCategory, listLeader or ad key throws JSONException. That propagates to the
     * catch in LoadInitInfo, which may retry the whole request.
     */
    private void readData(JSONObject json) throws JsonSyntaxException, JSONException {
        getCategoryDataAndSave(json);
        getLeaderDataAndSave(json);
        getAdDataAndSave(json);

    }

    /**
     * 解析新闻分类栏目json数据,并保存
     *
     * @param json
     * @throws JSONException
     */
    private void getCategoryDataAndSave(JSONObject json) throws JSONException {
        // Stores the raw JSON text of the array through SharedPreferencesTools, using
        // "word_news_categoryy" as both the key and the last argument.
        JSONArray categoryArray = json.getJSONArray("listCategory");
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("word_news_categoryy", categoryArray.toString());
        SharedPreferencesTools.setValue(this, maps, "word_news_categoryy");
    }

    private void getAdDataAndSave(JSONObject json) throws JSONException {
        JSONObject adObject = json.getJSONObject("ad");
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("ad", adObject.toString());
        SharedPreferencesTools.setValue(this, maps, "ad");

    }

    /**
     * 解析头条领读人jso 数据,并保存
     *
     * @param json
     * @throws JSONException
     */
    private void getLeaderDataAndSave(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("listLeader");
        Map<String, String> maps = new HashMap<String, String>();
        // getJSONArray throws when the key is absent, so array is never null here. Both branches
        // store the same value, so an empty array is saved as "[]".
        if (array != null && array.length() > 0) {
            maps.put("news_leader", array.toString());
            SharedPreferencesTools.setValue(this, maps, "news_leader");
        } else {
            maps.put("news_leader", array.toString());
            SharedPreferencesTools.setValue(this, maps, "news_leader");
        }
    }

    /**
     * destroyed is set before anything else so that pending retries and navigation stop. The
     * loading dialog and the timeout timer are then released.
     */
    @Override
    protected void onDestroy() {
        System.out.println("MainActivity.onDestroy");
        destroyed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelCallMainFragmentActivityTimerTask();
        super.onDestroy();
    }

    /**
     * Logs two timings against PublicValue.starttime and resets it after each measurement. It then
     * fetches the category, ad and version JSON. ret 1 saves the data, reads the optional version
     * and the required ad, and continues on the UI thread. Any other ret shows a toast and
     * finishes.
     */
    private class LoadInitInfo extends Thread {
        public void run() {
            MainServer server = new MainServer();
            long nt = System.currentTimeMillis();
            System.out.println("打开总共用了:" + (nt - PublicValue.starttime) + "毫秒");
            PublicValue.starttime = System.currentTimeMillis();
            String json = server.getNewsCategoryAndADPath();
            long nt2 = System.currentTimeMillis();
            System.out.println("网络总共用了:" + (nt2 - PublicValue.starttime) + "毫秒");
            PublicValue.starttime = System.currentTimeMillis();
            JSONObject object = null;
            try {
                object = new JSONObject(json);
                int ret = object.getInt("ret");
                if (ret == 1) {
                    readData(object);
                    // optJSONObject returns null when "version" is absent. The version fields then
                    // stay null and no update check takes place.
                    JSONObject version = object.optJSONObject("version");
                    if (version != null) {
                        MainActivity.this.version = version.getString("version");
                        downloadUrl = version.getString("url");
                        description = version.getString("description");
                    }
                    // getJSONObject throws instead of returning null, so a missing ad goes to the
                    // catch below.
                    JSONObject ad = object.getJSONObject("ad");
                    if (ad != null) {
                        adurl = ad.getString("url");
                        adnewsId = ad.getInt("newsId");
                        adtype = ad.getInt("type");
                    }


                    runOnUiThread(() -> {
                        System.out.println("请求2成功");
                        boolean flag = false;
                        // For example, server "2.3.1x" sets isMust and becomes "2.3.1". Against an
                        // installed "2.3.0", the second parts ("3") and first parts ("2") match,
                        // and flag follows Tools.compareVersion being negative. Server "2.4.0"
                        // against "2.3.5" sets isMust because the second parts differ. replace
                        // removes every "x".
                        if (MainActivity.this.version != null && !"".equals(MainActivity.this.version)) {
                            MainActivity.this.version = MainActivity.this.version.trim();
                            System.out.println("version:" + MainActivity.this.version);
                            if (MainActivity.this.version.endsWith("x")) {
                                isMust = true;
                                MainActivity.this.version = MainActivity.this.version.replace("x", "");
                            }
                            String version_old = getVersionName();
                            System.out.println("version_old = " + version_old);
                            // 前两段版本号有不同时强制更新
                            if (version_old.split("\\.")[1].equals(MainActivity.this.version.split("\\.")[1])) {
                                if (!version_old.split("\\.")[0].equals(MainActivity.this.version.split("\\.")[0])) {
                                    isMust = true;
                                }
                            } else {
                                isMust = true;
                            }
                            flag = Tools.compareVersion(version_old, MainActivity.this.version) < 0 ? true : false;
                        }
                        // success2 is still set and loadAd still called after the dialog opens,
                        // but haveNewVersion stops loadAd from navigating.
                        if (flag) {
                            haveNewVersion = true;
                            alertUpdateInfo();
                        }

                        success2 = true;
                        System.out.println("第二个请求成功");
                        loadAd();
                    });

                } else {
                    System.out.println("请求2服务器bug");
                    runOnUiThread(() -> {
                        ToastUtils.show("服务器返回未知错误");
                        MainActivity.this.finish();
                    });
                }
            } catch (Exception e) {
                // When the $.checkConnection result is true and the activity is alive, a new
                // LoadInitInfo thread retries at once. Otherwise the failure is only logged, and
                // DataTask ends the splash if success2 never gets set.
                if ($.checkConnection(MainActivity.this) && (!destroyed)) {
                    loadInitInfo();
                } else {
                    System.out.println("请求2网络失败");
                }
                e.printStackTrace(System.out);
            }

        }
    }
}
