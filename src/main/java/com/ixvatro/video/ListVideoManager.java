/*
 * Plays videos inside rows of a RecyclerView, using one shared player view and the global play tag
 * and position kept by GSYVideoManager. addListVideoView binds each row: the row matching the
 * global tag and position gets the player, and every other row shows its cover and a play button.
 * A click sets the global tag and position, creates a new player, configures and starts it in
 * start(), and then rebinds the list so that the clicked row takes the player. start() also
 * reports playback events through VideoProvider and adds a scroll listener. When the playing row
 * scrolls off screen, that listener either floats the player in a small window or saves the
 * position and releases playback.
 */
package com.ixvatro.video;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixvatro.router.RouterDataManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * 在listView或recyclerView里面的视频信息流链表管理类
 */

public class ListVideoManager {
    //是否支持小视频模式小屏播放
    public boolean isSupportSmallMode=false;
    //小视频播放
    public boolean isSmall = false;
    //播放控件
    public PeopleVideo videoPlayer;
    /**
     * Set at the end of start() to the list that the last playback began in.
     */
    public  RecyclerView currentRecyclerview;

    /**
     * Binds one row. The row counts as playing only when both the global position and the global
     * tag match, so rows at the same position in a list with a different TAG stay on their cover.
     */
    public void addListVideoView(final Context context, final ViewGroup container, final View coverView, View btnPlay, final String url, final String title, final int position, final long videoSize, final String TAG, final RecyclerView recyclerView, final List<View> otherView, final boolean isLive, final View.OnClickListener playListener, boolean isImgMode, final String articleId, final String date) {
        container.removeAllViews();
        if (isPlayView(position, TAG)) {
            // In landscape the container, already emptied above, is left without the player for
            // the playing row.
            if (!GsyUtils.isLand(context)) {
                // A view can have only one parent, so the shared player is detached from whichever
                // row held it before it is added here.
                ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                container.addView(videoPlayer);
                btnPlay.setVisibility(View.INVISIBLE);
                if (otherView != null) {
                    for (View i : otherView) {
                        i.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            container.removeAllViews();
            container.addView(coverView);
            if (otherView != null) {
                for (View i : otherView) {
                    // isImgMode true shows the extra views and the play button, and false hides
                    // both with GONE so they take no space.
                    if (isImgMode) {
                        i.setVisibility(View.VISIBLE);
                    } else {
                        i.setVisibility(View.GONE);
                    }
                }
            }
            if(isImgMode ) {
                btnPlay.setVisibility(View.VISIBLE);
            }else{
                btnPlay.setVisibility(View.GONE);
            }

            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("video", "video playing pos=" + GSYVideoManager.instance().getPlayPosition());
                    Log.i("video", "video play position=" + position);
                    // A click on the row that is already playing is ignored.
                    if (isPlayView(position, TAG)) {
                        return;
                    }

                    if (TextUtils.isEmpty(url)) {
                        GsyUtils.makeText(context, "视频地址无效", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (playListener != null) {
                        playListener.onClick(view);
                    }
                    // A new player is built for each playback, so scroll listeners that captured
                    // an older instance stop acting on their `player == videoPlayer` check.
                    if (videoPlayer != null) {
                        videoPlayer = null;
                    }
                    videoPlayer = new PeopleVideo(context);
                    //先停止音频播放
                    RouterDataManager.doMusicMethod(context, "stop", null);
                    // The global tag and position must be set before the rebind below, because
                    // that rebind is what makes isPlayView true for this row.
                    GSYVideoManager.instance().setPlayTag(TAG);
                    GSYVideoManager.instance().setPlayPosition(position);
                    start(context, container, coverView, url, title, position, videoSize, TAG, recyclerView, otherView, isLive, articleId, date );
                    // start() never adds the player to the container itself. This rebind runs
                    // addListVideoView again, and the first branch there moves the new player into
                    // this row's container.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Configures the current videoPlayer and starts it. It requires videoPlayer to be non-null and
     * assigned by the caller.
     */
    private void start(final Context context, final ViewGroup container, final View coverView , final String url, final String title, final int position,long videoSize, final String TAG, final RecyclerView recyclerView, final List<View> otherView, final boolean isLive, final String articleId, final String date) {
        ViewGroup.LayoutParams hp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayer.setLayoutParams(hp);
        //关闭界面内的触摸手势
        videoPlayer.setIsTouchWiget(false);
        //设置url
        videoPlayer.setUp(url, true, title);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        //是否锁定屏幕方向，也就是不管怎么转屏幕都是横屏的。
        videoPlayer.setLockLand(true);
        videoPlayer.setPlayTag(TAG);
        // Playback resumes from the position saved for this url, which is stored on scroll-away
        // and reset to 0 on completion.
        videoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        //关闭动画
        videoPlayer.setShowFullAnimation(false);
        //全屏时显示锁屏按钮
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setLive(isLive);
        videoPlayer.setNeedMute(false);
        // A videoSize of 0 leaves the player's own size unset.
        if (videoSize !=0 ) {
            videoPlayer.setVideoSize(videoSize);
        }

        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        videoPlayer.setCustomCallback(new StandardVideoAllCallBack() {

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // Live streams report Integer.MAX_VALUE as the duration, and on-demand videos
                // report the manager's duration. A play event always reports position 0.
                VideoProvider.postEvent(context, articleId, title, url, date, "play", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // Pause events report the current playback position, so the reporting side can
                // tell where the viewer stopped.
                VideoProvider.postEvent(context, articleId, title, url, date, "pause", GSYVideoManager.instance().getCurrentPosition(),  isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                VideoProvider.postEvent(context, articleId, title, url, date, "pause", GSYVideoManager.instance().getCurrentPosition(),  isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // The small window is hidden before all videos are released, so that isSmall is
                // false again for the next playback.
                if (isSmall) {
                    smallVideoToNormal();
                }
                if (recyclerView != null) {
                    // Releasing and rebinding returns every row, including this one, to its cover
                    // and play button.
                    GSYVideoManager.releaseAllVideos();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Resetting the saved position to 0 makes the next play of a finished video start
                // from the beginning.
                VideoHelper.getHelper().saveVideoSeekPos(url, 0);
                VideoProvider.postEvent(context, articleId, title, url, date, "ended", 0,  isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                VideoProvider.postEvent(context, articleId, title, url, date, "fullscreen", GSYVideoManager.instance().getCurrentPosition(),  isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }


            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Errors report 0 for both the position and the duration, whether or not the
                // stream is live.
                VideoProvider.postEvent(context, articleId, title,  url, date, "error", 0, 0);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                VideoProvider.postEvent(context, articleId, title, url, date, "play", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

        });



        if (recyclerView != null) {
            // The cast requires the list to use a LinearLayoutManager (or a subclass), and any
            // other layout manager throws ClassCastException here.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Captures the player started by this call, so the listener can tell later whether
            // this player is still the current one.
            final PeopleVideo player = videoPlayer;

            // A new listener is added on every start() call and is never removed. Each one checks
            // the global tag and position, and only the listener of the current player acts.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // It acts only while this listener's player is current, something is playing
                    // (position >= 0), and the global tag belongs to this list.
                    if (player == videoPlayer && (GSYVideoManager.instance().getPlayPosition() >= 0) && GSYVideoManager.instance().getPlayTag().equals(TAG)) {
                        int position =
                                GSYVideoManager.instance().getPlayPosition();

                        // In landscape the player stays untouched, so scrolling never shrinks or
                        // releases it.
                        if (GsyUtils.isLand(context)) {
                            return;
                        }

                        // The playing row is off screen when it lies outside the visible range.
                        // For example, with rows 3 to 7 visible, a playing position of 2 or 8
                        // counts as off screen.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {

                            if (isSupportSmallMode) {//是否支持小窗口模式小屏播放
                                if (!isSmall) {
                                    // The window is 150dp wide with a 4:3 ratio. If dip2px returns
                                    // 300, the point is (300, 225).
                                    int size = CommonUtil.dip2px(context, 150);
                                    showSmallVideo(new Point(size, size * 3 / 4),  true,  false);
                                }
                            } else {
                                // Only a nonzero position is saved, so a 0 reading leaves any
                                // earlier saved position for this url in place.
                                int currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
                                if (currentPositionWhenPlaying != 0) {
                                    VideoHelper.getHelper().saveVideoSeekPos(url, currentPositionWhenPlaying);
                                }

                                Log.i("video", "video play  releaseAllVideos position=" + position);
                                GSYVideoManager.releaseAllVideos();
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            // Once the playing row is visible again, the floating window returns
                            // to normal playback.
                            if (isSupportSmallMode && isSmall) {
                                smallVideoToNormal();
                            }
                        }
                    }
                }
            });
        }

        // Playback starts only after every setting and callback above has been applied.
        videoPlayer.startPlayLogic();
        currentRecyclerview = recyclerView;
    }

    public void saveSeekPos() {
    }

    /**
     * 是否是当前正在播放的
     */
    private boolean isPlayView(int position, String TAG) {
        // Both values are read from the global GSYVideoManager state, not from this object.
        return (GSYVideoManager.instance().getPlayPosition() == position) && (GSYVideoManager.instance().getPlayTag().equals(TAG));
    }

    /**
     * isSmall becomes true only if the window is actually shown, so the next scroll event tries
     * again when the state check fails.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        //2: 正在播放
        if(videoPlayer.getCurrentState() == 2 ) {
            videoPlayer.showSmallVideo(size, actionBar, statusBar);
            isSmall = true;
        }
    }


    /**
     * The flag is cleared first, which keeps isSmall false for later scroll events even if hiding
     * the window fails.
     */
    public void smallVideoToNormal() {
        isSmall = false;
        videoPlayer.hideSmallVideo();
    }



}
