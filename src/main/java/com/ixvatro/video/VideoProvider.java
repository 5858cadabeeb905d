/*
 * Lets other modules drive video playback through a router provider: they pass a method name and
 * an argument map to doMethod, which unpacks the map and creates, reuses or controls
 * GSYVideoPlayer views for list, live, single, multi-instance and TikTokVideoView playback. The
 * GSYVideoManager singleton and the VideoHelper store hold the state these paths share, including
 * saved seek positions keyed by URL and the no-wifi confirmation flag. The instance fields add the
 * list manager, the latest live player, one reused TikTokVideoView and the pause flag. init must
 * run before any list call, and onPause is expected before onResume.
 */
package com.ixvatro.video;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.provider.VideoRouterProvider;
import com.ixvatro.video.multi.LiveVideo;
import com.ixvatro.video.multi.MultiGsyManager;
import com.ixvatro.video.multi.MultiSampleVideo;
import com.ixvatro.video.tiktok.TikTokVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under "/video/provider", so other modules reach it by that path and talk
 * to it only through doMethod's name and map.
 */
@Route(path = "/video/provider")
public class VideoProvider implements VideoRouterProvider {

    /**
     * Created in init. pauseVideoList and stopVideo read its videoPlayer and currentRecyclerview
     * fields, and stopVideo clears its videoPlayer.
     */
    private ListVideoManager manager;
    /**
     * The player from the latest addLiveView call. audioControlVideo and liveResume act on it, and
     * stopVideo sets it back to null.
     */
    private LiveVideo liveVideoPlayer;
    /**
     * Records whether onPause actually paused a playing video, so onResume only resumes what the
     * app paused itself. It starts as true, so an onResume that comes before any onPause still
     * sends the resume signal.
     */
    boolean isAutoPause = true;
    /**
     * One TikTokVideoView created on the first addTikTokView call and moved between containers on
     * later calls.
     */
    private TikTokVideoView mIjkVideoView;

    /**
     * Must run before addListVideoView, because that path calls manager without a null check.
     */
    @Override
    public void init(Context context) {
        // Applies the module's player settings to the shared GSYVideoManager singleton once,
        // before any view is created.
        GsyUtils.setVideoConfig(GSYVideoManager.instance());
        manager = new ListVideoManager();
        // Turns off the library's debug logging.
        Debuger.disable();
    }

    /**
     * Dispatches on methodName with an exact, case-sensitive match. Only isPlaying, isShowDialog
     * and isMultiPlaying return a value, a boxed Boolean. Every other name, including unknown
     * ones, returns null. A null or empty name returns null before the map is touched.
     */
    @Override
    public Object doMethod(Context context, String methodName, HashMap<String, Object> map) {

        if (TextUtils.isEmpty(methodName))
            return null;
        if (methodName.equals("pauseVideoList")) {
            pauseVideoList();
        } else if (methodName.equals("isPlaying")) {
            // The map is passed on but not read, so the answer always comes from the shared
            // current player.
            return isPlaying(map);

        } else if (methodName.equals("onBackPressd")) {
            // The boolean from backFromWindowFull is not passed back; doMethod returns null for
            // this name.
            onBackPressd(context);

        } else if (methodName.equals("onPause")) {
            onPause();

        } else if (methodName.equals("onResume")) {

            onResume();
        } else if (methodName.equals("stopVideo")) {
            stopVideo();
        } else if (methodName.equals("addListVideoView")) {


            addListVideoView(context, map);
        } else if (methodName.equals("addLiveView")) {
            addLiveView(context, map);
        } else if (methodName.equals("addSingleView")) {
            addSingleView(context, map);
        } else if (methodName.equals("exit")) {
            exit();
        } else if (methodName.equals("isShowDialog")) {
            // Inverted: the dialog should show while the no-wifi confirmation has not been given.
            // setDialogConfirm records it and exit clears it again.
            return !VideoHelper.getHelper().isVideoNoWifiConfirm();
        } else if (methodName.equals("setDialogConfirm")) {
            setDialogConfirm();
        } else if (methodName.equals("audioControlVideo")) {
            audioControlVideo();
        } else if (methodName.equals("liveResume")) {
            liveResume();
        } else if (methodName.equals("addMultiVideoView")) {
            addMultiVideoView(context, map);

        } else if (methodName.equals("stopMultiVideo")) {
            stopMultiVideo(context, map);
        } else if (methodName.equals("isMultiPlaying")) {
            return isMultiPlaying(context, map);
        } else if (methodName.equals("onPauseMulti")) {
            onPauseMulti(context, map);
        } else if (methodName.equals("onResumeMulti")) {
            onResumeMulti(context, map);
        } else if (methodName.equals("onBackPressdMulti")) {
            onBackPressdMulti(context, map);
        }else if (methodName.equals("addTikTokView")) {
            addTikTokView(context, map);
        } else if (methodName.equals("tikTokViewRelease")) {
            tikTokViewRelease(context, map);
        } else if (methodName.equals("addDarkListVideoView")) {
            addDarkListVideoView(context, map);
        }


        return null;
    }

