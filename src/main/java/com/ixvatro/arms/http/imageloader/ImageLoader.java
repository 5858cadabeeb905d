package com.ixvatro.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.InputStream;

/**
 * The app's image loader: passes each request to its strategy, which can be swapped at run
 * time.
 */
public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadBitmap(Context context, T config) {
        mStrategy.loadBitmap(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void downloadFile(Context context, T config) {
        mStrategy.downloadFile(context, config);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> InputStream getInputStream(Context context, T config) {
        return mStrategy.getInputStream(context, config);
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }
}
