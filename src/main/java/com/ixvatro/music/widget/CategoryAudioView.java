/*
 * Provides a compact player for a list of tracks, built on AbsSingleAudioView, with a seek bar,
 * elapsed and total time, previous, play/pause, next, play mode and a sleep timer. When the player
 * is stopped, the play button starts the stored list at the stored position; otherwise it toggles
 * playback. Player callbacks from PDMusicManager then drive the button state, the seek bar and the
 * labels. Each track change through setAudioData syncs position to the manager's playing index,
 * enables previous and next by that index's place in the list, and reports the index to an
 * optional RouterDataCallBack.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;
import com.ixvatro.music.service.QuitTimer;
import com.ixvatro.music.utils.SystemUtils;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;

public class CategoryAudioView extends AbsSingleAudioView {

    private SeekBar mAudio_seek_bar;
    private TextView mCur_time;
    private TextView mTotal_time;
    private TextView mModeTxt;
    private ImageView mMode;
    private ImageView mBack;
    private ImageView mPlay;
    private ImageView mNext;
    private ImageView mTime;
    private TextView mTimeTxt;

    /**
     * The view's own copy of the list passed to setMusicArrayList, read only when play is pressed
     * from the stopped state.
     */
    private ArrayList<Music> musicArrayList = new ArrayList<>();

    /**
     * Start index into that list; setMusicArrayList sets it, and every setAudioData overwrites it
     * with the manager's playing position.
     */
    private int position;

    private RouterDataCallBack routerDataCallBack;

    public CategoryAudioView(Context context) {
        super(context);
    }

    public CategoryAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static CategoryAudioView create(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflates with a null parent, so the layout's root must be a CategoryAudioView for the
        // cast to succeed.
        CategoryAudioView audioView = (CategoryAudioView) inflater.inflate(R.layout.category_audioview, null);
        return audioView;
    }

    @Override
    public SeekBar findSeekBar() {
        return mAudio_seek_bar;
    }

    /**
     * No play button is handed to the base class here; initView wires mPlay itself with a handler
     * that checks for the stopped state.
     */
    @Override
    public View findPlayBtn() {
        return null;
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
        return mNext;
    }

    /**
     * The control with id back serves as the previous-track button, and setAudioData disables it
     * on the first track.
     */
    @Override
    public View findPrevBtn() {
        return mBack;
    }

    @Override
    public void initView() {
        mAudio_seek_bar = (SeekBar) findViewById(R.id.audio_seek_bar);
        mCur_time = (TextView) findViewById(R.id.cur_time);
        mTotal_time = (TextView) findViewById(R.id.total_time);
        mMode = (ImageView) findViewById(R.id.mode);
        mModeTxt = (TextView) findViewById(R.id.modeTxt);
        mBack = (ImageView) findViewById(R.id.back);
        mPlay = (ImageView) findViewById(R.id.play);
        mNext = (ImageView) findViewById(R.id.next);
        mTime = (ImageView) findViewById(R.id.time);
        mTimeTxt = (TextView) findViewById(R.id.timeTxt);
        // Applies the inherited play/pause drawable and the text colours and pixel sizes of the
        // time labels once the views are found.
        mPlay.setImageDrawable(mPlayPauseDrawable);
        mCur_time.setTextColor(mCurrentTextColor);
        mCur_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentTextSize);
        mTotal_time.setTextColor(mTotalTextColor);
        mTotal_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTotalTextSize);

        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When stopped, playback restarts from this view's own list and position instead
                // of resuming; the Activity cast requires the view to live in an Activity.
                if (PDMusicManager.isStop()) {
                    PDMusicManager.play((Activity) getContext(), musicArrayList, position);
                } else {
                    PDMusicManager.playPause();
                }
            }
        });

        setMode();
        mMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-step cycle as the list dialog: SINGLE, LOOP, ORDER, then SINGLE
                // again.
                int mode = PDMusicManager.getPlayMode().value();
                if(mode == PlayModeEnum.SINGLE.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.LOOP);
                }else if(mode == PlayModeEnum.LOOP.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.ORDER);
                }else if(mode == PlayModeEnum.ORDER.value()){
                    PDMusicManager.setPlayMode(PlayModeEnum.SINGLE);
                }
                setMode();
            }
        });

        mTime.setOnClickListener(new OnClickListener() {
            // Both are created on the first tap and reused afterwards, so the six timer choices
            // are built once per view.
            ActionSheetDialog actionSheetDialog;
            ActionSheetAdapter adapter;

            @Override
            public void onClick(View v) {
                if(actionSheetDialog == null) {
                    actionSheetDialog = new ActionSheetDialog(getContext());
                    adapter = new ActionSheetAdapter(getContext());
                    ArrayList<String> list = new ArrayList<>();
                    list.add("不开启");
                    list.add("播完当前");
                    list.add("10分钟后");
                    list.add("20分钟后");
                    list.add("30分钟后");
                    list.add("60分钟后");
                    adapter.setData(list);
                    // Each row index is passed to QuitTimer as the grade of the same number, so
                    // row 3 starts grade 3; an index outside 0 to 5 starts nothing, but the sheet
                    // still closes.
                    adapter.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if(position == 0){
                                QuitTimer.getInstance().startByGrade(0);
                            }else if(position == 1){
                                QuitTimer.getInstance().startByGrade(1);
                            }else if(position == 2){
                                QuitTimer.getInstance().startByGrade(2);
                            }else if(position == 3){
                                QuitTimer.getInstance().startByGrade(3);
                            }else if(position == 4){
                                QuitTimer.getInstance().startByGrade(4);
                            }else if(position == 5){
                                QuitTimer.getInstance().startByGrade(5);
                            }
                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.setAdapter(adapter);
                }
                // Maps the timer's current grade back to its row for the highlight; a grade
                // outside 0 to 5 highlights row 0.
                int grade = QuitTimer.getInstance().getGrade();
                int pos = 0;
                if(grade == 0){
                    pos = 0;
                }else if(grade == 1){
                    pos = 1;
                }else if(grade == 2){
                    pos = 2;
                }else if(grade == 3){
                    pos = 3;
                }else if(grade == 4){
                    pos = 4;
                }else if(grade == 5){
                    pos = 5;
                }
                adapter.setCurrentPos(pos);
                adapter.notifyDataSetChanged();
                actionSheetDialog.show();
            }
        });
    }

    /**
     * Copies the elements into the view's own list, so later changes to the caller's list do not
     * reach it; a null list throws from addAll.
     */
    public void setMusicArrayList(ArrayList<Music> musicArrayList, int position) {
        this.musicArrayList.clear();
        this.musicArrayList.addAll(musicArrayList);
        this.position = position;
    }

    public void setRouterDataCallBack(RouterDataCallBack routerDataCallBack) {
        this.routerDataCallBack = routerDataCallBack;
    }

    public void setMode(){
        if(mMode != null) {
            int mode = PDMusicManager.getPlayMode().value();
            if(mode == PlayModeEnum.SINGLE.value()){
                mMode.setImageResource(R.drawable.btn_mode_single);
                mModeTxt.setText(R.string.mode_one);
            }else if(mode == PlayModeEnum.LOOP.value()){
                mMode.setImageResource(R.drawable.btn_mode_loop);
                mModeTxt.setText(R.string.mode_loop);
            }else if(mode == PlayModeEnum.ORDER.value()){
                mMode.setImageResource(R.drawable.btn_mode_list);
                mModeTxt.setText(R.string.mode_list);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_audioview_layout;
    }

    @Override
    public void onChange(Music music) {
        setAudioData(music);
    }

    @Override
    public void setAudioData(Music music) {
        super.setAudioData(music);
        if (music != null) {

            // The total time is read from the track's "times" param as a string; if formatting
            // throws, the error is printed and the label keeps its previous text.
            String times = (String)music.getParams().get("times");
            try {
                mTotal_time.setText(SystemUtils.formatTime("mm:ss",times));
            }catch (Exception e){
                e.printStackTrace();
            }
            // Previous is disabled on the first index and next on the last, using the manager's
            // list; for example, with three tracks and index 2, lastIndex is 2, so next is
            // disabled, and with one track both are disabled.
            if (PDMusicManager.getPlayingPosition() == 0) {
                mBack.setEnabled(false);
            } else {
                mBack.setEnabled(true);
            }
            int lastIndex = PDMusicManager.getMusicList().size() - 1;
            if (PDMusicManager.getPlayingPosition() == lastIndex) {
                mNext.setEnabled(false);
            } else {
                mNext.setEnabled(true);
            }
        }else{
            mBack.setEnabled(false);
            mNext.setEnabled(false);
        }
        // Runs even for a null track, keeping the start position and the callback in step with the
        // manager's playing index.
        position = PDMusicManager.getPlayingPosition();
        if (routerDataCallBack != null) {
            routerDataCallBack.onSuccess(PDMusicManager.getPlayingPosition());
        }
    }

    @Override
    public void onPlayerPrePare() {
        // Disabled while preparing, so the toggle cannot be pressed until a start, pause or stop
        // callback enables it again.
        mPlay.setEnabled(false);
    }

    @Override
    public void onPlayerStart(Music music) {
        mPlay.setEnabled(true);
        mPlay.setSelected(true);
        mAudio_seek_bar.setEnabled(true);
    }

    @Override
    public void onPlayerPause(Music music) {
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        // Skipped while the inherited isDraggingProgress flag is set, so ticks do not move the
        // thumb under the user's finger; the max is refreshed on each tick from the current
        // duration cast to int.
        if (!isDraggingProgress) {
            mAudio_seek_bar.setMax((int) PDMusicManager.getCurrentDuration());
            mAudio_seek_bar.setProgress((int) progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (percent != 0) {
            // Scales the buffered percent onto the bar's range, so a max of 200000 at 50 percent
            // gives 100000; a zero percent is ignored, so earlier buffering stays shown.
            mAudio_seek_bar.setSecondaryProgress(mAudio_seek_bar.getMax() * percent / 100);
        }
    }

    @Override
    public void onTimer(long remain) {
        // A remaining time of zero shows a fixed label; any other value is shown as a mm:ss
        // countdown.
        if(remain == 0){
            mTimeTxt.setText("定时播放");
        }else {
            mTimeTxt.setText(SystemUtils.formatTime("mm:ss", remain));
        }
    }

    @Override
    public void onPlayModeChange(PlayModeEnum playMode) {
        setMode();
    }

    @Override
    public void onMusicListUpdate() {

    }

    @Override
    public void onStop() {
        mPlay.setEnabled(true);
        mPlay.setSelected(false);
        mAudio_seek_bar.setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both labels are redrawn from the bar itself, so they follow either playback ticks or the
        // user's drag.
        mCur_time.setText(SystemUtils.formatTime("mm:ss", progress));
        mTotal_time.setText(SystemUtils.formatTime("mm:ss", seekBar.getMax()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops player events from reaching a detached view and releases the callback so it is not
        // held past the view's life.
        PDMusicManager.removeOnPlayerEventListener(this);
        routerDataCallBack = null;
    }

}
