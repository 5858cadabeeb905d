// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the picker's settings as the
// app chains them. The ones that decide what may be picked are passed to PictureSelectorActivity; the
// others set the look of the original gallery, crop and compression, which this picker does not do (it
// returns the files as they are), so they are accepted and not used.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_CHOOSE_MODE, chooseMode);
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureConfig.EXTRA_SELECTION_MODE, mode);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureConfig.EXTRA_MAX_SELECT, max);
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int max) {
        intent.putExtra(PictureConfig.EXTRA_MAX_VIDEO_SELECT, max);
        return this;
    }

    public PictureSelectionModel minVideoSelectNum(int min) {
        return this;
    }

    /** images and videos may be picked together */
    public PictureSelectionModel isWithVideoImage(boolean with) {
        intent.putExtra(PictureConfig.EXTRA_WITH_VIDEO_IMAGE, with);
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        intent.putExtra(PictureConfig.EXTRA_GIF, gif);
        return this;
    }

    /** longest video offered, in seconds */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        intent.putExtra(PictureConfig.EXTRA_VIDEO_MAX_SECOND, seconds);
        return this;
    }

    /** largest file offered, in MB */
    public PictureSelectionModel queryMaxFileSize(float mb) {
        intent.putExtra(PictureConfig.EXTRA_MAX_FILE_MB, mb);
        return this;
    }

    /** largest video file offered, in MB */
    public PictureSelectionModel videoMaxFile(int mb) {
        intent.putExtra(PictureConfig.EXTRA_MAX_FILE_MB, (float) mb);
        return this;
    }

    /** the files already picked, shown as picked */
    public PictureSelectionModel selectionData(List<LocalMedia> selected) {
        if (selected != null) {
            intent.putParcelableArrayListExtra(PictureConfig.EXTRA_SELECTED, new ArrayList<LocalMedia>(selected));
        }
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    // ---- look, camera, crop and compression of the original gallery: not done by this picker

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel handleVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean crop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scale) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }
}