    /**
     * Releases the shared TikTokVideoView if one was ever created. The field keeps the instance.
     */
    private void tikTokViewRelease(Context context, HashMap<String, Object> map) {


        if(mIjkVideoView!=null){
            mIjkVideoView.release();
        }

    }


    /**
     * 抖音播放
     */
    private void addTikTokView(final Context context, HashMap<String, Object> map) {

        // Expects "position" to be a boxed Integer; a missing entry makes the int unboxing throw
        // NullPointerException. The text entries are turned into strings with "" +, so an absent
        // articleId, date or title becomes the text "null" in events instead of a null reference.
        String TAG = (String) map.get("tag");
        TextView tvFabulous = (TextView) map.get("tvFabulous");
        map.get("videoImgUrl");
        final String url = (String) map.get("url");
        final String articleId = "" + map.get("articleId");
        final String date = "" + map.get("date");
        final String title = "" + map.get("title");
        final int position = (int) map.get("position");

        FrameLayout videoContainer = (FrameLayout) map.get("videoContainer");
        View cover = (View) map.get("cover");

        // One-time setup happens only when the view is created, so the play tag and hidden
        // controls come from the first call, and later calls change only content and callbacks.
        if (mIjkVideoView == null) {
            mIjkVideoView = new TikTokVideoView(context);

            mIjkVideoView.getTitleTextView().setVisibility(View.GONE);
            mIjkVideoView.getBackButton().setVisibility(View.GONE);
            mIjkVideoView.getFullscreenButton().setVisibility(View.GONE);
            mIjkVideoView.setPlayTag(TAG);

            //因为会与 item 的touch 冲突
            mIjkVideoView.setIsTouchWiget(false);

        }
        // An Android view can have only one parent, so the reused view is detached from its
        // previous container before it is added to the new one. Only a FrameLayout parent is
        // handled, so every videoContainer passed here must be a FrameLayout.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }
        videoContainer.addView(mIjkVideoView);


        // Replaced on every call. Its handlers capture this call's articleId, title and date, so
        // events are reported for the item now shown, with the URL the player hands to each
        // handler.
        mIjkVideoView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

                // A start-icon tap reports "play" with progress 0 and the manager's current
                // duration, which postEvent turns into seconds.
                postEvent(context, articleId, title, url, date, "play", 0, GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

                // A stop tap reports the current position, so a pause at 65432 ms is posted as
                // progress "65".
                postEvent(context, articleId, title, url, date, "pause", GSYVideoManager.instance().getCurrentPosition(), GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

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

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

                postEvent(context, articleId, title, url, date, "fullscreen", GSYVideoManager.instance().getCurrentPosition(), GSYVideoManager.instance().getDuration());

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
                // Errors post 0 for both progress and duration, so the event carries "0" and "0".
                postEvent(context, articleId, title, url, date, "error", 0, 0);

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                postEvent(context, articleId, title, url, date, "play", 0, GSYVideoManager.instance().getDuration());

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });

        // Content is bound after the callback: the like-count view, the cover, a lazy setUp with
        // the URL, then the list position, and finally startPlayLogic starts playback right away.
        mIjkVideoView.setCurrentPraiseTextView(tvFabulous);
        mIjkVideoView.setThumbImageView(cover);
        mIjkVideoView.setUpLazy(url, true, null, null, "");
        mIjkVideoView.setPlayPosition(position);
        mIjkVideoView.startPlayLogic();


    }

