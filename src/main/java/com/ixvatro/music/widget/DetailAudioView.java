/*
 * Provides a detail player on AbsSingleAudioView with play/pause, back and forward buttons, a seek
 * bar, and elapsed and total time labels; it has no previous, next, mode or timer controls. The
 * play, back and forward views are handed to the base class through the find methods. Player
 * callbacks from PDMusicManager drive the button state, a spinning animation during preparation
 * and the seek bar. The total time is first taken from the track's "times" param and is then
 * replaced by the bar's max once progress arrives.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.utils.SystemUtils;

public class DetailAudioView extends AbsSingleAudioView {

    private ImageView mAudio_back_10s;
    private ImageView mPlay;
    private ImageView mAudio_forward_10s;
    private SeekBar mAudio_seek_bar;
    private TextView mCur_time;
    private TextView mTotal_time;

    /**
     * Set on the first prepare and never cleared, so the spin animation is started at most once
     * for this view.
     */
    boolean flag = false;

    public DetailAudioView(Context context) {
        super(context);
    }

    public DetailAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static DetailAudioView create(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with a null parent, so the layout's root must be a DetailAudioView for the cast
        // to succeed.
        DetailAudioView audioView = (DetailAudioView) inflater.inflate(R.layout.detail_audioview, null);
        return audioView;
    }

    @Override
    public SeekBar findSeekBar() {
        return mAudio_seek_bar;
    }

    @Override
    public View findPlayBtn() {
        return mPlay;
    }

    @Override
    public View findBackBtn() {
        return mAudio_back_10s;
    }

    @Override
    public View findForwardBtn() {
        return mAudio_forward_10s;
    }

    /**
     * This view has no previous or next controls, so both return null.
     */
    @Override
    public View findNextBtn() {
        return null;
    }

    @Override
    public View findPrevBtn() {
        return null;
    }

    @Override
    public void initView() {
        mAudio_back_10s = (ImageView) findViewById(R.id.audio_back_10s);
        mPlay = (ImageView) findViewById(R.id.play);
        mAudio_forward_10s = (ImageView) findViewById(R.id.audio_forward_10s);
        mAudio_seek_bar = (SeekBar) findViewById(R.id.audio_seek_bar);
        mCur_time = (TextView) findViewById(R.id.cur_time);
        mTotal_time = (TextView) findViewById(R.id.total_time);
        mPlay.setImageDrawable(mPlayPauseDrawable);
        mCur_time.setTextColor(mCurrentTextColor);
        mCur_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentTextSize);
        mTotal_time.setTextColor(mTotalTextColor);
        mTotal_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTotalTextSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_audioview_layout;
    }

    @Override
    public void onChange(Music music) {
        setAudioData(music);
    }

    @Override
    public void setAudioData(Music musicInfo) {
        super.setAudioData(musicInfo);
        if (musicInfo != null) {
            String times = (String) musicInfo.getParams().get("times");
            try {
                // If formatting the "times" value throws, the error is printed and the label keeps
                // its previous text; a null track changes nothing here.
                mTotal_time.setText(SystemUtils.formatTime("mm:ss",times));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPlayerPrePare() {
        // Disabled while loading; the button then spins about its centre, one full turn per 1000
        // ms, repeating until a start, pause or stop callback clears the animation.
        mPlay.setEnabled(false);
        if (!flag) {
            flag = true;
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            rotate.setDuration(1000);//设置动画持续周期
            rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            rotate.setStartOffset(10L);//执行前的等待时间
            mPlay.startAnimation(rotate);
        }
    }

    @Override
    public void onPlayerStart(Music music) {
        // Clearing the animation first stops the loading spin before the button shows the playing
        // state.
        mPlay.clearAnimation();
        mPlay.setEnabled(true);
        mPlay.setSelected(true);
        mAudio_seek_bar.setEnabled(true);
    }

    @Override
    public void onPlayerPause(Music music) {
        mPlay.clearAnimation();
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Skipped while the user drags, so the thumb is not pulled back under the finger; the max
        // follows the current duration on each tick.
        if (!isDraggingProgress) {
            mAudio_seek_bar.setMax((int) PDMusicManager.getCurrentDuration());
            mAudio_seek_bar.setProgress((int) progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (percent != 0) {
            // Scales the buffered percent to the bar's range, so a max of 300000 at 20 percent
            // gives 60000; a zero percent is ignored.
            mAudio_seek_bar.setSecondaryProgress(mAudio_seek_bar.getMax() * percent / 100);
        }
    }

    /**
     * Timer updates are not shown in this view.
     */
    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onPlayModeChange(PlayModeEnum playMode) {

    }

    @Override
    public void onMusicListUpdate() {

    }

    @Override
    public void onStop() {
        // Stopping clears any spin and returns the bar to zero.
        mPlay.clearAnimation();
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
        mAudio_seek_bar.setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mCur_time.setText(SystemUtils.formatTime("mm:ss", progress));
        mTotal_time.setText(SystemUtils.formatTime("mm:ss", seekBar.getMax()));
    }
}
