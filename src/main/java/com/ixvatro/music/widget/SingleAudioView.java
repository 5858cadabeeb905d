/*
 * An inline player row with a play button, a seek bar and a time label, driven by PDMusicManager
 * callbacks. Preparing spins the play button, and start or pause clears the spin and sets its
 * selected state. onPublish posts progress onto the main thread, where it updates the bar and an
 * "elapsed/total" label. onStop resets the row to a full, disabled bar that shows the track
 * length. The length comes from the "times" param stored by setAudioData. onChange only refreshes
 * an adapter that the host has assigned.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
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

public class SingleAudioView extends AbsSingleAudioView {

    /**
     * Optional, and set by the host. When present, onChange refreshes it.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Created in initView on the main looper, and used by onPublish to move updates onto the UI
     * thread.
     */
    Handler handler;
    private SeekBar seekBar;
    private TextView time;
    private ImageView iv_play_bar_play;
    /**
     * The raw "times" param from the last setAudioData, reused by onStop and onProgressChanged.
     */
    String times = "";

    public SingleAudioView(Context context) {
        super(context);
    }

    public SingleAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static SingleAudioView create(Context context) {
        return (SingleAudioView) LayoutInflater.from(context).inflate(R.layout.single_audioview, null);
    }


    @Override
    public SeekBar findSeekBar() {
        return seekBar;
    }

    @Override
    public View findPlayBtn() {
        return iv_play_bar_play;
    }

    @Override
    public View findBackBtn() {
        return null;
    }

    @Override
    public View findForwardBtn() {
        return null;
    }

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
        seekBar = (SeekBar) findViewById(R.id.seek);
        time = (TextView) findViewById(R.id.time);
        time.setTextColor(mCurrentTextColor);
        // The size is applied in pixels, using the value inherited from the superclass.
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentTextSize);
        iv_play_bar_play = (ImageView) findViewById(R.id.iv_play_bar_play);
        handler = new Handler(Looper.getMainLooper());
        iv_play_bar_play.setImageDrawable(mPlayPauseDrawable);
    }

    @Override
    public void setAudioData(Music music) {
        // Music and its params must be non-null here, because both are dereferenced before any
        // check.
        times = music.getParams().get("times");
        try {
            // The length is shown only when this row is not the track the manager currently holds,
            // so live progress text is not overwritten. Any exception, such as a null id or an
            // unparsable time, leaves the text unchanged.
            if (!PDMusicManager.getMusicId().equals(music.getId()))

                time.setText(SystemUtils.formatTime("mm:ss", times));
        } catch (Exception e) {

        }

        super.setAudioData(music);
    }

    @Override
    public int getLayoutId() {
        return R.layout.single_audioview_layout;
    }

    @Override
    public void onChange(Music music) {
        // The music argument is ignored, and the adapter rebinds every row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayerPrePare() {
        // The button is disabled and spun around its own centre once per second until start, pause
        // or stop clears the animation.
        iv_play_bar_play.setEnabled(false);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(1000);//设置动画持续周期
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        iv_play_bar_play.setAnimation(rotate);
    }

    @Override
    public void onPlayerStart(Music music) {
        iv_play_bar_play.clearAnimation();
        iv_play_bar_play.setEnabled(true);
        iv_play_bar_play.setSelected(true);
        // This re-enables the bar that onStop disabled.
        seekBar.setEnabled(true);
    }

    @Override
    public void onPlayerPause(Music music) {
        iv_play_bar_play.clearAnimation();
        iv_play_bar_play.setEnabled(true);
        iv_play_bar_play.setSelected(false);
    }


    @Override
    public void onPublish(final int progress) {
        // Callbacks may arrive off the main thread, so the view is updated inside a posted
        // runnable. A progress of 0 is skipped, which keeps the previous text. For example, a
        // progress of 65000 with a duration of 180000 sets the bar to 65000 out of 180000.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PDMusicManager.isPlaying() || PDMusicManager.isPausing()) {
                    seekBar.setEnabled(true);
                    if (progress != 0) {
                        seekBar.setMax((int) PDMusicManager.getCurrentDuration());
                        seekBar.setProgress(progress);
                        time.setText(SystemUtils.formatTime("mm:ss", progress) + "/" + SystemUtils.formatTime("mm:ss", PDMusicManager.getCurrentDuration()));
                    }
                }
            }
        });

    }


    /**
     * 判断当前是否是主线程
     *
     * @return true 是主线程，false不是主线程
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onPlayModeChange(PlayModeEnum playModeEnum) {

    }

    @Override
    public void onMusicListUpdate() {

    }

    @Override
    public void onStop() {
        // The stopped row shows the track length again and a full bar (100 of 100), disabled until
        // the next start.
        iv_play_bar_play.clearAnimation();
        iv_play_bar_play.setEnabled(true);
        iv_play_bar_play.setSelected(false);
        try {
            time.setText(SystemUtils.formatTime("mm:ss", times));
        } catch (Exception e) {
            e.printStackTrace();
        }
        time.setVisibility(View.VISIBLE);
        seekBar.setMax(100);
        seekBar.setProgress(100);
        seekBar.setEnabled(false);
        Log.i("audio", "xxxxxx ssss=onStop");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // When the bar reaches 0, the label shows the raw times string without mm:ss formatting.
        if (progress == 0) {
            try {
                time.setText(times);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
