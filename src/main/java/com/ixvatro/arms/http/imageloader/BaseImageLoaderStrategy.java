package com.ixvatro.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.InputStream;

/**
 * How images are loaded; {@link ImageLoader} hands every request to the configured strategy.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    /** Shows the image in the config's ImageView. */
    void loadImage(Context ctx, T config);

    /** Hands the decoded Bitmap (null on failure) to the config's callback. */
    void loadBitmap(Context ctx, T config);

    /** Downloads the image into the disk cache and hands its file path (null on failure) to the callback. */
    void downloadFile(Context ctx, T config);

    /** Blocks until the image is on disk and opens it; null on failure. Not on the main thread. */
    @Nullable
    InputStream getInputStream(Context ctx, T config);
}
