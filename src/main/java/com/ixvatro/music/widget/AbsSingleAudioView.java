/*
 * Binds one Music item to the shared player in PDMusicManager and keeps this view's controls in
 * step with it. Construction inflates the subclass layout, reads XML attributes into the public
 * fields, lets the subclass look up its widgets, then wires each control the subclass returns as
 * non-null: play/pause, seek bar, jump back/forward and prev/next. setAudioData stores the item,
 * replays the player's current state into the OnPlayerEventListener callbacks when that item is
 * the loaded one, and registers this view as a listener. The window attach and detach hooks add
 * and drop that registration.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.OnPlayerEventListener;

/**
 * 单播放器基类
 */

public abstract class AbsSingleAudioView extends FrameLayout implements OnPlayerEventListener {
    /**
     * Built in initAttrs from the play, pause and prepare images, keyed on enabled and selected
     * state; stays null when no attributes are given.
     */
    public Drawable mPlayPauseDrawable;
    public Drawable mForwardDrawable;
    public Drawable mBackDrawable;
    public Drawable mProgressDrawable;
    public Drawable mThumb;
    public int mCurrentTextColor;
    public int mTotalTextColor;
    /**
     * Pixel sizes; 15 is the fallback when the attribute is absent, and getDimensionPixelSize
     * treats it as raw pixels, not scaled units.
     */
    public int mCurrentTextSize;
    public int mTotalTextSize;
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch, that is, while the user is
     * dragging the seek bar.
     */
    public boolean isDraggingProgress = false;
    /**
     * Last progress the seek bar reported, whether the change came from the user or from code.
     */
    public int mLastProgress;
    public Context mContext;

    /**
     * The item this view controls; null until setAudioData gets a non-null item. Its id is
     * compared with PDMusicManager.getMusicId() to tell whether this view owns the loaded track.
     */
    protected Music mMusic;

    /**
     * Inflated into this FrameLayout during construction, before initView and the find* lookups
     * run.
     */
    public abstract int getLayoutId();

    /**
     * Each find* method may return null to leave that control unwired; a non-null one is called
     * twice in init, so it must return the same view both times.
     */
    public abstract View findPlayBtn();

    public abstract SeekBar findSeekBar();

    /**
     * Receives every seek bar change, after mLastProgress has already been updated.
     */
    public abstract void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    public abstract View findBackBtn();

    public abstract View findForwardBtn();

    public abstract View findPrevBtn();

    public abstract View findNextBtn();

    /**
     * Runs after inflation and attribute parsing, so the layout's views exist and the attribute
     * fields are filled when attributes were given.
     */
    public abstract void initView();

    public AbsSingleAudioView(Context context) {
        this(context, null);
    }

