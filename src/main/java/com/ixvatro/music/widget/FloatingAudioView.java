/*
 * A floating playback bubble that shows the current track's cover, spins it while audio plays, and
 * opens a screen with the track's data when the cover is tapped. Attaching to a window registers
 * the view with PDMusicManager and detaching removes it, so player callbacks only reach an
 * attached view. Start, pause and stop callbacks toggle visibility, the background, the close
 * button, the play button's selected state and a shared rotation animator. That animator is
 * created on the first start, paused and resumed in between, and discarded on stop. The host can
 * set onViewPause to keep the callbacks from showing the bubble.
 */
package com.ixvatro.music.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FloatingAudioView extends AbsSingleAudioView {

    private SimpleDraweeView mImage;

    private ImageView mPlay;

    private ImageView mClose;

    private View mFloatingbg;

    /**
     * Null until the first start, and null again after onStop, so the next start builds a new
     * animator from 0 degrees.
     */
    private ObjectAnimator mCircleAnimator;

    /**
     * Set by the host through setOnViewPause. While true, start and pause callbacks leave the view
     * hidden instead of making it visible.
     */
    private boolean onViewPause;

    /**
     * The root of floating_audioview must be a FloatingAudioView, or the cast throws
     * ClassCastException. It is inflated with no parent.
     */
    public static FloatingAudioView create(Context context) {
        return (FloatingAudioView) LayoutInflater.from(context).inflate(R.layout.floating_audioview,null);
    }

    public FloatingAudioView(Context context) {
        super(context);
    }

    public FloatingAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * The bubble exposes only a play button. This finder and the back, forward, next and previous
     * finders all return null.
     */
    @Override
    public SeekBar findSeekBar() {
        return null;
    }

    @Override
    public View findPlayBtn() {
        return mPlay;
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

    /**
     * The close button stops playback through PDMusicManager. The play button shows
     * mPlayPauseDrawable, which is inherited from the superclass.
     */
    @Override
    public void initView() {
        mImage = (SimpleDraweeView) findViewById(R.id.image);
        mPlay = (ImageView) findViewById(R.id.play);
        mClose = (ImageView) findViewById(R.id.close);
        mFloatingbg = findViewById(R.id.floatingbg);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PDMusicManager.stop();
            }
        });
        mPlay.setImageDrawable(mPlayPauseDrawable);
    }



    @Override
    public void setAudioData(final Music music) {
        // The superclass gets the track first, so its state is updated even when the early returns
        // below skip the cover and click setup.
        super.setAudioData(music);
        if (music == null)
            return;
        if (music.getParams()==null){
            return;
        }
        String image = music.getParams().get("image");
        // A missing image parameter falls back to an empty string, so Uri.parse is never passed
        // null.
        if (image == null) {
            image = "";
        }
        final DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(image))
                .build();
        mImage.setController(mDraweeController);
        // The listener is replaced on every call and captures this call's music. The intent names
        // no component, so it resolves only by its action, when one is set, and the default
        // category. Params are copied after dataJson and position, so a param keyed "position"
        // replaces the playing position extra.
        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(music.getIntentAction())){
                    intent.setAction(music.getIntentAction());
                }
                intent.putExtra("dataJson",AudioHelper.dataJson);
                intent.putExtra("position",PDMusicManager.getPlayingPosition());
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                HashMap<String, String> params = music.getParams();
                if (params != null && params.size() > 0) {
                    Iterator<Map.Entry<String, String>> entryIterator = params
                            .entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, String> entry = entryIterator.next();
                        String value = entry.getValue();
                        String key = entry.getKey();
                        intent.putExtra(key, value);
                    }
                }
                getContext().startActivity(intent);
            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.floating_audioview_layout;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops the manager from calling back into a detached view.
        PDMusicManager.removeOnPlayerEventListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PDMusicManager.removeOnPlayerEventListener(this); //防止重复添加
        PDMusicManager.addOnPlayerEventListener(this);
    }

    /**
     * Switching tracks reloads the cover and the click target for the new music.
     */
    @Override
    public void onChange(Music music) {
        setAudioData(music);
    }

    @Override
    public void onPlayerPrePare() {

    }

    @Override
    public boolean isResetListenr() {
        return false;
    }

    @Override
    public void onPlayerStart(Music music) {

        // Tracks whose getAudioType is true hide the bubble. The state updates below still run, so
        // the bubble is correct if it is shown later.
        if (music.getAudioType())
            setVisibility(GONE);
        else{
            if (!onViewPause)
                setVisibility(VISIBLE);
        }

        mClose.setVisibility(View.GONE);
        mFloatingbg.setBackgroundResource(R.drawable.floating_play_bg);
        mPlay.setEnabled(true);
        mPlay.setSelected(true);
        // Either starts the rotation or resumes a paused one.
        startAnimation();

    }

    public void startAnimation() {
        if (mCircleAnimator == null) {
            mCircleAnimator = ObjectAnimator.ofFloat(mImage, "rotation", 0f, 360f);
            // One full turn takes 15000 ms, which is 24 degrees per second at a linear rate.
            mCircleAnimator.setDuration(15000);
            mCircleAnimator.setInterpolator(new LinearInterpolator());
            mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
            mCircleAnimator.start();
        } else {
            mCircleAnimator.resume();
        }
    }

    @Override
    public void onPlayerPause(Music music) {

        if (music.getAudioType())
            setVisibility(GONE);
        else{
            if (!onViewPause)
                setVisibility(VISIBLE);
        }

        // In the paused state the close button appears so the user can stop playback. Pausing the
        // animator leaves the cover at its current angle.
        mClose.setVisibility(View.VISIBLE);
        mFloatingbg.setBackgroundResource(R.drawable.floating_stop_bg);
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
        if (mCircleAnimator != null) {
            mCircleAnimator.pause();
        }
    }

    @Override
    public void onPublish(int progress) {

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

    /**
     * Ending and clearing the animator makes the next start spin again from 0 degrees rather than
     * resume.
     */
    @Override
    public void onStop() {
        setVisibility(GONE);
        if (mCircleAnimator != null) {
            mCircleAnimator.end();
            mCircleAnimator = null;
        }
    }

    /**
     * This only gates the start and pause callbacks. Setting it to true does not hide a bubble
     * that is already visible.
     */
    public void setOnViewPause(boolean onViewPause) {
        this.onViewPause = onViewPause;
    }

}