    /**
     * Used when other audio needs the output. A live player is only paused so liveResume can
     * continue it; otherwise every video is stopped through stopVideo, which also saves the list
     * player's position.
     */
    private void audioControlVideo() {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.onPause();
        } else {
            this.stopVideo();
        }

    }

    /**
     * Does nothing once stopVideo has cleared liveVideoPlayer or when no live view was added.
     */
    private void liveResume() {

        if (liveVideoPlayer != null) {
            liveVideoPlayer.onPlay();
        }
    }

    /**
     * Pauses list playback when the list goes off screen. Each step runs only while the shared
     * manager reports a play position of 0 or more, that is, while some list item is bound to the
     * player. Exceptions are printed and swallowed, so a failure here never reaches the caller.
     */
    private void pauseVideoList() {
        try {
            if (manager != null && manager.videoPlayer != null)
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // The position is saved under the player's URL before anything is released,
                    // while the player still holds it. A later setSeekOnStart for the same URL
                    // resumes from there.
                    VideoHelper.getHelper().saveVideoSeekPos(manager.videoPlayer.getUrl(), manager.videoPlayer.getCurrentPositionWhenPlaying());
                }


            if (manager != null && manager.currentRecyclerview != null)
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
//             当执行暂停前，如果当前播放视频是全屏状态
                    if (manager.videoPlayer != null && manager.videoPlayer.isIfCurrentIsFullscreen()) {
                        // A full-screen player is only paused, so the user stays in full screen.
                        GSYVideoManager.onPause();
                    } else {
                        // Otherwise the adapter is told to rebind every item, so the rows show
                        // covers again, and then all players are released.
                        manager.currentRecyclerview.getAdapter().notifyDataSetChanged();
                        GSYVideoManager.releaseAllVideos();
                    }


                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores the map and checks the shared player through the int overload.
     */
    private boolean isPlaying(HashMap<String, Object> map) {
        return isPlaying(-1);
    }

    /**
     * root_pos is not used. The result comes only from the current player manager and is false
     * when none exists.
     */
    private boolean isPlaying(int root_pos) {
        if (GSYVideoManager.instance().getCurPlayerManager() != null) {

            return GSYVideoManager.instance().getCurPlayerManager().isPlaying();

        }
        return false;
    }

    /**
     * Returns true when the library left a full-screen or window player in response to the back
     * press.
     */
    private boolean onBackPressd(Context context) {

        return GSYVideoManager.backFromWindowFull(context);
    }


    /**
     * Pauses only when a list position is bound and the current player is actually playing. Both
     * other branches clear isAutoPause, so a video the user had already paused is not restarted by
     * onResume.
     */
    private void onPause() {
        if (GSYVideoManager.instance() != null) {
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                if (GSYVideoManager.instance().getCurPlayerManager() != null && GSYVideoManager.instance().getCurPlayerManager().isPlaying()) {

                    GSYVideoManager.onPause();
                    isAutoPause = true;
                } else {
                    isAutoPause = false;
                }
            } else {
                isAutoPause = false;
            }
        }


    }

    /**
     * Sends onVideoResume(false) to the current listener only if the last onPause paused something
     * itself. A null listener is skipped silently.
     */
    private void onResume() {

        if (GSYVideoManager.instance() != null && isAutoPause) {

            if (GSYVideoManager.instance().listener() != null)
                GSYVideoManager.instance().listener().onVideoResume(false);
        }

    }

    /**
     * Same save-then-release order as pauseVideoList, but it always releases all players, even in
     * full screen or with no bound position.
     */
    private void stopVideo() {
        try {
            if (manager != null && manager.videoPlayer != null)
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    VideoHelper.getHelper().saveVideoSeekPos(manager.videoPlayer.getUrl(), manager.videoPlayer.getCurrentPositionWhenPlaying());
                }
            if (manager != null && manager.currentRecyclerview != null)
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    manager.currentRecyclerview.getAdapter().notifyDataSetChanged();
                }
            // Runs whether or not a list item is bound, so live and single players created here
            // are also covered by the release.
            GSYVideoManager.releaseAllVideos();
            // Clearing both references keeps audioControlVideo, liveResume and later pause calls
            // from touching released players.
            liveVideoPlayer = null;
            if (manager != null)
                manager.videoPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unpacks the map and applies defaults for optional entries: isLive false, size 0, isImgMode
     * true and no play listener. "position" must be present as an Integer and "size", when given,
     * must be a boxed Long, or the casts throw.
     */
    private void addListVideoView(Context context, HashMap<String, Object> map) {
        ViewGroup container = (ViewGroup) map.get("container");
        View coverView = (View) map.get("coverView");
        View btnPlay = (View) map.get("btnPlay");
        String url = (String) map.get("url");
        String title = (String) map.get("title");
        int position = (int) map.get("position");
        String TAG = (String) map.get("TAG");
        RecyclerView recyclerView = (RecyclerView) map.get("recyclerView");
        List<View> otherView = (List<View>) map.get("otherView");
        // A missing articleId or date becomes the text "null" because of the "" + concatenation.
        String articleId = "" + map.get("articleId");
        String date = "" + map.get("date");
        boolean isLive = false;
        if (map.get("isLive") != null)
            isLive = (boolean) map.get("isLive");

        long size = 0;
        Object sizeObject = map.get("size");

        if (sizeObject != null) {
            size = (long) sizeObject;
        }
        boolean isImgMode = true;
        if (map.get("isImgMode") != null)
            isImgMode = (boolean) map.get("isImgMode");
        View.OnClickListener playListener = null;
        Object ol = map.get("playListener");
        if (ol != null) {
            playListener = (View.OnClickListener) ol;
        }
        // Hands everything to the list manager created in init; a call made before init fails here
        // with a NullPointerException.
        addListVideoView(context, container, coverView, btnPlay,
                url, title, position, size, TAG,
                recyclerView, otherView, isLive, isImgMode, playListener, articleId, date);


    }

    private void addDarkListVideoView(Context context, HashMap<String, Object> map){
        map.get("container");
        map.get("coverView");
        map.get("btnPlay");
        map.get("url");
        map.get("title");
        int position = (int) map.get("position");
        map.get("TAG");
        map.get("recyclerView");
        map.get("otherView");
        boolean isLive = false;
        if (map.get("isLive") != null)
            isLive = (boolean) map.get("isLive");

        long size = 0;
        Object sizeObject = map.get("size");

        if (sizeObject != null) {
            size = (long) sizeObject;
        }
        boolean isImgMode = true;
        if (map.get("isImgMode") != null)
            isImgMode = (boolean) map.get("isImgMode");
        View.OnClickListener playListener = null;
        Object ol = map.get("playListener");
        if (ol != null) {
            playListener = (View.OnClickListener) ol;
        }
    }

    /**
     * The manager takes playListener before isImgMode, the reverse of this method's parameter
     * order.
     */
    private void addListVideoView(Context context, ViewGroup container, View coverView, View btnPlay,
                                  String url, String title, int position, long size,
                                  String TAG, RecyclerView recyclerView,
                                  List<View> otherView, boolean isLive, boolean isImgMode, View.OnClickListener playListener, String articleId, String date) {

        manager.addListVideoView(context, container, coverView, btnPlay,
                url, title, position, size, TAG,
                recyclerView, otherView, isLive, playListener, isImgMode, articleId, date);

    }

    /**
     * articleId and date are cast directly here, so missing entries stay null rather than becoming
     * "null" as in the list and TikTokVideoView paths.
     */
    private void addLiveView(Context context, HashMap<String, Object> map) {
        FrameLayout videoContainer = (FrameLayout) map.get("container");
        View coverView = (View) map.get("coverView");
        String title = (String) map.get("title");
        String url = (String) map.get("url");
        String articleId = (String) map.get("articleId");
        String date = (String) map.get("date");

        boolean isLive = false;
        if (map.get("isLive") != null)
            isLive = (boolean) map.get("isLive");

        long size = 0;
        Object sizeObj = map.get("size");
        if (sizeObj != null) {
            size = (long) sizeObj;
        }
        addLiveView(context, videoContainer, coverView, title, url, isLive, size, articleId, date);

    }

    /**
     * Each call builds a new LiveVideo that replaces everything in the container. Only the newest
     * one is kept in liveVideoPlayer.
     */
    private void addLiveView(Context context, FrameLayout videoContainer, View coverView, String title, String url, boolean isLive, long size, String articleId, String time) {
        liveVideoPlayer = new LiveVideo(context);
        // The container is emptied first, so an older player or cover in it is dropped before the
        // new one is added.
        videoContainer.removeAllViews();
        videoContainer.addView(liveVideoPlayer);
        liveVideoPlayer.setLive(isLive);

        //因为会与 item 的touch 冲突
        liveVideoPlayer.setIsTouchWiget(false);
        liveVideoPlayer.setThumbImageView(coverView);
        liveVideoPlayer.setUp(url, true, title);
        liveVideoPlayer.setRotateViewAuto(false);
        liveVideoPlayer.setLockLand(true);
        // Resumes from the position that pauseVideoList or stopVideo saved under the same URL.
        liveVideoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        liveVideoPlayer.setShowFullAnimation(false);
        liveVideoPlayer.setNeedLockFull(true);
        liveVideoPlayer.setNeedMute(false);
        liveVideoPlayer.setPlayPosition(1);
        liveVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        liveVideoPlayer.getBackButton().setVisibility(View.GONE);
        liveVideoPlayer.setCustomCallback(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {


                // For live streams the duration is reported as Integer.MAX_VALUE. After
                // postEvent's division by 1000 this becomes "2147483", because a stream has no
                // real length.
                postEvent(context, articleId, title, url, time, "play", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // Normal and full-screen stop taps post the same "pause" event with the current
                // position.
                postEvent(context, articleId, title, url, time, "pause", GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "pause", GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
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

                // "ended" carries progress 0 rather than the final position.
                postEvent(context, articleId, title, url, time, "ended", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "fullscreen", GSYVideoManager.instance().getCurrentPosition(), isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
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

                // Errors report 0 for progress and duration, as in the TikTokVideoView path.
                postEvent(context, articleId, title, url, time, "error", 0, 0);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                postEvent(context, articleId, title, url, time, "play", 0, isLive ? Integer.MAX_VALUE : GSYVideoManager.instance().getDuration());
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
//        知道视频大小
        if (size != 0) {
            // A size of 0 means unknown, and the player is then left without a size.
            liveVideoPlayer.setVideoSize(size);
        }
        // Only live streams start automatically. Recorded videos wait for a tap on the cover.
        if (isLive) {
            // Before starting, the voice and music modules are told to stop through the router, so
            // two audio sources do not play together.
            RouterDataManager.doVoiceMethod(context, "stop", null);
            RouterDataManager.doMusicMethod(context, "stop", null);
            /**播放*/
            liveVideoPlayer.startPlayLogic();

        }
    }

    /**
     * Same unpacking as addLiveView, plus isPlay, isFinish and a play tag that default to false,
     * false and the empty string.
     */
    private void addSingleView(Context context, HashMap<String, Object> map) {
        FrameLayout videoContainer = (FrameLayout) map.get("container");
        View coverView = (View) map.get("coverView");
        String title = (String) map.get("title");
        String url = (String) map.get("url");
        long size = 0;
        if (map.get("size") != null) {
            size = (long) map.get("size");
        }
        boolean isLive = false;
        if (map.get("isLive") != null)
            isLive = (boolean) map.get("isLive");
        boolean isPlay = false;
        if (map.get("isPlay") != null)
            isPlay = (boolean) map.get("isPlay");
        boolean isFinish = false;
        if (map.get("isFinish") != null)
            isFinish = (boolean) map.get("isFinish");
        String tag = "";
        if (map.get("tag") != null)
            tag = ((String) map.get("tag"));

        addSingleView(context, videoContainer, coverView, title, url, size, isLive, isPlay, isFinish, tag);

    }

    /**
     * The PeopleVideo is not stored in any field, so later control calls reach it only through the
     * shared GSYVideoManager functions.
     */
    private void addSingleView(Context context, FrameLayout videoContainer, View coverView, String title, String url, long size, boolean isLive, boolean isPlay, boolean isFinish, String tag) {


        PeopleVideo videoPlayer = new PeopleVideo(context);
        videoContainer.removeAllViews();
        videoContainer.addView(videoPlayer);

        videoPlayer.setLive(isLive);

        //因为会与 item 的touch 冲突
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setThumbImageView(coverView);
        videoPlayer.setUp(url, true, title);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setPlayPosition(1);
        videoPlayer.setNeedMute(false);

        videoPlayer.setFinished(isFinish);
        videoPlayer.setPlayTag(tag);

        //知道视频大小
        if (size != 0) {
            videoPlayer.setVideoSize(size);
        }
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Auto-start here depends on isPlay rather than isLive, so a recorded video can start at
        // once and a live one can wait.
        if (isPlay) {
            RouterDataManager.doVoiceMethod(context, "stop", null);
            RouterDataManager.doMusicMethod(context, "stop", null);
            videoPlayer.startPlayLogic();
        }
        // The callback is installed after startPlayLogic. Only onAutoComplete acts; every other
        // handler is empty.
        videoPlayer.setCustomCallback(new StandardVideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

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
                // When isFinish is set, playing to the end closes the host screen. A context that
                // is not an Activity is left alone.
                if (isFinish) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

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

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    /**
     * Resets the session state kept in VideoHelper: the no-wifi confirmation is cleared, so the
     * dialog is asked again, and every saved seek position is dropped, so every video starts from
     * the beginning.
     */
    public void exit() {


        VideoHelper.getHelper().setVideoNoWifiConfirm(false);
        VideoHelper.getHelper().clearVideoSeekPos();

    }

    /**
     * After this, isShowDialog returns false until exit clears the flag.
     */
    public void setDialogConfirm() {
        VideoHelper.getHelper().setVideoNoWifiConfirm(true);
    }

    /**
     * Passes the URL key through, so back handling applies only to the multi player for that URL.
     */
    private void onBackPressdMulti(Context context, HashMap<String, Object> map) {
        MultiGsyManager.backFromWindowFull(context, getKey(map));
    }

    /**
     * A null or empty key pauses every multi player; otherwise only the one registered under that
     * key is paused.
     */
    private void onPauseMulti(Context context, HashMap<String, Object> map) {
        String key = getKey(map);
        if (TextUtils.isEmpty(key)) {
            MultiGsyManager.onPauseAll();
        } else {
            MultiGsyManager.onPause(key);
        }
    }

    /**
     * Mirrors onPauseMulti: an empty key resumes all multi players, otherwise only the keyed one
     * is resumed.
     */
    private void onResumeMulti(Context context, HashMap<String, Object> map) {
        String key = getKey(map);
        if (TextUtils.isEmpty(key)) {
            MultiGsyManager.onResumeAll();
        } else {
            MultiGsyManager.onResume(key);
        }
    }

    /**
     * Without a key it answers false rather than checking all players.
     */
    private boolean isMultiPlaying(Context context, HashMap<String, Object> map) {
        String key = getKey(map);
        if (!TextUtils.isEmpty(key)) {
            return MultiGsyManager.getCustomManager(key).isPlaying();
        }
        return false;
    }

    /**
     * A null or empty key stops every multi player; a key stops only its own player.
     */
    private void stopMultiVideo(Context context, HashMap<String, Object> map) {
        String key = getKey(map);
        if (TextUtils.isEmpty(key)) {
            MultiGsyManager.onStopAll();
        } else {
            MultiGsyManager.onStop(key);
        }
    }


    /**
     * Reads the same entries as addSingleView except the tag, with the same defaults and the same
     * rule that "size" must be a boxed Long.
     */
    private void addMultiVideoView(Context context, HashMap<String, Object> map) {
        FrameLayout videoContainer = (FrameLayout) map.get("container");
        View coverView = (View) map.get("coverView");
        String title = (String) map.get("title");
        String url = (String) map.get("url");
        long size = 0;
        if (map.get("size") != null) {
            size = (long) map.get("size");
        }
        boolean isLive = false;
        if (map.get("isLive") != null)
            isLive = (boolean) map.get("isLive");
        boolean isPlay = false;
        if (map.get("isPlay") != null)
            isPlay = (boolean) map.get("isPlay");
        boolean isFinish = false;
        if (map.get("isFinish") != null)
            isFinish = (boolean) map.get("isFinish");

        addMultiVideoView(context, videoContainer, coverView, title, url, size, isLive, isPlay, isFinish);
    }

    /**
     * Builds a MultiSampleVideo with the same settings as the single player. The multi control
     * methods then find it by the key returned from getKey, the "url" entry.
     */
    private void addMultiVideoView(Context context, FrameLayout videoContainer, View coverView,
                                   String title, String url, long size, boolean isLive,
                                   boolean isPlay, boolean isFinish) {
        MultiSampleVideo videoPlayer = new MultiSampleVideo(context);
        videoContainer.removeAllViews();
        videoContainer.addView(videoPlayer);

        videoPlayer.setLive(isLive);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setThumbImageView(coverView);
        videoPlayer.setUp(url, true, title);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setPlayPosition(1);
        videoPlayer.setNeedMute(false);

        videoPlayer.setFinished(isFinish);


        //知道视频大小
        if (size != 0) {
            videoPlayer.setVideoSize(size);
        }
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Starts only when isPlay is set, after the voice and music modules have been stopped.
        if (isPlay) {
            RouterDataManager.doVoiceMethod(context, "stop", null);
            RouterDataManager.doMusicMethod(context, "stop", null);
            videoPlayer.startPlayLogic();
        }
        videoPlayer.setCustomCallback(new StandardVideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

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
                // As in addSingleView, finishing the video closes the host Activity when isFinish
                // is set.
                if (isFinish) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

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

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }


    /**
     * The key for a multi player is the "url" map entry, so callers name a player by its media
     * URL. A missing entry gives null, which the callers treat like an empty key.
     */
    private String getKey(HashMap<String, Object> map) {
        String key = (String) map.get("url");

        return key;
    }


    /**
     * @param mediaUrl  视频Url
     */
    public static void postEvent(Context context, String articleId,
                                 String title, String mediaUrl, String time,
                                 String clickType, long progress, long duration) {

        // Builds one analytics event and sends it to the news module under the method name
        // "fzdata". Any exception, for example from a null URL or a missing module, is printed and
        // swallowed, so reporting never interrupts the player callback that called it.
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("aid", articleId);
            hashMap.put("mediaName", title);
            // mediaType is the file extension taken from the URL, so ".../clip.mp4" gives "mp4". A
            // URL with no extension gives an empty string.
            hashMap.put("mediaType", MimeTypeMap.getFileExtensionFromUrl(mediaUrl));
            hashMap.put("mediaUrl", mediaUrl);
            hashMap.put("createTime", time);
            hashMap.put("eventType", clickType);
            // Progress and duration arrive in milliseconds and are sent as whole seconds by
            // integer division, so 65432 becomes "65" and 999 becomes "0".
            hashMap.put("progress", progress / 1000 + "");
            hashMap.put("duration", duration / 1000 + "");
            // The event is passed as a map of strings and ids, keyed by the names the receiving
            // module reads.
            RouterDataManager.doNewsMethod(context, "fzdata", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
