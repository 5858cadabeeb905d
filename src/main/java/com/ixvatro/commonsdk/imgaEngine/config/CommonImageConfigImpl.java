package com.ixvatro.commonsdk.imgaEngine.config;

import android.widget.ImageView;

import com.ixvatro.arms.http.imageloader.ImageCallBack;
import com.ixvatro.arms.http.imageloader.ImageConfig;

/**
 * 应用的图片请求配置: 在 ImageConfig 之上加渐显、仅 WiFi 加载、GIF 只取首帧、预取到磁盘缓存和目标尺寸.
 */
public class CommonImageConfigImpl extends ImageConfig {
    private boolean isCrossFade;
    private boolean isOnlyWifi;
    private boolean isOnlyLoadPreviewFrameGif;
    private boolean isPrefetchToDiskCache;
    private int resizeX;
    private int resizeY;

    private CommonImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.callBack = builder.callBack;
        this.isCrossFade = builder.isCrossFade;
        this.isOnlyWifi = builder.isOnlyWifi;
        this.isOnlyLoadPreviewFrameGif = builder.isOnlyLoadPreviewFrameGif;
        this.isPrefetchToDiskCache = builder.isPrefetchToDiskCache;
        this.resizeX = builder.resizeX;
        this.resizeY = builder.resizeY;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 以当前配置为初值的 Builder.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.imageView = imageView;
        builder.placeholder = placeholder;
        builder.errorPic = errorPic;
        builder.callBack = callBack;
        builder.isCrossFade = isCrossFade;
        builder.isOnlyWifi = isOnlyWifi;
        builder.isOnlyLoadPreviewFrameGif = isOnlyLoadPreviewFrameGif;
        builder.isPrefetchToDiskCache = isPrefetchToDiskCache;
        builder.resizeX = resizeX;
        builder.resizeY = resizeY;
        return builder;
    }

    public int getResizeX() {
        return resizeX;
    }

    public int getResizeY() {
        return resizeY;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private ImageCallBack callBack;
        private boolean isCrossFade;
        private boolean isOnlyWifi;
        private boolean isOnlyLoadPreviewFrameGif;
        private boolean isPrefetchToDiskCache;
        private int resizeX;
        private int resizeY;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder callBack(ImageCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder isCrossFade(boolean isCrossFade) {
            this.isCrossFade = isCrossFade;
            return this;
        }

        public Builder isOnlyWifi(boolean isOnlyWifi) {
            this.isOnlyWifi = isOnlyWifi;
            return this;
        }

        public Builder isOnlyLoadPreviewFrameGif(boolean isOnlyLoadPreviewFrameGif) {
            this.isOnlyLoadPreviewFrameGif = isOnlyLoadPreviewFrameGif;
            return this;
        }

        public Builder isPrefetchToDiskCache(boolean isPrefetchToDiskCache) {
            this.isPrefetchToDiskCache = isPrefetchToDiskCache;
            return this;
        }

        /**
         * 目标尺寸（像素），-1 / 0 为不限.
         */
        public Builder resize(int resizeX, int resizeY) {
            this.resizeX = resizeX;
            this.resizeY = resizeY;
            return this;
        }

        public CommonImageConfigImpl build() {
            return new CommonImageConfigImpl(this);
        }
    }
}
