/*
 * Validates a picked media item before upload. Videos may be up to 100 MB and images must be png,
 * bmp, jpeg or jpg up to 5 MB; a rejected item shows a toast and returns false. getMediaPath
 * chooses which on-disk copy is size-checked.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class LocalImageUtils {
    public static boolean checkUpLoadImage(Context mContext, LocalMedia localMedia) {
        // The type check matches substrings of the lowercased MIME type, so image/jpeg and
        // image/png both pass.
        String pictureType = localMedia.getMimeType().toLowerCase();
        String path = getMediaPath(localMedia);
        File file = new File(path);
        if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
            // A missing file skips the size limit and is accepted.
            if (file.exists()) {
                long fileSize = file.length();
                // 100 * 1024 * 1024 is 104,857,600 bytes, which still fits in an int.
                if (fileSize > 100 * 1024 * 1024) {
                    ToastUtils.showShort(mContext, "视频大小不能超过100M");
                    return false;
                }
            }
        } else {
            if (!pictureType.contains("png")
                    && !pictureType.contains("bmp")
                    && !pictureType.contains("jpeg")
                    && !pictureType.contains("jpg")) {
                ToastUtils.showShort(mContext, "只支持jpg、png、bmp格式的图片");
                return false;
            } else {
                if (file.exists()) {
                    long fileSize = file.length();
                    if (fileSize > 5 * 1024 * 1024) {//5M
                        ToastUtils.showShort(mContext, "图片大小不能超过5M");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static String getMediaPath(LocalMedia media) {
        String path;
        // Any compressed item resolves to its compressed copy, cut or not. Only a cut,
        // uncompressed item uses the cut path, and everything else uses the real path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getRealPath();
        }
        return path;
    }
}
