/*
 * Wraps image loading for views. A pair of Glide helpers shows a blurred main image over a dimmed,
 * blurred background. The loadImage, loadBitmap, downloadImage and getInputStream helpers first
 * rewrite the URL through ImageParams, then hand a CommonImageConfigImpl to the app component's
 * image loader. Fresco helpers cover disk-cache lookup, pipeline pause and resume, and drawable
 * release.
 */
package com.ixvatro.commonsdk.imgaEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.http.imageloader.ImageCallBack;
import com.ixvatro.arms.http.imageloader.glide.BlurTransformation;
import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;

import java.io.File;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Value passed to BlurTransformation for the background view; IMAGE_BLUR is the value passed
     * for the main view.
     */
    public static final int GRAY_BLUR = 30;
    public static final int IMAGE_BLUR = 40;
    /**
     * Alpha set on the background view before it loads, so that view shows dimmed.
     */
    public static final float GRAY_ALPHA = 0.65f;

    /**
     * Loads the remote url into imageView and the placeholder resource into grayImage, each
     * through its own BlurTransformation, and hides both views until both resources have arrived
     * so they appear together.
     */
    public static void blurImage(Context mContext, ImageView imageView, String url, ImageView grayImage, int placeholder) {
        grayImage.setAlpha(GRAY_ALPHA);
        imageView.setVisibility(View.INVISIBLE);
        grayImage.setVisibility(View.INVISIBLE);

        RequestOptions requestOptions = new RequestOptions().transforms(new BlurTransformation(IMAGE_BLUR));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // One-element arrays, because the anonymous targets may only capture effectively final
        // locals yet each must set a flag the other reads; Glide delivers both callbacks on the
        // main thread, so no locking is used.
        final boolean[] getImage = new boolean[1];
        final boolean[] getGray = new boolean[1];
        Glide.with(mContext).
                load(url).
                apply(requestOptions).
                into(new SimpleTarget<Drawable>() {
                         @Override
                         public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                             getImage[0] = true;
                             imageView.setImageDrawable(resource);
                             // Whichever load finishes second finds both flags true and reveals
                             // both views; if either load fails, both views stay INVISIBLE.
                             if (getGray[0] && getImage[0]) {
                                 grayImage.setVisibility(View.VISIBLE);
                                 imageView.setVisibility(View.VISIBLE);
                             }
                         }
                     }

                );


        RequestOptions grayOpt = new RequestOptions().transforms(new BlurTransformation(GRAY_BLUR));
        grayImage.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(mContext).
                load(placeholder).
                apply(grayOpt)
                .into(new SimpleTarget<Drawable>() {
                          @Override
                          public void onResourceReady(@NonNull Drawable grayResource, @Nullable Transition<? super Drawable> transition) {
                              getGray[0] = true;
                              grayImage.setImageDrawable(grayResource);
                              if (getGray[0] && getImage[0]) {
                                  grayImage.setVisibility(View.VISIBLE);
                                  imageView.setVisibility(View.VISIBLE);
                              }
                          }
                      }
                );
    }

    /**
     * Variant taking two drawable resources: the grayHolder load starts only after the placeholder
     * load is ready, and both drawables are set in the inner callback so they change together.
     * Unlike the URL version, it does not touch visibility.
     */
    public static void blurImage(Context mContext, ImageView imageView, int placeholder, ImageView grayImage, int grayHolder) {
        grayImage.setAlpha(GRAY_ALPHA);
        RequestOptions requestOptions = new RequestOptions().transforms(new BlurTransformation(IMAGE_BLUR));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).
                load(placeholder).
                apply(requestOptions).
                into(new SimpleTarget<Drawable>() {
                         @Override
                         public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                             RequestOptions grayOpt = new RequestOptions().transforms(new BlurTransformation(GRAY_BLUR));
                             grayImage.setScaleType(ImageView.ScaleType.FIT_XY);

                             Glide.with(mContext).
                                     load(grayHolder).
                                     apply(grayOpt)
                                     .into(new SimpleTarget<Drawable>() {
                                               @Override
                                               public void onResourceReady(@NonNull Drawable grayResource, @Nullable Transition<? super Drawable> transition) {
                                                   // The outer resource is captured here, so the main
                                                   // image is set only if the gray load also succeeds.
                                                   imageView.setImageDrawable(resource);
                                                   grayImage.setImageDrawable(grayResource);
                                               }
                                           }
                                     );
                         }
                     }

                );
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param config  图片配置参数
     */
    public static void loadImage(Context context, CommonImageConfigImpl config) {
        // Needs a context from which ArmsUtils can reach the AppComponent; the configured
        // imageLoader does the actual loading.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        appComponent.imageLoader().loadImage(context, config);
    }

    /**
     * 加载图片，大小根据布局大小
     *
     * @param context     上下文
     * @param imageView   加载view
     * @param url         图片地址
     * @param placeRes    占位图
     * @param isOnlyWifi  是否仅wifi加载读取网络图片
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeRes, boolean isOnlyWifi) {
        // Layout params carry the declared size, which may be MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2); such negatives put no resize step in the URL.
        if (imageView.getLayoutParams() != null) {
            loadImage(context, imageView, url, imageView.getLayoutParams().width, imageView.getLayoutParams().height, placeRes, isOnlyWifi);
        } else {
            // Without layout params, 0 by 0 is passed, which still adds the webp step for non-GIF
            // http URLs.
            loadImage(context, imageView, url, 0, 0, placeRes, isOnlyWifi);
        }
    }

    /**
     * 加载图片，按指定宽高
     *
     * @param context     上下文
     * @param imageView   加载view
     * @param url         图片地址
     * @param w           加载宽度
     * @param h           加载高度
     * @param placeRes    占位图
     * @param isOnlyWifi  是否仅wifi加载读取网络图片
     */
    public static void loadImage(Context context, ImageView imageView, String url, int w, int h, int placeRes, boolean isOnlyWifi) {
        loadImage(context, imageView, url, w, h, placeRes, false, isOnlyWifi);
    }

    /**
     * 加载图片，按指定宽高
     *
     * @param context     上下文
     * @param imageView   加载view
     * @param url         图片地址
     * @param w           加载宽度
     * @param h           加载高度
     * @param placeRes    占位图
     * @param isBlus      是否模糊图片
     * @param isOnlyWifi  是否仅wifi加载读取网络图片
     */
    public static void loadImage(Context context, ImageView imageView, String url, int w, int h, int placeRes, boolean isBlus, boolean isOnlyWifi) {
        CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder();
        builder.placeholder(placeRes).imageView(imageView).isCrossFade(true).isOnlyWifi(isOnlyWifi);
        // q=0 adds no quality step; the builder's resize gets the uncapped w and h, while the URL
        // may hold capped ones.
        String url2 = ImageParams.getImageUrl(url, w, h, 0, isBlus);
        builder.resize(w, h);
        builder.url(url2);

        ImageUtils.loadImage(context, builder.build());
    }

    /**
     * 加载图片，设置自适应View。
     *
     * @param context                   上下文
     * @param imageView                 加载view
     * @param url                       图片地址
     * @param placeRes                  占位图资源
     * @param isOnlyWifi                是否仅wifi加载读取网络图片
     * @param isOnlyLoadPreviewFrameGif 仅仅得到GIF第一帧图片
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeRes, boolean isOnlyWifi, boolean isOnlyLoadPreviewFrameGif) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder();
        builder.placeholder(placeRes).imageView(imageView).isCrossFade(true).isOnlyWifi(isOnlyWifi).isOnlyLoadPreviewFrameGif(isOnlyLoadPreviewFrameGif);
        // Unlike the overload without the GIF flag, a view without layout params leaves the URL
        // untouched, with no webp step and no resize.
        if (imageView.getLayoutParams() != null) {
            url = ImageParams.getImageUrl(url, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
            builder.resize(imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        }
        builder.url(url);
        appComponent.imageLoader().loadImage(context, builder.build());
    }


    /**
     * 获取Bitmap图片
     *
     * @param context    上下文
     * @param url        图片地址
     * @param isOnlyWifi 是否仅wifi加载读取网络图片
     * @param callBack   返回加载图片bitmap
     */
    public static void loadBitmap(Context context, String url, boolean isOnlyWifi, BitmapCallBack callBack) {

        // resize(-1, -1) makes ImageParams skip the resize step, so for non-GIF URLs only the webp
        // step is added.
        CommonImageConfigImpl commonImageConfig = CommonImageConfigImpl.builder()
                .url(url)
                .resize(-1, -1)
                .isOnlyWifi(isOnlyWifi)
                .build();
        loadBitmap(context, commonImageConfig, callBack);
    }

    public static void loadBitmap(Context context, CommonImageConfigImpl commonImageConfig, BitmapCallBack callBack) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // The URL is rewritten from the config's own resize values; newBuilder starts from this
        // config, and only url and callback are set here.
        String url = ImageParams.getImageUrl(commonImageConfig.getUrl(), commonImageConfig.getResizeX(), commonImageConfig.getResizeY());
        appComponent.imageLoader().loadBitmap(context, commonImageConfig.newBuilder().url(url).callBack(new ImageCallBack<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // A null BitmapCallBack is allowed; the bitmap is then dropped.
                if (callBack != null)
                    callBack.call(bitmap);
            }
        }).build());
    }

    /**
     * Receives the bitmap delivered by loadBitmap.
     */
    public interface BitmapCallBack {
        void call(Bitmap bitmap);
    }

    /**
     * 预加载图片到本地缓存，不加载到内存。
     *
     * @param context
     * @param commonImageConfig 图片配置
     */
    public static void prefetchImageToDiskCache(Context context, CommonImageConfigImpl commonImageConfig) {
        // Prefetch reuses the download path with isPrefetchToDiskCache set and a null callback,
        // which the download wrapper skips.
        downloadImage(context, commonImageConfig.newBuilder().isPrefetchToDiskCache(true).build(), null);
    }


    /**
     * 下载图片文件到本地缓存
     *
     * @param context    上下文
     * @param url        图片地址
     * @param isOnlyWifi 是否仅wifi加载读取网络图片
     * @param callBack   返回下载图片文件路径
     */
    public static void downloadImage(Context context, String url, boolean isOnlyWifi, FileCallBack callBack) {
        CommonImageConfigImpl commonImageConfig = CommonImageConfigImpl.builder()
                .url(url)
                .isOnlyWifi(isOnlyWifi)
                .build();
        downloadImage(context, commonImageConfig, callBack);
    }

    /**
     * 下载图片文件到本地缓存
     *
     * @param context           上下文
     * @param commonImageConfig 图片配置
     * @param callBack          返回下载图片文件路径
     */
    public static void downloadImage(Context context, CommonImageConfigImpl commonImageConfig, FileCallBack callBack) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        String url = ImageParams.getImageUrl(commonImageConfig.getUrl(), commonImageConfig.getResizeX(), commonImageConfig.getResizeY());
        // The loader's result is cast to String, so it must report the file path as a String or
        // the cast throws ClassCastException.
        appComponent.imageLoader().downloadFile(context, commonImageConfig.newBuilder().url(url).callBack(new ImageCallBack() {
            @Override
            public void call(Object result) {
                if (callBack != null)
                    callBack.call((String) result);
            }
        }).build());
    }


    /**
     * 获取输入流
     *
     * @param context
     * @param commonImageConfig 图片配置
     * @return
     */
    public static InputStream getInputStream(Context context, CommonImageConfigImpl commonImageConfig) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // Rewrites the URL the same way as loadBitmap; the loader's stream is returned directly to
        // the caller.
        String url = ImageParams.getImageUrl(commonImageConfig.getUrl(), commonImageConfig.getResizeX(), commonImageConfig.getResizeY());
        return appComponent.imageLoader().getInputStream(context, commonImageConfig.newBuilder().url(url).build());
    }

    /**
     * Receives the file path delivered by downloadImage.
     */
    public interface FileCallBack {
        void call(String filePath);
    }

    /**
     * 获取加载在本地磁盘的图片，
     *
     * @param loadUri
     * @return 如果没有返回null
     */
    public static File getCachedImageOnDisk(Uri loadUri) {
        File localFile = null;
        if (loadUri != null) {
            // The key is built from this Uri alone, with no caller context, so the Uri must match
            // the one the image was fetched with, including any processing query added by
            // ImageParams.
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), null);
            // The main file cache is checked first; the small-image cache is checked only when the
            // main one lacks the key.
            if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                // Only file-backed resources yield a File; any other resource type leaves the
                // result null.
                if (resource != null && resource instanceof FileBinaryResource) {
                    localFile = ((FileBinaryResource) resource).getFile();
                }
            } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                if (resource != null && resource instanceof FileBinaryResource) {
                    localFile = ((FileBinaryResource) resource).getFile();
                }
            }
        }
        return localFile;
    }

    /**
     * Resumes Fresco pipeline requests held by pauseFresco.
     */
    public static void resumeFresco() {
        Fresco.getImagePipeline().resume();
    }

    /**
     * Pauses Fresco pipeline requests; pair it with resumeFresco, or held requests stay paused.
     */
    public static void pauseFresco() {
        Fresco.getImagePipeline().pause();
    }

    /**
     * 释放gif
     *
     * @param imageView
     */
    public static void releaseImage(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            // Clearing the callback detaches an animated drawable such as a GIF from the view, so
            // its frame updates stop invalidating the view before the image is cleared.
            if (drawable != null) {//处理gif
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
        }
    }


}
