package com.ixvatro.arms.http.imageloader;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;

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

    /**
     * Sets up the image libraries once per process: Fresco, which the drawee views need before
     * they are built; Glide sets itself up on first use.
     */
    public void init(Application application) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(application);
        }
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
