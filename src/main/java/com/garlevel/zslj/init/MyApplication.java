/*
 * Sets up process-wide libraries when the app process starts. onCreate records the start time in
 * PublicValue, configures Universal Image Loader, and starts Fresco and ImageCacheUtil. It then
 * resets the resource configuration to defaults and registers a video player listener that reports
 * video starts. getInstance returns the object stored during onCreate, so it returns null before
 * then.
 */
package com.garlevel.zslj.init;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlevel.tools.ImageCacheUtil;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.tools.burying_point.BuryingOptionBuilder;
import com.garlevel.tools.burying_point.BuryingUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyApplication extends Application {

    public static Activity activity;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        PublicValue.starttime = System.currentTimeMillis();
        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .build();
        ImageLoader.getInstance().init(config);
        Fresco.initialize(this);
        instance = this;
        ImageCacheUtil.init(this);
        // Applying a default Configuration resets the font scale, so text size stays fixed when
        // the user changes the system font size.
        Resources res = super.getResources();    //解决字体大小不随系统大小设置改变
        Configuration config1 = new Configuration();
        config1.setToDefaults();
        res.updateConfiguration(config1, res.getDisplayMetrics());

        initAnalytics();
        initJcAction();//视频播放埋点上报
    }

    private void initJcAction() {
        JCVideoPlayerStandard.setJcUserAction(new JCUserAction() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                // Only the start-icon click is reported; every other action type passes through
                // with no effect.
                switch (type) {
                    case JCUserAction.ON_CLICK_START_ICON://播放视频之时
                        // objects[1] is taken as the news id and must be numeric text, because
                        // Integer.parseInt turns it into the id for the news URL; a non-numeric
                        // value throws NumberFormatException.
                        if (objects[1] != null) {
                            String newsId = objects[1].toString();
                            // Sends a "playVideo" event at once, carrying the news id as target,
                            // the news page URL and the video URL.
                            BuryingUtil.ImmediatelyReport(
                                    "playVideo",
                                    new BuryingOptionBuilder()
                                            .setTargetID(newsId)
                                            .setUrl(Tools.getNewsUrlById(Integer.parseInt(newsId)))
                                            .setVideoUrl(url)
                                            .build()
                            );
                        }
                        break;
                }
            }
        });
    }

    private void initAnalytics() {
    }

    public static MyApplication getInstance() {
        return instance;
    }


}
