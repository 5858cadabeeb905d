package com.ixvatro.arms.http.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvatro.arms.http.imageloader.BaseImageLoaderStrategy;
import com.ixvatro.arms.http.imageloader.ImageCallBack;
import com.ixvatro.arms.http.imageloader.ImageConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The loader used when the config modules set no strategy: Glide, with the config's url,
 * ImageView, placeholder, error picture and callback.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfig> {

    @Override
    public void loadImage(Context ctx, ImageConfig config) {
        if (config.getImageView() == null) {
            throw new IllegalArgumentException("ImageView is required");
        }
        RequestOptions options = new RequestOptions();
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        Glide.with(ctx).load(config.getUrl()).apply(options).into(config.getImageView());
    }

    @Override
    public void loadBitmap(Context ctx, ImageConfig config) {
        final ImageCallBack callBack = config.getCallBack();
        Glide.with(ctx).asBitmap().load(config.getUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callBack != null) {
                    callBack.call(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) {
                    callBack.call(null);
                }
            }
        });
    }

    @Override
    public void downloadFile(Context ctx, ImageConfig config) {
        final ImageCallBack callBack = config.getCallBack();
        Glide.with(ctx).downloadOnly().load(config.getUrl()).into(new SimpleTarget<File>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (callBack != null) {
                    callBack.call(resource.getAbsolutePath());
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) {
                    callBack.call(null);
                }
            }
        });
    }

    @Nullable
    @Override
    public InputStream getInputStream(Context ctx, ImageConfig config) {
        try {
            File file = Glide.with(ctx).downloadOnly().load(config.getUrl()).submit().get();
            return new FileInputStream(file);
        } catch (Exception e) {
            return null;
        }
    }
}
