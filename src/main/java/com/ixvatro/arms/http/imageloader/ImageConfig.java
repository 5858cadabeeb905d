package com.ixvatro.arms.http.imageloader;

import android.widget.ImageView;

/**
 * What an image request needs; a strategy's own config class extends it with its options.
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    /** Resource shown while loading; 0 for none. */
    protected int placeholder;
    /** Resource shown when loading fails; 0 for none. */
    protected int errorPic;
    /** Receives the result of loadBitmap and downloadFile. */
    protected ImageCallBack callBack;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public ImageCallBack getCallBack() {
        return callBack;
    }
}
