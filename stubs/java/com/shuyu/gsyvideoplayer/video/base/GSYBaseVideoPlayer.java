// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base): a player view. It keeps the
// state (url, title, state, position, full screen), drives the shared GSYVideoManager (Android's
// MediaPlayer, drawn on a TextureView), reports events to its VideoAllCallBack, handles taps and
// the seek/volume/brightness drags, and opens full-screen and small-window copies of itself in the
// activity's content view. The skin (StandardGSYVideoPlayer) decides what each state shows.
// A skin layout holds the views found by the gsy_* ids (see gsy_video_layout_standard).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until the first setUp. */
    protected int mCurrentState = -1;
    protected int mBackUpPlayingBufferState = -1;

    protected Context mContext;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected long mSaveChangeViewTIme;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected boolean mHadPrepared;
    protected boolean mStartAfterPrepared = true;
    protected boolean mPauseBeforePrepared;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mShowPauseCover;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mLooping;
    protected int mEnlargeImageRes = -1;
    protected int mShrinkImageRes = -1;
    private int mOrientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean mStatusBarHidden;

    protected VideoAllCallBack mVideoAllCallBack;

    protected View mStartButton;
    protected View mThumbImageView;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected View mBackButton;
    protected TextureView mTextureView;
    protected Surface mSurface;

    protected AudioManager mAudioManager;
    protected NetInfoModule mNetInfoModule;
    protected String mNetSate = "NORMAL";
    protected boolean mNetChanged;

    protected Timer updateProcessTimer;
    protected Timer mDismissControlViewTimer;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    // touch state
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mThreshold = 80;
    protected int mSeekEndOffset;
    protected float mDownX;
    protected float mDownY;
    protected long mDownPosition;
    protected int mSeekTimePosition;
    protected int mGestureDownVolume;
    protected float mBrightnessData = -1;
    protected float mSeekRatio = 1;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mShowVKey;
    protected boolean mFirstTouch;
    protected boolean mTouchingProgressBar;
    private GestureDetector mGestureDetector;

    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        onLossAudio();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        onLossTransientAudio();
                    }
                }
            };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.gsy_start);
        mTitleTextView = (TextView) findViewById(R.id.gsy_title);
        mBackButton = findViewById(R.id.gsy_back);
        mFullscreenButton = (ImageView) findViewById(R.id.gsy_fullscreen);
        mProgressBar = (SeekBar) findViewById(R.id.gsy_progress);
        mCurrentTimeTextView = (TextView) findViewById(R.id.gsy_current);
        mTotalTimeTextView = (TextView) findViewById(R.id.gsy_total);
        mBottomContainer = (ViewGroup) findViewById(R.id.gsy_layout_bottom);
        mTopContainer = (ViewGroup) findViewById(R.id.gsy_layout_top);
        mTextureViewContainer = (ViewGroup) findViewById(R.id.gsy_surface_container);
        mThumbImageViewLayout = (ViewGroup) findViewById(R.id.gsy_thumb);
        mLoadingProgressBar = findViewById(R.id.gsy_loading);
        mBottomProgressBar = (ProgressBar) findViewById(R.id.gsy_bottom_progressbar);

        listen(mStartButton);
        listen(mFullscreenButton);
        listen(mBackButton);
        listen(mThumbImageViewLayout);
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mTextureViewContainer != null) {
            mGestureDetector = new GestureDetector(context.getApplicationContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            onClickBlank();
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            touchDoubleUp();
                            return true;
                        }
                    });
            mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onSurfaceTouch(event);
                }
            });
        }
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mScreenWidth = CommonUtil.getScreenWidth(context);
        mScreenHeight = CommonUtil.getScreenHeight(context);
        mSeekEndOffset = CommonUtil.dip2px(context, 50);
    }

    private void listen(View v) {
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    // ---------------------------------------------------------------- set-up

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        if (mFullscreenButton != null) {
            int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
            if (res != -1) {
                mFullscreenButton.setImageResource(res);
            }
        }
        if (!isCurrentMediaListener()) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    /** Like setUp, with request headers; nothing is loaded until playback starts. */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mMapHeadData = mapHeadData;
        setUp(url, cacheWithPlay, cachePath, title);
    }

    // ---------------------------------------------------------------- playback

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartThumb");
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            Debuger.printfLog("onClickStartIcon");
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        } else if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartError");
            mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********* no url");
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    /** Hands the media player to this view and loads the url. */
    protected void prepareVideo() {
        GSYVideoManager manager = getGSYVideoManager();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mHadPrepared = false;
        mBackUpPlayingBufferState = -1;
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext(), mUrl, mMapHeadData, mLooping);
        createNetWorkState();
        if (mNetInfoModule != null) {
            mNetInfoModule.onHostResume();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
    }

    protected void startAfterPrepared() {
        if (!mHadPrepared) {
            prepareVideo();
            return;
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        if (mStartAfterPrepared) {
            startAfterPrepared();
        } else {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        unListenNetWorkState();
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        mHadPrepared = false;
        mHadPlay = false;
        if (mTextureViewContainer != null) {
            mTextureViewContainer.removeAllViews();
        }
        mTextureView = null;
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        unListenNetWorkState();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null && percent > 0) {
            mProgressBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        fitTextureView();
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (getGSYVideoManager().isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (seek && mCurrentPosition > 0) {
                getGSYVideoManager().seekTo(mCurrentPosition);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            mCurrentPosition = 0;
        }
    }

    /** Frees the media player if this view holds it. */
    public void release() {
        mSaveChangeViewTIme = 0;
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
        mHadPlay = false;
    }

    protected void onLossAudio() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GSYVideoManager.releaseAllVideos();
            }
        });
    }

    protected void onLossTransientAudio() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        });
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    /** Whether to ask before playing a remote video off Wi-Fi. */
    protected boolean isShowNetConfirm() {
        return mOriginUrl != null && !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(getContext()) && mNeedShowWifiTip;
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return (int) getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    // ---------------------------------------------------------------- network

    protected void createNetWorkState() {
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getContext().getApplicationContext(), new NetInfoModule.NetChangeListener() {
                @Override
                public void changed(String state) {
                    if (!mNetSate.equals(state)) {
                        mNetChanged = true;
                    }
                    mNetSate = state;
                }
            });
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    private void unListenNetWorkState() {
        if (mNetInfoModule != null) {
            mNetInfoModule.onHostPause();
        }
    }

    // ---------------------------------------------------------------- surface

    protected void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        mTextureViewContainer.removeAllViews();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                mSurface = new Surface(st);
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().setDisplay(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().setDisplay(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
                onSurfaceUpdated(mSurface);
            }
        });
        mTextureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        fitTextureView();
    }

    /** A new frame was drawn. */
    public void onSurfaceUpdated(Surface surface) {
    }

    /** Fits the whole frame in the container, aspect kept. */
    private void fitTextureView() {
        int vw = getGSYVideoManager().getVideoWidth();
        int vh = getGSYVideoManager().getVideoHeight();
        if (mTextureView == null || mTextureViewContainer == null || vw <= 0 || vh <= 0) {
            return;
        }
        int cw = mTextureViewContainer.getWidth();
        int ch = mTextureViewContainer.getHeight();
        if (cw <= 0 || ch <= 0) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTextureView.getLayoutParams();
        if ((long) vw * ch > (long) vh * cw) {
            lp.width = cw;
            lp.height = (int) ((long) cw * vh / vw);
        } else {
            lp.height = ch;
            lp.width = (int) ((long) ch * vw / vh);
        }
        mTextureView.setLayoutParams(lp);
    }

    // ---------------------------------------------------------------- state and UI

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        } else if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE) {
            cancelProgressTimer();
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE) {
            resetProgressAndTime();
        }
        resolveUIState(state);
    }

    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void hideAllWidget();

    protected abstract void onClickUiToggle();

    protected abstract void updateStartImage();

    protected abstract void showWifiDialog();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    // ---------------------------------------------------------------- progress

    protected void startProgressTimer() {
        cancelProgressTimer();
        updateProcessTimer = new Timer();
        updateProcessTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                            setTextAndProgress();
                        }
                    }
                });
            }
        }, 0, 300);
    }

    protected void cancelProgressTimer() {
        if (updateProcessTimer != null) {
            updateProcessTimer.cancel();
            updateProcessTimer = null;
        }
    }

    protected void restartTimerTask() {
        startProgressTimer();
        startDismissControlViewTimer();
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                            hideAllWidget();
                        }
                    }
                });
            }
        }, 2500);
    }

    protected void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
            mDismissControlViewTimer = null;
        }
    }

    protected void setTextAndProgress() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) ((long) position * 100 / duration) : 0;
        if (!mTouchingProgressBar && mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(position));
        }
        if (mTotalTimeTextView != null && duration > 0) {
            mTotalTimeTextView.setText(stringForTime(duration));
        }
    }

    /** Puts progress and time back to the start. */
    protected void loopSetProgressAndTime() {
        resetProgressAndTime();
    }

    private void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(0));
        }
    }

    protected static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime((long) getDuration() * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (mHadPlay && isCurrentMediaListener()) {
            getGSYVideoManager().seekTo((long) getDuration() * seekBar.getProgress() / 100);
        }
    }

    // ---------------------------------------------------------------- clicks and touch

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gsy_start) {
            clickStartIcon();
        } else if (id == R.id.gsy_thumb) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1) {
                if (isShowNetConfirm()) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
            } else {
                onClickBlank();
            }
        } else if (id == R.id.gsy_fullscreen) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), false, true);
            }
        } else if (id == R.id.gsy_back) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            }
        }
    }

    private void onClickBlank() {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
        }
        onClickUiToggle();
        startDismissControlViewTimer();
    }

    /** A double tap on the picture: play or pause. */
    protected void touchDoubleUp() {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    private boolean onSurfaceTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean gestures = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangeVolume = false;
                mChangePosition = false;
                mBrightness = false;
                mShowVKey = false;
                mFirstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestures && mHadPlay) {
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    if (!mChangePosition && !mChangeVolume && !mBrightness) {
                        touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                    }
                    touchSurfaceMove(deltaX, deltaY, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Decides at the start of a drag whether it seeks, changes the volume or the brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (mChangePosition || mChangeVolume || mBrightness || mShowVKey) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        int width = activity != null && CommonUtil.getCurrentScreenLand(activity) ? mScreenHeight : mScreenWidth;
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                if (Math.abs(CommonUtil.getScreenWidth(getContext()) - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                boolean noEnd = Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset;
                if (mFirstTouch) {
                    mChangeVolume = mDownX < width * 0.5f && noEnd;
                    mFirstTouch = false;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                if (!mChangeVolume) {
                    mBrightness = noEnd;
                }
                mShowVKey = !noEnd;
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = mIfCurrentIsFullscreen ? Math.max(mScreenWidth, mScreenHeight) : getWidth();
        int height = mIfCurrentIsFullscreen ? Math.min(mScreenWidth, mScreenHeight) : getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mChangePosition) {
            int total = getDuration();
            mSeekTimePosition = (int) (mDownPosition + deltaX * total / width / mSeekRatio);
            mSeekTimePosition = Math.max(0, Math.min(mSeekTimePosition, total));
            showProgressDialog(deltaX, stringForTime(mSeekTimePosition), mSeekTimePosition, stringForTime(total), total);
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int delta = (int) (max * -deltaY * 3 / height);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + delta, 0);
            int percent = (int) (mGestureDownVolume * 100 / max + -deltaY * 3 * 100 / height);
            showVolumeDialog(-deltaY, percent);
        } else if (mBrightness && Math.abs(deltaY) > mThreshold) {
            onBrightnessSlide(-deltaY / height);
            mDownY = y;
        }
    }

    private void onBrightnessSlide(float percent) {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (mBrightnessData < 0) {
            mBrightnessData = lp.screenBrightness;
            if (mBrightnessData <= 0.00f) {
                mBrightnessData = 0.50f;
            } else if (mBrightnessData < 0.01f) {
                mBrightnessData = 0.01f;
            }
        }
        lp.screenBrightness = Math.max(0.01f, Math.min(1.0f, mBrightnessData + percent));
        mBrightnessData = lp.screenBrightness;
        activity.getWindow().setAttributes(lp);
        showBrightnessDialog(lp.screenBrightness);
    }

    private void touchSurfaceUp() {
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mChangePosition && isCurrentMediaListener() && mHadPlay) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness && mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
        } else if (mChangeVolume && mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    // ---------------------------------------------------------------- full screen, small window

    protected Context getActivityContext() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    private ViewGroup getContentView() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** A new player of this class, (Context, Boolean) constructor. */
    private GSYBaseVideoPlayer newCopy(Context context, boolean full) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, full);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
    }

    /** Copies what plays and how into another player. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mLooping = from.mLooping;
        to.mNetSate = from.mNetSate;
        to.mCurrentPosition = from.mCurrentPosition;
        to.setVideoAllCallBack(from.mVideoAllCallBack);
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
        if (to.mFullscreenButton != null) {
            int res = to.mIfCurrentIsFullscreen ? to.mShrinkImageRes : to.mEnlargeImageRes;
            if (res != -1) {
                to.mFullscreenButton.setImageResource(res);
            }
        }
    }

    /** Moves playback into a new full-screen copy of this player over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(R.id.gsy_full_id);
        if (old != null) {
            vp.removeView(old);
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        GSYBaseVideoPlayer full = newCopy(getActivityContext(), true);
        full.setId(R.id.gsy_full_id);
        cloneParams(this, full);
        full.mOrientationBeforeFull = activity.getRequestedOrientation();
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mStatusBarHidden = true;
        }
        vp.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handOver(this, full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Called on the full-screen player: closes it and gives playback back to the player it came from. */
    public void clearFullscreenLayout() {
        ViewGroup vp = getContentView();
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(mOrientationBeforeFull);
            if (mStatusBarHidden) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (vp != null) {
            vp.removeView(this);
        }
        GSYBaseVideoPlayer origin = getGSYVideoManager().lastListener() instanceof GSYBaseVideoPlayer
                ? (GSYBaseVideoPlayer) getGSYVideoManager().lastListener() : null;
        cancelProgressTimer();
        if (origin != null) {
            origin.takeBack(this);
            if (origin.mVideoAllCallBack != null) {
                origin.mVideoAllCallBack.onQuitFullscreen(origin.mOriginUrl, origin.mTitle, origin);
            }
        }
    }

    /** Moves playback into a small copy of this player at the bottom right of the activity. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(R.id.gsy_small_id);
        if (old != null) {
            vp.removeView(old);
        }
        GSYBaseVideoPlayer small = newCopy(getActivityContext(), false);
        small.setId(R.id.gsy_small_id);
        cloneParams(this, small);
        small.mIsTouchWiget = false;
        vp.addView(small, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.RIGHT));
        handOver(this, small);
        small.hideAllWidget();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        }
        return small;
    }

    /** Called on the player showSmallVideo was called on: closes the small window and plays here again. */
    public void hideSmallVideo() {
        ViewGroup vp = getContentView();
        View small = vp == null ? null : vp.findViewById(R.id.gsy_small_id);
        if (!(small instanceof GSYBaseVideoPlayer)) {
            return;
        }
        vp.removeView(small);
        GSYBaseVideoPlayer smallPlayer = (GSYBaseVideoPlayer) small;
        smallPlayer.cancelProgressTimer();
        if (getGSYVideoManager().listener() == smallPlayer) {
            takeBack(smallPlayer);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, this);
        }
    }

    private static void handOver(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        if (from.isCurrentMediaListener()) {
            from.cancelProgressTimer();
            from.getGSYVideoManager().setLastListener(from);
            from.getGSYVideoManager().setListener(to);
            to.addTextureView();
        }
        to.setStateAndUi(from.mCurrentState);
    }

    private void takeBack(GSYBaseVideoPlayer from) {
        mHadPlay = from.mHadPlay;
        mHadPrepared = from.mHadPrepared;
        mCurrentPosition = from.mCurrentPosition;
        if (getGSYVideoManager().listener() == from) {
            getGSYVideoManager().setListener(this);
            getGSYVideoManager().setLastListener(null);
            addTextureView();
        }
        setStateAndUi(from.mCurrentState);
    }

    // ---------------------------------------------------------------- settings

    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        this.mVideoAllCallBack = mVideoAllCallBack;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** A cover shown before playback, in the thumb layout. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** Where to start playing, in milliseconds. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public boolean isNeedShowWifiTip() {
        return mNeedShowWifiTip;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Seek, volume and brightness drags outside full screen. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Full screen always in landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!mIfCurrentIsFullscreen && mFullscreenButton != null) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        if (mIfCurrentIsFullscreen && mFullscreenButton != null) {
            mFullscreenButton.setImageResource(res);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }
}
