/*
 * Video player built on StandardGSYVideoPlayer with its own layout; it keeps the bottom control
 * bar hidden in each playback state and replays the video when it completes. Every start passes a
 * network gate: with no connection it shows an error layout and a toast, and off Wi-Fi it shows a
 * confirm view until the user accepts, which is then remembered in the shared VideoHelper flag. A
 * connection listener brings the prompt back when the link changes to 4G before acceptance. The
 * cover thumbnail stays up until the first frame arrives.
 */
package com.ixvatro.video.tiktok;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvatro.video.GsyUtils;
import com.ixvatro.video.R;
import com.ixvatro.video.VideoHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class TikTokVideoView extends StandardGSYVideoPlayer implements LikeAnimator.MyClickCallBack {

    private static String TAG = "TikTokVideoView";
    protected Context context;
    // 封面图url
    protected String mCoverOriginUrl;
    // 默认显示的图片id
    protected int mDefaultRes;
    private TextView currentPraiseTextView;

    private View layout_net_error;

    public TikTokVideoView(Context context) {
        super(context);
        this.context = context;
    }

    public TikTokVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        this.context = context;
    }

    public TikTokVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // 非wifi提示
    protected View mWifiView;
    protected TextView mWifiConfirmView;

    @Override
    protected void init(Context context) {
        super.init(context);
        mTopContainer = null;
        View like = findViewById(R.id.rl_like);
        layout_net_error = findViewById(R.id.layout_net_error);
        ImageView iv_net_error = (ImageView)findViewById(R.id.iv_net_error);

        // Tapping the error image retries through startPlayLogic, which hides the error layout and
        // runs the network gate again.
        iv_net_error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });

        // Taps on the like area are forwarded to the start button, so they get the same play and
        // pause handling as the button.
        like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });

        mWifiView = findViewById(R.id.wifi);
        mWifiConfirmView = (TextView) findViewById(R.id.confirm);
        // The cover is shown when the state is -1, normal or error; in any other state its
        // visibility is left as it is.
        if (mThumbImageViewLayout != null
            && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        setVideoAllCallBack(new TikTokVideoCallback());
        // The show type is set through a static call, so it applies to every GSY player in the
        // process, not just this one.
        GSYVideoType.setShowType(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_tik_tok_video_view;
    }


    /**
     * 开始播放
     */
    @Override
    public void startPlayLogic() {
        // Hides any earlier error layout first, so a retry clears the old failure before the gate
        // decides again.
        layout_net_error.setVisibility(View.GONE);

        // The prompt appears only when all three hold: no Wi-Fi, no earlier acceptance, and the
        // tip still enabled; after one confirmation on mobile data, later starts go straight to
        // super.startPlayLogic.
        if (!CommonUtil.isWifiConnected(mContext) && !VideoHelper.getHelper().isVideoNoWifiConfirm() && isNeedShowWifiTip()) {
            showWifiDialog();
        } else {
            super.startPlayLogic();
        }
    }



    /**
     * 没有网络或非wifi的时候显示的ui
     */
    @Override
    protected void showWifiDialog() {
        // Having no connection at all takes priority over the Wi-Fi prompt: the error layout and a
        // toast are shown and playback does not start.
        if (!NetworkUtils.isAvailable(mContext)) {
            layout_net_error.setVisibility(VISIBLE);

            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        changeUIToNOWIFI(mCurrentState);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        return gsyBaseVideoPlayer;
    }

    public void loadCoverImage(String url, int res) {
    }

    protected void changeUiToPreparingShow() {
        // Each changeUi override lets the base set up its state first and then hides the bottom
        // bar again.
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    /**
     * ENPlayView animates over 500 ms and calls play only while playing, and pause in every other
     * state, errors included; a plain ImageView gets one of three drawables instead.
     */
    protected void updateStartImage() {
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
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_play);
            }
        }
    }

    @Override
    protected void createNetWorkState() {
        // The module is created once; the listener sets mNetChanged only when the reported state
        // differs from the last one but re-checks the UI on every report, and the starting state
        // is read right after creation for comparison.
        if (mNetInfoModule == null) {
            mNetInfoModule = new NetInfoModule(getActivityContext().getApplicationContext(),
                    new NetInfoModule.NetChangeListener() {
                        @Override
                        public void changed(String state) {
                            if (!mNetSate.equals(state)) {
                                Debuger.printfError("******* change network state ******* " + state);
                                mNetChanged = true;
                            }
                            mNetSate = state;
                            changeUIToNetChange();
                        }
                    });
            mNetSate = mNetInfoModule.getCurrentConnectionType();
        }
    }


    /**
     * 网络切换后UI的切换
     */
    protected void changeUIToNetChange() {
        // The prompt comes back only off Wi-Fi, on 4G and before acceptance; other connection
        // types, or an earlier confirmation, leave the UI unchanged.
        if (!CommonUtil.isWifiConnected(getActivityContext().getApplicationContext())&& NetworkUtils.is4G(getActivityContext().getApplicationContext())&& !VideoHelper.getHelper().isVideoNoWifiConfirm()) {
            changeUIToNOWIFI(mCurrentState);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).reset();
            }
            updateStartImage();
        }
    }

    /**
     * 非wifi显示dialog
     */
    public void changeUIToNOWIFI(final int state) {
        setViewShowState(mWifiView, VISIBLE);
        if (state == CURRENT_STATE_PLAYING){
            GSYVideoManager.onPause();
        }
        // The listener is replaced on every call and keeps the state from when the prompt was
        // shown, not from when it is confirmed.
        mWifiConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWifiView.setVisibility(GONE);
                // The tip must be disabled before startPlayLogic runs, because the shared confirm
                // flag is set only after it, and the gate would otherwise show the prompt again.
                setNeedShowWifiTip(false);
                // A prompt shown while idle or preparing runs the whole start logic; from other states
                // apart from playing, confirming only hides the prompt.
                if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING) {
                    startPlayLogic();
                } else if (state == CURRENT_STATE_PLAYING) {
                    GSYVideoManager.onResume();
                }
                // Acceptance is kept in the shared VideoHelper instance, so later starts of any
                // player that checks it skip the prompt.
                VideoHelper.getHelper().setVideoNoWifiConfirm(true);
            }
        });
    }


    /**
     * 第一帧出来的时候 隐藏封面图
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the cover with setVisibility directly, because setViewShowState below refuses to
        // hide it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request to hide the cover layout is dropped, so only onSurfaceUpdated can hide it;
        // requests to show it still go through.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    class TikTokVideoCallback extends GSYSampleCallBack {

        @Override
        public void onClickBlank(String url, Object... objects) {
        }
    }

    /**
     * 完成播放
     */
    @Override
    public void onAutoCompletion() {
        // Starting again on completion makes the video loop, and each loop passes the network gate
        // again.
        startPlayLogic();
    }

    @Override
    public void oneClick() {

    }

    @Override
    public void doubleClick() {

    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    protected void touchDoubleUp() {

    }



    /**
     * 点击开始按钮
     */
    @Override
    protected void clickStartIcon() {
        // Follows the base start-button flow by state; with no URL it only logs and returns.
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + getResources().getString(R.string.no_url));
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            // A failure inside onVideoPause is printed and ignored, and the state still moves to
            // paused so the UI matches the tap.
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            // Stop and resume events reach listeners only when this view is the current media
            // listener; mIfCurrentIsFullscreen picks the full-screen variant.
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickStopFullscreen");
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    Debuger.printfLog("onClickStop");
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickResumeFullscreen");
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    Debuger.printfLog("onClickResume");
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }

            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            try {
                getGSYVideoManager().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } catch (Exception e) {
                // If resuming throws, a missing connection gets a toast, while a live connection
                // prepares the video again.
                if (!NetworkUtils.isConnected(mContext)) {
                    GsyUtils.makeText(mContext, mContext.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                } else{
                    prepareVideo();
                }
                e.printStackTrace();
            }

        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    /**
     * Left empty, so no timer ever hides the controls.
     */
    @Override
    protected void startDismissControlViewTimer() {

    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
    }

    public void setCurrentPraiseTextView(TextView currentPraiseTextView) {
        this.currentPraiseTextView = currentPraiseTextView;
    }
}
