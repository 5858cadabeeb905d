/*
 * Extends the library's standard video player with a custom layout, a mute toggle, network and
 * mobile-data checks, overlays for errors and for a finished live stream, and custom gesture
 * dialogs. Playback starts through startButtonLogic or startPlayLogic, which first check
 * connectivity and may show the mobile-data overlay instead of playing; confirming that overlay
 * records the choice in VideoHelper and starts or resumes playback. Player events reach the inner
 * PeopleVideoCallback, which is always the registered callback; it forwards events to an optional
 * customCallback and handles completion itself. The isLive flag hides progress views and blocks
 * horizontal seek gestures, and it is copied, with the mute state and callback, onto the
 * fullscreen and small-window players this player creates.
 */
package com.ixvatro.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.router.RouterDataManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.math.BigDecimal;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class PeopleVideo extends StandardGSYVideoPlayer {

    public static final String TAG = "PeopleVideo";

    /**
     * Drawables for an ImageView start button: play is shown when not playing, pause while
     * playing.
     */
    private int playBtnRes = R.drawable.video_play;
    private int pauseBtnRes = R.drawable.video_pause;

    protected Context mContext;
    private ImageView mVoice;
    protected View mWifiView;
    protected View mErrorView;
    protected TextView mReloadView;
    protected TextView mConfirmView;
    protected TextView mWifiText;
    private View mLiveCompleteView;
    /**
     * Set by changeUiToLiveVideoComplete; from then on onClick ignores every click, and nothing in
     * this class clears it.
     */
    private boolean isLiveComplete;
    /**
     * When true, progress views are forced invisible and horizontal drags cannot seek.
     */
    private boolean isLive;
    /**
     * Outside listener that receives forwarded player events; when null, forwarded events are
     * dropped.
     */
    private VideoAllCallBack customCallback;
    private PeopleVideoCallback pVideoCallBack;

    /**
     * The last URL passed to either setUp overload.
     */
    public String url;
    private ProgressBar mBrightProgress;
    private Handler mHandler;
    /**
     * When false and the device is in landscape, onAutoCompletion rewinds and pauses instead of
     * running the normal completion.
     */
    private boolean isFinished;

    public PeopleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PeopleVideo(Context context) {
        super(context);
    }

    public PeopleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        // The views looked up below come from the layout returned by getLayoutId, so these lookups
        // must follow super.init.
        super.init(context);
        mContext = context;
        mVoice = (ImageView) findViewById(R.id.voice);
        mErrorView = findViewById(R.id.error);
        mWifiView = findViewById(R.id.wifi);
        mReloadView = (TextView) findViewById(R.id.reload);
        mConfirmView = (TextView) findViewById(R.id.confirm);
        mWifiText = (TextView) findViewById(R.id.wifiText);
        mLiveCompleteView = findViewById(R.id.live_complete);
        pVideoCallBack = new PeopleVideoCallback();
        // Mute is a flag on the shared GSYVideoManager instance, so toggling it here affects every
        // player; the icon is then refreshed from that flag.
        mVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                changeVoiceUI();
            }
        });
        // Replaces the base fullscreen handler, entering fullscreen with actionBar false and
        // statusBar true; startWindowFullscreen below copies this player's settings onto the new
        // player.
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(context, false, true);
            }
        });
        // Registers the inner forwarder; outside listeners are attached with setCustomCallback.
        setVideoAllCallBack(pVideoCallBack);
        changeVoiceUI();
        setRotateViewAuto(false);
        initVideoConfig();
    }

    protected void initVideoConfig() {
        //以下为自定义配置，请将以下代码加入播放器初始化方法内
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);//设置非全屏显示比例
        // Kept separate and protected so a subclass can override the display settings.
        setShowPauseCover(true);//设置暂停时显示封面
    }

    /**
     * Called from both setUp overloads, so the fullscreen and exit-fullscreen icons are applied
     * each time a source is set.
     */
    private void initFullBtn() {
        setEnlargeImageRes(R.drawable.video_fullscreen);
        setShrinkImageRes(R.drawable.video_exit_fullscreen);
    }

    /**
     * Converts a byte count to megabytes, rounded half-up to two decimals, for the mobile-data
     * warning; 1,500,000 bytes gives 1.4305 MB, shown as 1.43, and 5,767,168 bytes gives exactly
     * 5.5.
     */
    public void setVideoSize(long total) {
        float m = total / (1024 * 1024.0f);
        BigDecimal b = new BigDecimal(m);
        double size = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mWifiText.setText("非WIFI播放，将消耗" + size + "M流量");
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_people;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        initFullBtn();
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        initFullBtn();
        return super.setUp(url, cacheWithPlay, cachePath, title);
    }

    @Override
    protected void startButtonLogic() {
        // Without a connection the error overlay is shown and nothing starts.
        if (!checkNetState()) {
            return;
        }
        // The mobile-data overlay appears only when Wi-Fi is off, the user has not yet confirmed
        // mobile playback in VideoHelper, and the base wifi-tip flag is still set; otherwise the
        // normal start runs.
        if (!CommonUtil.isWifiConnected(mContext) && !VideoHelper.getHelper().isVideoNoWifiConfirm() && isNeedShowWifiTip()) {
            showWifiDialog();
        } else {
            super.startButtonLogic();
        }
        // Mute is shared across players, so the icon is refreshed on every start attempt.
        changeVoiceUI();
    }

    @Override
    public void startPlayLogic() {
        if (!checkNetState()) {
            return;
        }
        // Same gate as startButtonLogic: no network shows the error overlay, and mobile data
        // without earlier confirmation shows the overlay in start mode.
        if (!CommonUtil.isWifiConnected(mContext) && !VideoHelper.getHelper().isVideoNoWifiConfirm() && isNeedShowWifiTip()) {
            showWifiDialog();
        } else {
            super.startPlayLogic();
        }
        changeVoiceUI();
    }

    @Override
    protected void clickStartIcon() {
        // After the base start handling, each tap also asks RouterDataManager to stop its music
        // and voice playback.
        super.clickStartIcon();
        RouterDataManager.doMusicMethod(getContext(), "stop", null);
        RouterDataManager.doVoiceMethod(getContext(), "stop", null);
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();

    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // For live streams any attempt to show the bottom progress bar, seek bar or time labels
        // becomes INVISIBLE; other views and non-live players pass through unchanged.
        if (isLive) {
            //过滤掉底部进度相关view
            int id = view.getId();
            if (id == mBottomProgressBar.getId() || id == mProgressBar.getId() || id == mCurrentTimeTextView.getId() || id == mTotalTimeTextView.getId()) {
                visibility = View.INVISIBLE;
            }
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void resolveUIState(int state) {
        // After the base state change the thin bottom progress bar is hidden and the seek bar and
        // time labels are shown, which setViewShowState turns back to INVISIBLE for live streams.
        super.resolveUIState(state);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mProgressBar, View.VISIBLE);
        setViewShowState(mCurrentTimeTextView, View.VISIBLE);
        setViewShowState(mTotalTimeTextView, View.VISIBLE);
    }

    @Override
    protected void createNetWorkState() {
        // The module is created once; its listener sets mNetChanged only when the connection type
        // differs from the last one seen, but calls changeUIToNetChange on every report.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getActivityContext().getApplicationContext(),
                    new NetInfoModule.NetChangeListener() {
                        @Override
                        public void changed(String state) {
                            if (!mNetSate.equals(state)) {
                                //如果是不同的网络
                                Debuger.printfError("******* change network state ******* " + state);
                                mNetChanged = true;
                            }
                            mNetSate = state;
                            changeUIToNetChange();
                        }
                    });
            // Seeds the last-known type so the first report can be compared against it.
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }

    @Override
    protected void showWifiDialog() {
        // Replaces the base dialog with the in-view overlay in mode 1, where confirming starts
        // playback.
        changeUIToNOWIFI(1);
    }

    @Override
    protected void changeUiToError() {
        // Shows the base error UI and also the custom tap-to-retry overlay.
        super.changeUiToError();
        changeUIToError();
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        // The argument is not used; the inner forwarder stays registered, and outside listeners go
        // through setCustomCallback.
        super.setVideoAllCallBack(pVideoCallBack);
    }

    @Override
    protected void updateStartImage(){
        // An ENPlayView animates over 500 ms to the play state only while playing; an ImageView
        // gets the pause, error or play drawable for the current state.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(pauseBtnRes);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(com.shuyu.gsyvideoplayer.R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(playBtnRes);
            }
        }
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // While a horizontal seek gesture is active, moves are dropped for live streams; volume
        // and brightness moves always reach the base.
        if (mChangePosition) {
            if (!isLive) {
                super.touchSurfaceMove(deltaX, deltaY, y);
            }
        } else {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }

    /**
     * These overrides point the base seek dialog at the custom layout and its progress bar, icon
     * and time views.
     */
    @Override
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_dialog_custom;
    }


    @Override
    protected int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }


    @Override
    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }


    @Override
    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }


    @Override
    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        // Hides the player controls while the seek dialog is visible so they do not overlap it.
        if (mProgressDialog.isShowing()) {
            hideAllWidget();
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int width;
        // In landscape the screen height is used as the width for the left-half test below.
        if (CommonUtil.getCurrentScreenLand((Activity) getActivityContext())) {
            width = mScreenHeight;
        } else {
            width = mScreenWidth;
        }
        // Decides the gesture type before the base method applies it; nothing is decided until
        // either delta passes mThreshold.
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            // A horizontal drag starts seeking only when the touch began more than mSeekEndOffset
            // from the right edge; nearer the edge it sets mShowVKey. For live streams horizontal
            // drags fall into the vertical branch.
            if (absDeltaX >= mThreshold && !isLive) {
                // 直播时不响应进度拖动
                int screenWidth = CommonUtil.getScreenWidth(getContext());
                if (Math.abs(screenWidth - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                } else {
                    mShowVKey = true;
                }
            } else {
                // noEnd is true when the touch began more than mSeekEndOffset above the bottom of
                // the screen.
                boolean noEnd = Math.abs(CommonUtil.getScreenHeight(getContext()) - mDownY) > mSeekEndOffset;
                if (mFirstTouch) {
                    // On a 1080-wide portrait screen a touch at x = 300 is under 540, so with
                    // noEnd it adjusts volume; a touch at x = 800 adjusts brightness.
                    mChangeVolume = mDownX < width * 0.5f && noEnd;
                    mFirstTouch = false;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                if (!mChangeVolume) {
                    //不改变音量，只改变亮度
                    mBrightness = noEnd;
                }
                mShowVKey = !noEnd;
            }
        }
        // The base method runs after the flags are set and uses them to move position, volume or
        // brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // setLive must come before setFullSatte, which reads isLive to hide the progress views on
        // the new player.
        if (gsyBaseVideoPlayer instanceof PeopleVideo) {
            ((PeopleVideo) gsyBaseVideoPlayer).setNeedMute(GSYVideoManager.instance().isNeedMute());
            ((PeopleVideo) gsyBaseVideoPlayer).setLive(isLive);
            ((PeopleVideo) gsyBaseVideoPlayer).setCustomCallback(customCallback);
            ((PeopleVideo) gsyBaseVideoPlayer).setShowFullAnimation(false);
            ((PeopleVideo) gsyBaseVideoPlayer).setRotateViewAuto(false);
            ((PeopleVideo)gsyBaseVideoPlayer).setFullSatte();
            ((PeopleVideo)gsyBaseVideoPlayer).setFinished(isFinished);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.showSmallVideo(size, actionBar, statusBar);
        // The small window gets only mute, live flag and callback, without the fullscreen-only
        // settings.
        if (gsyBaseVideoPlayer instanceof PeopleVideo) {
            ((PeopleVideo) gsyBaseVideoPlayer).setNeedMute(GSYVideoManager.instance().isNeedMute());
            ((PeopleVideo) gsyBaseVideoPlayer).setLive(isLive);
            ((PeopleVideo) gsyBaseVideoPlayer).setCustomCallback(customCallback);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Shows the preparing UI only with a connection; otherwise the error overlay appears
        // instead.
        if (NetworkUtils.isConnected(mContext)) {
            super.changeUiToPreparingShow();
        } else {
            changeUiToError();
        }
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Hides the bottom control bar once playback completes.
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void onClick(View v) {
        // 直播结束后不再响应点击
        if (isLiveComplete) {
            return;
        }
        super.onClick(v);
    }

    /**
     * Returns false and shows the error overlay when there is no connection; both start paths stop
     * on false.
     */
    private boolean checkNetState() {
        if (!NetworkUtils.isConnected(mContext)) {
            changeUiToError();
            return false;
        }
        return true;
    }

    /**
     * Sets the manager-wide mute flag, which applies to every player, and refreshes this player's
     * icon.
     */
    public void setNeedMute(boolean mute) {
        GSYVideoManager.instance().setNeedMute(mute);
        changeVoiceUI();
    }

    public void changeVoiceUI() {
        if (GSYVideoManager.instance().isNeedMute()) {
            mVoice.setImageResource(R.drawable.voice_off);
        } else {
            mVoice.setImageResource(R.drawable.voice_on);
        }
    }

    /**
     * Mode 1 is used before playback and starts it on confirm; mode 2 is used during playback,
     * pausing now and resuming on confirm. The confirm listener is replaced on each call.
     */
    public void changeUIToNOWIFI(final int state) {
        setViewShowState(mWifiView, VISIBLE);
        if (state == 2) {
            GSYVideoManager.onPause();
        }
        mConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWifiView.setVisibility(GONE);
                // Clearing the tip flag before startPlayLogic keeps that call from showing the
                // overlay again.
                setNeedShowWifiTip(false);
                if (state == 1) {
                    startPlayLogic();
                } else if (state == 2) {
                    GSYVideoManager.onResume();
                }
                // Records the confirmation in VideoHelper, so later starts and network changes in
                // any player skip the overlay.
                VideoHelper.getHelper().setVideoNoWifiConfirm(true);
            }
        });
    }

    public void changeUIToError() {
        setViewShowState(mErrorView, VISIBLE);
        // Tapping the overlay retries prepareVideo only with a connection; without one it shows a
        // no-network toast and the overlay stays.
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected(mContext)) {
                    GsyUtils.makeText(mContext, mContext.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                } else {
                    setViewShowState(mErrorView, GONE);
                    prepareVideo();
                }
            }
        });
    }


    protected void changeUIToNetChange() {
        // Runs on every network report; the pause overlay appears only on 4G without Wi-Fi when
        // mobile playback has not been confirmed, and then the loading animation and start icon
        // are reset.
        if (!CommonUtil.isWifiConnected(getActivityContext().getApplicationContext()) &&
                NetworkUtils.is4G(getActivityContext().getApplicationContext()) && !VideoHelper.getHelper().isVideoNoWifiConfirm()) {
            changeUIToNOWIFI(2);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).reset();
            }
            updateStartImage();
        }
    }

    /**
     * Shows the live-finished overlay and sets the flag that makes onClick ignore clicks.
     */
    protected void changeUiToLiveVideoComplete() {
        setViewShowState(mLiveCompleteView, VISIBLE);
        isLiveComplete = true;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getUrl() {
        return url;
    }

    public void setCustomCallback(VideoAllCallBack customCallback) {
        this.customCallback = customCallback;
    }

    /**
     * Most events are forwarded to customCallback when it is set; onStartPrepared does nothing,
     * and onAutoComplete and onQuitFullscreen add their own handling.
     */
    private class PeopleVideoCallback implements VideoAllCallBack {

        @Override
        public void onStartPrepared(String url, Object... objects) {

        }

        @Override
        public void onPrepared(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onPrepared(url, objects);
            }
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickStartIcon(url, objects);
            }
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickStartError(url, objects);
            }
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickStop(url, objects);
            }
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickStopFullscreen(url, objects);
            }
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickResume(url, objects);
            }
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickResumeFullscreen(url, objects);
            }
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickSeekbar(url, objects);
            }
        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickSeekbarFullscreen(url, objects);
            }
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            // With no network, completion is treated as an error; live streams never forward
            // completion.
            if (!NetworkUtils.isAvailable(mContext)) {
                changeUiToError();
            } else {
                if (isLive) {
                    // A live URL ending in one of the listed file endings, such as "clip.mp4",
                    // shows the live-finished overlay; any other live URL shows the error overlay.
                    if (!TextUtils.isEmpty(url) && (url.endsWith(".mp4") || url.endsWith(".avi") ||
                            url.endsWith("flv") || url.endsWith(".3gp"))) {
                        changeUiToLiveVideoComplete();
                    } else {
                        changeUIToError();
                    }
                } else if (customCallback != null) {
                    customCallback.onAutoComplete(url, objects);
                }
            }


        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onEnterFullscreen(url, objects);
            }
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onQuitFullscreen(url, objects);
            }
            // The fullscreen player may have changed the shared mute flag, so the icon is
            // refreshed on return.
            changeVoiceUI();
        }

        @Override
        public void onQuitSmallWidget(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onQuitSmallWidget(url, objects);
            }
        }

        @Override
        public void onEnterSmallWidget(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onEnterSmallWidget(url, objects);
            }
        }

        @Override
        public void onTouchScreenSeekVolume(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onTouchScreenSeekVolume(url, objects);
            }
        }

        @Override
        public void onTouchScreenSeekPosition(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onTouchScreenSeekPosition(url, objects);
            }
        }

        @Override
        public void onTouchScreenSeekLight(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onTouchScreenSeekLight(url, objects);
            }
        }

        @Override
        public void onPlayError(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onPlayError(url, objects);
            }
        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickStartThumb(url, objects);
            }
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickBlank(url, objects);
            }
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            if (customCallback != null) {
                customCallback.onClickBlankFullscreen(url, objects);
            }
        }
    }

    /**
     * Hides all progress views for live streams; startWindowFullscreen calls it on the fullscreen
     * player after setLive.
     */
    public void setFullSatte(){
        if (isLive) {
            setViewShowState(mBottomProgressBar, INVISIBLE);
            setViewShowState(mProgressBar, INVISIBLE);
            setViewShowState(mCurrentTimeTextView, INVISIBLE);
            setViewShowState(mTotalTimeTextView, INVISIBLE);
        }
    }

    @Override
    public void onAutoCompletion() {
        // When not finished and in landscape, the video rewinds to 0, the progress display is
        // refreshed and the state becomes paused, so the player waits at the start instead of
        // completing.
        if (!isFinished && GsyUtils.isLand(mContext)) {
            GSYVideoManager.instance().getPlayer().getMediaPlayer().seekTo(0);
            loopSetProgressAndTime();
            setStateAndUi(CURRENT_STATE_PAUSE);
            mSaveChangeViewTIme = 0;
        }else {
            super.onAutoCompletion();
        }

    }

    @Override
    protected void onLossAudio() {
        // Pauses by posting to the main looper rather than in the calling thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        });


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("People", "video:11");

        // After reattaching, the progress timer is restarted only if the shared manager is
        // playing, no timer exists and the play tag is "topic".
        if (GSYVideoManager.instance().isPlaying() && updateProcessTimer == null && "topic".equals(getPlayTag())) {
            Log.i("People", "video:22");
            restartTimerTask();
        }
    }

    /**
     * Custom layout and progress bar id for the base volume dialog.
     */
    @Override
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog_custom;
    }
    @Override
    protected int getVolumeProgressId() {
        return R.id.volume_progressbar;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_custom;
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // Built once and reused; the window is non-focusable and untouchable so gestures keep
        // reaching the player, and it is sized and placed from this view's size and on-screen
        // location.
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate( getBrightnessLayoutId(),null);
            if( localView.findViewById(getBrightnessTextId()) instanceof TextView){
                mBrightnessDialogTv = (TextView) localView.findViewById(getBrightnessTextId());
            }
            mBrightProgress = (ProgressBar) localView.findViewById(R.id.bright_progressbar);

            mBrightnessDialog =new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            mBrightnessDialog.setContentView(localView);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mBrightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams localLayoutParams2 = mBrightnessDialog.getWindow().getAttributes();
            localLayoutParams2.gravity = Gravity.TOP | Gravity.RIGHT;
            localLayoutParams2.width = getWidth();
            localLayoutParams2.height = getHeight();

            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams2.x = location[0];
            localLayoutParams2.y = location[1];
            mBrightnessDialog.getWindow().setAttributes(localLayoutParams2);

        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }

        if (mBrightProgress != null) {
            // The percent value is scaled to whole progress units, truncating; 0.375 gives 37.
            mBrightProgress.setProgress((int) (percent * 100));
        }

    }

}
