/*
 * Plays video inline in RecyclerView rows through one shared PeopleVideo. For each row,
 * addListVideoView shows a cover and a play button unless GSYVideoManager's play position and tag
 * name that row; in that case, in portrait, it moves the player into the row's container. A tap on
 * play scrolls the row to the top with an eased animation, records the tag and position, starts
 * the player through start, and rebinds the list so rows swap between cover and player. start
 * configures the player, resumes from the seek position VideoHelper keeps per URL, moves on to the
 * next row when playback completes, and adds a scroll listener that saves progress and releases
 * the player once its row leaves the fully visible range.
 */
package com.ixvatro.video;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Toast;

import com.ixvatro.router.RouterDataManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * 列表播放方式
 */
public class DarkListVideoManager {


    /**
     * The single player shared by every row. It is created lazily in start and set back to null
     * when the scroll listener releases playback, so any code that reads it must allow for null.
     */
    public PeopleVideo videoPlayer;
    /**
     * The list that already carries this manager's scroll listener; start compares against it so
     * the same list does not get a second listener.
     */
    public RecyclerView currentRecyclerview;
    //当前播放的链接，用于滑出屏幕时保存进度
    private String playingUrl;

    public void init() {
    }

    /**
     * 列表播放，正在播放的位置显示播放器，其余位置显示封面
     */
    public void addListVideoView(final Context context, final ViewGroup container,
                                 final View coverView,
                                 final View btnPlay,
                                 final String url,
                                 final String title,
                                 final int position,
                                 final long size,
                                 final String TAG,
                                 final RecyclerView recyclerView,
                                 final List<View> otherView,
                                 final boolean isLive, View.OnClickListener onClickListener, final boolean isImgMode) {
        //粗暴的方法，先全部内容清空
        container.removeAllViews();
        // A row counts as the playing one only when both the play position and the play tag match.
        // Two lists with different tags therefore never claim each other's rows.
        if (!isPlayView(position, TAG)) {
            container.removeAllViews();
            container.addView(coverView);
            // In cover mode the extra views and the play button follow isImgMode: VISIBLE when it
            // is true, GONE otherwise.
            if (otherView != null) {
                for (View view : otherView) {
                    if (isImgMode) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }

                }
            }
            if (isImgMode) {
                btnPlay.setVisibility(View.VISIBLE);
            } else {
                btnPlay.setVisibility(View.GONE);
            }
            //点击播放
            btnPlay.setOnClickListener(new View.OnClickListener() {

                // The order matters. Tag and position are recorded before start and before the
                // rebind, so when notifyDataSetChanged rebinds rows this one passes isPlayView and
                // receives the player, while the row that played before falls back to its cover.
                void doPlay(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    // Asks the router to stop music playback before the video starts.
                    RouterDataManager.doMusicMethod(context, "stop", null);
                    GSYVideoManager.instance().setPlayTag(TAG);
                    GSYVideoManager.instance().setPlayPosition(position);
                    start(context, container, coverView, url, title, position, size, TAG, recyclerView, otherView, isLive);
                    Log.i("video", "video11 notifyDataSetChanged=1111");
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onClick(final View v) {

                    Log.i("video", "video11 playing pos=" + GSYVideoManager.instance().getPlayPosition());
                    Log.i("video", "video11 play position=" + position);

                    // Taps on the row that is already playing are ignored.
                    if (isPlayView(position, TAG)) {
                        return;
                    }

                    // An empty or null url shows a short toast and plays nothing.
                    if (TextUtils.isEmpty(url)) {
                        GsyUtils.makeText(context, "视频地址无效", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //如果是最后一个或者已是第一个完整可见项则直接播放，否则先滚动到顶部再播放
                    if (position == recyclerView.getAdapter().getItemCount() - 1 || position == ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()) {
                        doPlay(v);
                    } else {
                        // The row is looked up 100 ms later on the main thread. If its view holder
                        // is not found then, the tap ends with nothing played.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                                if (viewHolder != null) {
                                    //最终下移的距离
                                    final int top = viewHolder.itemView.getTop();
                                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, top);
                                    valueAnimator.setDuration(500);//滚动的时间
                                    valueAnimator.setInterpolator(new Interpolator() {
                                        @Override
                                        public float getInterpolation(float input) {
                                            // Ease-out curve 1 - (1 - t)^5. At t = 0.5 it gives 1
                                            // - 0.03125 = 0.96875, so about 97% of the distance is
                                            // covered in the first 250 ms of the 500 ms.
                                            return 1 - (float) Math.pow(1 - input, 5);//减速插值器  input 是从0到1的值
                                        }
                                    });
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        int last = 0;

                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            int values = (int) animation.getAnimatedValue();//获取动画值
                                            // The animator yields cumulative offsets while
                                            // scrollBy takes deltas, so last keeps the previous
                                            // value. Values 0, 120, 250, 300 produce scrolls of
                                            // 120, 130 and 50.
                                            int cu = values - last;
                                            last = values;
                                            recyclerView.scrollBy(0, cu);//下移
                                        }
                                    });
                                    valueAnimator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Playback starts only once the scroll animation has
                                            // ended; the listener takes no action of its own on
                                            // cancel.
                                            doPlay(v);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    valueAnimator.start();
                                }
                            }
                        }, 100);
                    }
                }
            });
        } else {
            //竖屏时把播放器移到当前容器中
            if (!GsyUtils.isLand(context)) {
                ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
                if (viewGroup != null) {
                    // A view can have only one parent, and addView on a view that still has one
                    // throws, so the old container is emptied first. This also clears anything
                    // else that container held.
                    viewGroup.removeAllViews();
                }
                container.addView(videoPlayer);
                // INVISIBLE keeps the space of the button and the extra views in the layout while
                // the player shows.
                btnPlay.setVisibility(View.INVISIBLE);
                if (otherView != null) {
                    for (View view : otherView) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Position alone is not enough, because rows in other lists can share the same index; the tag
     * ties the match to one list.
     */
    private boolean isPlayView(int position, String TAG) {
        return GSYVideoManager.instance().getPlayPosition() == position
                && GSYVideoManager.instance().getPlayTag().equals(TAG);
    }

    private void start(final Context context,
                       final ViewGroup container,
                       final View coverView,
                       final String url,
                       String title,
                       final int position,
                       final long size,
                       final String TAG,
                       final RecyclerView recyclerView,
                       final List<View> otherView,
                       boolean isLive) {
        // The existing player is reused across rows. A new one is built only on first use or after
        // the scroll listener has released and cleared it.
        if (videoPlayer == null) {
            videoPlayer = new PeopleVideo(context);
        }
        // Kept in a field so the scroll listener, which is registered only once per list, saves
        // progress under the URL that is playing now rather than the one from its own first call.
        playingUrl = url;

        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);


        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setUp(url, true, title);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setPlayTag(TAG);
        // Resumes from the position stored for this URL. The scroll listener saves that position
        // when the row leaves view, and completion resets it to 0.
        videoPlayer.setSeekOnStart(VideoHelper.getHelper().getVideoSeekPos(url));
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setLive(isLive);
        videoPlayer.setNeedMute(false);
        // A size of 0 skips setVideoSize.
        if (size != 0) {
            videoPlayer.setVideoSize(size);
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

            // On completion the last row stops all playback, while any other row scrolls the next
            // row to the top and then starts it.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (recyclerView != null) {
                    // With 5 items, position 4 is the last and ends playback, while position 2
                    // moves on to row 3.
                    if (position == recyclerView.getAdapter().getItemCount() - 1) {
                        GSYVideoManager.releaseAllVideos();
                    } else {
                        // If the next row is not laid out, its holder is null and nothing follows
                        // except the seek reset below.
                        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position + 1);
                        if (viewHolder != null) {
                            //最终下移的距离
                            final int top = viewHolder.itemView.getTop();
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, top);
                            valueAnimator.setDuration(500);//滚动的时间
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                int last = 0;

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int values = (int) animation.getAnimatedValue();//获取动画值
                                    int cu = values - last;
                                    last = values;
                                    recyclerView.scrollBy(0, cu);//下移
                                }
                            });
                            valueAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Relies on each row's item view carrying its play button as
                                    // its tag. Clicking the button runs the same checks and start
                                    // path as a user tap.
                                    View btnPlay = (View) (viewHolder.itemView.getTag());
                                    btnPlay.callOnClick();

                                    // Rebinds every row once more after the click has updated the
                                    // play position.
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            valueAnimator.start();
                        }
                    }
                }
                // Reset to 0 so the finished video starts from the beginning next time.
                VideoHelper.getHelper().saveVideoSeekPos(url, 0);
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


        // The listener is attached only when the list differs from the last one started. It keeps
        // the TAG, context and layout manager of that call, while playingUrl and videoPlayer are
        // read afresh on each scroll.
        if (recyclerView != null && this.currentRecyclerview != recyclerView) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //用户自已滑动，这里只触发关闭，不处理滑动内部移动
                    int firstVisibleItem, lastVisibleItem;

                    firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // A negative play position means nothing is playing, so the scroll changes
                    // nothing.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {

                            if (!GsyUtils.isLand(context)) {
                                // Playback stops once the playing row is no longer fully visible;
                                // with rows 3 to 6 fully visible and row 2 playing, row 2 is
                                // released, and a row that is only partly visible also counts as
                                // out.
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    int currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
                                    // A position of 0 is not saved, so a player that has not
                                    // advanced leaves any earlier saved position as it was.
                                    if (currentPositionWhenPlaying != 0) {
                                        VideoHelper.getHelper().saveVideoSeekPos(playingUrl, currentPositionWhenPlaying);
                                    }
                                    Log.i("video", "video11 play  releaseAllVideos position=" + position);
                                    GSYVideoManager.releaseAllVideos();
                                    // Cleared so the next start builds a fresh player; the rebind
                                    // that follows returns the row to its cover.
                                    videoPlayer = null;
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            });
        }
        // Playback starts only after every setting and the scroll listener are in place.
        videoPlayer.startPlayLogic();
        // Recorded after the listener check, so later starts in the same list skip adding another
        // listener.
        currentRecyclerview = recyclerView;
    }

}
