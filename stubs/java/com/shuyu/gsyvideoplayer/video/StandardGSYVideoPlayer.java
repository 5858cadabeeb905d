// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video): the standard skin over
// GSYBaseVideoPlayer: what each state shows, the start button image, the Wi-Fi prompt, and the
// seek/volume/brightness dialogs (layouts and ids from the get*Id hooks; 0 means no dialog).
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;
    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected Dialog mBrightnessDialog;
    protected TextView mBrightnessDialogTv;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_video_layout_standard;
    }

    // ---------------------------------------------------------------- states

    private void showControls(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
    }

    @Override
    protected void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, mShowPauseCover ? VISIBLE : INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    /** Hides the controls while playing; the thin bottom progress shows instead. */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, mCurrentState == CURRENT_STATE_PLAYING ? VISIBLE : INVISIBLE);
    }

    /** A tap on the picture shows or hides the controls. */
    @Override
    protected void onClickUiToggle() {
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            resolveUIState(mCurrentState);
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    /** Asks before playing on mobile data; continuing plays and stops asking. */
    @Override
    protected void showWifiDialog() {
        new AlertDialog.Builder(getActivityContext())
                .setMessage(R.string.gsy_tips_not_wifi)
                .setPositiveButton(R.string.gsy_tips_not_wifi_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setNeedShowWifiTip(false);
                        startPlayLogic();
                    }
                })
                .setNegativeButton(R.string.gsy_tips_not_wifi_cancel, null)
                .show();
    }

    // ---------------------------------------------------------------- dialogs

    protected int getProgressDialogLayoutId() {
        return 0;
    }

    protected int getProgressDialogProgressId() {
        return 0;
    }

    protected int getProgressDialogImageId() {
        return 0;
    }

    protected int getProgressDialogAllDurationTextId() {
        return 0;
    }

    protected int getProgressDialogCurrentDurationTextId() {
        return 0;
    }

    protected int getVolumeLayoutId() {
        return 0;
    }

    protected int getVolumeProgressId() {
        return 0;
    }

    protected int getBrightnessLayoutId() {
        return 0;
    }

    protected int getBrightnessTextId() {
        return 0;
    }

    private Dialog overlayDialog(View content) {
        Dialog dialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
        dialog.setContentView(content);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(getActivityContext()).inflate(layoutId, null);
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mProgressDialog == null) {
            if (getProgressDialogLayoutId() == 0) {
                return;
            }
            View v = inflate(getProgressDialogLayoutId());
            View p = v.findViewById(getProgressDialogProgressId());
            mDialogProgressBar = p instanceof ProgressBar ? (ProgressBar) p : null;
            View s = v.findViewById(getProgressDialogCurrentDurationTextId());
            mDialogSeekTime = s instanceof TextView ? (TextView) s : null;
            View t = v.findViewById(getProgressDialogAllDurationTextId());
            mDialogTotalTime = t instanceof TextView ? (TextView) t : null;
            View i = v.findViewById(getProgressDialogImageId());
            mDialogIcon = i instanceof ImageView ? (ImageView) i : null;
            mProgressDialog = overlayDialog(v);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mDialogSeekTime != null) {
            mDialogSeekTime.setText(seekTime);
        }
        if (mDialogTotalTime != null) {
            mDialogTotalTime.setText(" / " + totalTime);
        }
        if (mDialogProgressBar != null && totalTimeDuration > 0) {
            mDialogProgressBar.setProgress((int) ((long) seekTimePosition * 100 / totalTimeDuration));
        }
    }

    @Override
    protected void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            if (getVolumeLayoutId() == 0) {
                return;
            }
            View v = inflate(getVolumeLayoutId());
            View p = v.findViewById(getVolumeProgressId());
            mDialogVolumeProgressBar = p instanceof ProgressBar ? (ProgressBar) p : null;
            mVolumeDialog = overlayDialog(v);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        if (mDialogVolumeProgressBar != null) {
            mDialogVolumeProgressBar.setProgress(Math.max(0, Math.min(100, volumePercent)));
        }
    }

    @Override
    protected void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
            mVolumeDialog = null;
        }
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            if (getBrightnessLayoutId() == 0) {
                return;
            }
            View v = inflate(getBrightnessLayoutId());
            View t = v.findViewById(getBrightnessTextId());
            mBrightnessDialogTv = t instanceof TextView ? (TextView) t : null;
            mBrightnessDialog = overlayDialog(v);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (mBrightnessDialogTv != null) {
            mBrightnessDialogTv.setText((int) (percent * 100) + "%");
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
            mBrightnessDialog = null;
        }
    }
}
