// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): what the gallery shows, and
// the kind of a picked file from its MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().startsWith("video");
    }
}