    public AbsSingleAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. Because init calls abstract methods from the superclass
     * constructor, subclass field initializers have not run yet when getLayoutId, initView or the
     * find* methods execute.
     */
    public AbsSingleAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // attachToRoot is true, so the layout's views become children of this view and the find*
        // lookups can reach them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initAttrs(context, attrs);
        initView();
        if (findPlayBtn() != null) {
            findPlayBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMusic == null) {
                        return;
                    }
                    // Same item already loaded: toggle play/pause. Otherwise remove and re-add
                    // this view as a listener, then start this item; the cast means the view's
                    // Context must be an Activity.
                    if (PDMusicManager.getMusicId().equals(mMusic.getId())) {
                        PDMusicManager.playPause();
                    } else {
                        PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
                        PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                        PDMusicManager.play((Activity) mContext, mMusic);
                    }
                }
            });
        }
        if (findSeekBar() != null) {
            findSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mLastProgress = progress;
                    AbsSingleAudioView.this.onProgressChanged(seekBar, progress, fromUser);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isDraggingProgress = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isDraggingProgress = false;
                    // Seeking only applies when this view's track is loaded. Otherwise the
                    // subclass decides what happens, and by default the bar resets to 0.
                    if ((PDMusicManager.isPlaying() || PDMusicManager.isPausing()) && isCurrentTrack()) {
                        // Progress goes straight to seekTo, so the bar's max has to use the same
                        // units as the player position.
                        int progress = seekBar.getProgress();
                        PDMusicManager.seekTo(progress);
                    } else {
                        onAudioStopTrackingTouch(seekBar);
                    }
                }
            });
        }
        if (findBackBtn() != null) {
            findBackBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((PDMusicManager.isPlaying() || PDMusicManager.isPausing()) && isCurrentTrack()) {
                        // Both jump buttons move 10000 in the manager's position units, and only
                        // while this view's track is playing or paused.
                        PDMusicManager.back(10000);
                    }
                }
            });
        }
        if (findForwardBtn() != null) {
            findForwardBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((PDMusicManager.isPlaying() || PDMusicManager.isPausing()) && isCurrentTrack()) {
                        PDMusicManager.forward(10000);
                    }
                }
            });
        }
        if (findPrevBtn() != null) {
            findPrevBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prev and next act on the manager's list whatever item this view holds, with
                    // no state check.
                    PDMusicManager.prev();
                }
            });
        }
        if (findNextBtn() != null) {
            findNextBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PDMusicManager.next();
                }
            });
        }


    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, every drawable stays null
        // (mPlayPauseDrawable included) and the colors and sizes stay 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsSingleAudioView);
            Drawable playDrawable = a.getDrawable(R.styleable.AbsSingleAudioView_play_src);
            Drawable pauseDrawable = a.getDrawable(R.styleable.AbsSingleAudioView_pause_src);
            Drawable prepareDrawable = a.getDrawable(R.styleable.AbsSingleAudioView_prepare_src);
            mForwardDrawable = a.getDrawable(R.styleable.AbsSingleAudioView_foward_src);
            mBackDrawable = a.getDrawable(R.styleable.AbsSingleAudioView_back_src);
            mProgressDrawable = a.getDrawable(R.styleable.AbsSingleAudioView_progressDrawable);
            mThumb = a.getDrawable(R.styleable.AbsSingleAudioView_thumb);

            mCurrentTextColor = a.getColor(R.styleable.AbsSingleAudioView_current_text_color, ContextCompat.getColor(context, R.color.default_current_text_color));
            mTotalTextColor = a.getColor(R.styleable.AbsSingleAudioView_total_text_color, ContextCompat.getColor(context, R.color.default_total_text_color));

            mCurrentTextSize = a.getDimensionPixelSize(R.styleable.AbsSingleAudioView_current_text_size, 15);
            mTotalTextSize = a.getDimensionPixelSize(R.styleable.AbsSingleAudioView_total_text_size, 15);


            // A button using this image shows the pause image when enabled and selected, the play
            // image when enabled and not selected, and the prepare image when disabled. States
            // match in the order added, and a missing image simply gets no entry.
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (pauseDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                        pauseDrawable);
            }
            if (playDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_selected},
                        playDrawable);
            }
            if (prepareDrawable != null) {
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                        prepareDrawable);
            }
            mPlayPauseDrawable = stateListDrawable;
        }
    }

    /**
     * Binds without auto-play, so an item that is not the loaded one only resets the view to
     * stopped.
     */
    public void setAudioData(Music music) {
        this.setAudioData(music, false);
    }

    public void setAudioData(Music music, boolean isAutoPlay) {
        if (music != null) {
            mMusic = music;
            // This item is the loaded one: replay the player's state into the listener callbacks
            // so the view shows it at once. The checks are separate ifs, not else-if, so each true
            // state fires its callback.
            if (PDMusicManager.getMusicId().equals(music.getId())) {
                if (PDMusicManager.isStop() || PDMusicManager.getMusic() == null) {
                    onStop();
                }
                if (PDMusicManager.isPreparing()) {
                    onPlayerPrePare();
                }
                if (PDMusicManager.isPlaying()) {
                    onPlayerStart(mMusic);
                }
                if (PDMusicManager.isPausing()) {
                    onPlayerPause(mMusic);
                    // While paused, the current position is pushed once through onPublish so the
                    // progress shows; the long position is cast to int.
                    onPublish((int) PDMusicManager.getCurrentPosition());
                }
                // With the default isResetListenr (true) the view removes and re-adds itself and
                // tags itself with its class name; a subclass returning false only adds itself
                // when not yet registered.
                if (isResetListenr()) {
                    PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
                    setTag(AbsSingleAudioView.this.getClass().getName());
                    PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                } else {
                    if (!PDMusicManager.isAddListener(AbsSingleAudioView.this)) {
                        PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                    }
                }

            } else {
                // Another item is loaded. With auto-play this view registers and starts its own
                // item; without it, it unregisters and shows the stopped state.
                if (isAutoPlay) {
                    if (isResetListenr()) {
                        PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
                        setTag(AbsSingleAudioView.this.getClass().getName());
                        PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                    } else {
                        if (!PDMusicManager.isAddListener(AbsSingleAudioView.this)) {
                            PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
                        }
                    }

                    PDMusicManager.play((Activity) mContext, mMusic);
                } else {
                    PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
                    onStop();
                }
            }
        } else {

            // A null item leaves mMusic unchanged and only re-registers this view, removing before
            // adding.
            PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
            PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
        }

    }

    /**
     * Default true, so setAudioData drops and re-adds the registration each time; override with
     * false to keep an existing one.
     */
    public boolean isResetListenr() {
        return true;
    }


    /**
     * Called when the user releases the seek bar while this item is not the loaded one, or the
     * player is neither playing nor paused; the default puts the bar back to 0.
     */
    public void onAudioStopTrackingTouch(SeekBar seekBar) {
        seekBar.setProgress(0);
    }

    /**
     * False when nothing is bound yet.
     */
    private boolean isCurrentTrack() {
        return mMusic != null && PDMusicManager.getMusicId().equals(mMusic.getId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, only the view holding the loaded item registers again; others wait for
        // setAudioData or a play click.
        if (isCurrentTrack() && !PDMusicManager.isAddListener(AbsSingleAudioView.this)) {
            PDMusicManager.addOnPlayerEventListener(AbsSingleAudioView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching always unregisters, so a view off screen receives no player events.
        PDMusicManager.removeOnPlayerEventListener(AbsSingleAudioView.this);
        super.onDetachedFromWindow();
    }

}
