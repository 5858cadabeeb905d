package com.ixvatro.commonsdk.imgaEngine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器用 Glide 加载本地图片.
 */
public class PictureImageEngine implements ImageEngine {
    private static PictureImageEngine instance;

    private PictureImageEngine() {
    }

    public static synchronized PictureImageEngine createGlideEngine() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    /**
     * 网格中的缩略图: 居中裁剪.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }
}
