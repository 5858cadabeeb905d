/*
 * Floating playback widget that mirrors TextSpeakManager's state. It registers as a SpeakListener
 * while attached to a window and unregisters on detach. On attach it reads the manager's current
 * TextSpeak to show the cover and the play or pause state; speak callbacks then swap the play
 * icon, the close button's visibility, the background and a rotating cover animation. Its buttons
 * call back into the manager to pause, resume or stop, and tapping the cover opens the detail
 * route for the article being spoken unless it matches curentArticleId.
 */
package com.ixvatro.voice.manager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.voice.R;
import com.ixvatro.voice.bean.TextSpeak;

public class TextSpeakView extends FrameLayout implements SpeakListener {

    private  View view;
    private ImageView mImage;
    private ImageView mPlay;
    private ImageView mClose;

    private ObjectAnimator mCircleAnimator;


    private  TextSpeak textSpeak = null;
    private  TextSpeakManager speakManager = null;

    private  String curentArticleId;

    public TextSpeakView(Context context) {
        this(context,null);

    }

    public TextSpeakView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public TextSpeakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        speakManager = TextSpeakManager.getInstance();
        // Inflated with this view as parent but not attached, so its layout params are resolved;
        // addView at the end of init attaches it.
        view   = LayoutInflater.from(context).inflate(R.layout.view_textspeak ,this, false);
        mImage = (ImageView)view.findViewById(R.id.image);
        mPlay = (ImageView)view.findViewById(R.id.play);
        mClose = (ImageView)view.findViewById(R.id.close);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: pauses while the manager reports playing, otherwise resumes, which is
                // attempted even after stop.
                if( speakManager.isPlaying() ){
                   pause();
                }else{
                   speakManager.resume();
                }
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no TextSpeak loaded this throws, and the catch below turns the tap into
                    // a no-op; a tap on the article already shown does not navigate.
                    if (!textSpeak.getArticleId().equals(curentArticleId)){
                        Bundle bundle = new Bundle();
                        bundle.putString("articleId",textSpeak.getArticleId());
                        bundle.putString("type",textSpeak.getType());
                        bundle.putString("sysCode",textSpeak.getSysCode());
                        RouterHelper.open(getContext(), "/detail/common", bundle);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        addView(view);
    }

    public void setCurentArticleId(String curentArticleId) {
        this.curentArticleId = curentArticleId;
    }

    public void pause(){
        if( speakManager.isPlaying() ){
            speakManager.pause();
        }

    }
    public void stop(){
        // Acts only while the manager holds a TextSpeak; stop clears it and every listener's
        // onCompleted hides its view.
        if( speakManager.getTextSpeak() != null ){
            speakManager.stop();
            setVisibility(GONE);
        }
    }




    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering and then calling onResume syncs the widget with playback that started before
        // it was attached.
        TextSpeakManager.getInstance().addSpeakListeners(this);
        onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TextSpeakManager.getInstance().removeSpeakListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    public void onResume(){
         // With no current TextSpeak the view keeps its visibility, which addFloatingView sets to
         // GONE.
         textSpeak = speakManager.getTextSpeak();
        if( textSpeak != null ){
            ImageUtils.loadImage(getContext(),mImage,textSpeak.getImage(), R.drawable.voice_ic_music_launcher,false);
            setVisibility(VISIBLE);
            if( speakManager.isPlaying() ){
                onSpeakResumed();
            }else{
                onSpeakPaused();
            }
        }
    }



    @Override
    public void onSpeakBegin( TextSpeak textSpeak) {
        // 显示悬浮窗
        this.textSpeak = textSpeak;
        mPlay.setImageResource(R.drawable.speak_audio_stop_home);
        // No placeholder here, unlike onResume, which uses the launcher icon.
        ImageUtils.loadImage(getContext(),mImage,textSpeak.getImage(), 0,false);
        mClose.setVisibility(GONE);
        view.setBackgroundResource(R.drawable.speak_play_bg);
        setVisibility(VISIBLE);
        // The animator is created on the first start of speech; later starts resume it from its
        // current angle.
        if( mCircleAnimator == null ){
            createAnimator();
            mCircleAnimator.start();
        }else{
            mCircleAnimator.resume();
        }
    }

    private void createAnimator(){
        // One full turn every 15 seconds at constant speed, repeating until paused.
        mCircleAnimator = ObjectAnimator.ofFloat(mImage, "rotation", 0f, 360f);
        mCircleAnimator.setDuration(15000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mCircleAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }



    @Override
    public void onSpeakPaused() {
        mPlay.setImageResource(R.drawable.speak_audio_play_home);
        mClose.setVisibility(VISIBLE);
        view.setBackgroundResource(R.drawable.speak_stop_bg);
        // With no animator yet, pause only creates it without starting, so the cover stays still
        // until a resume starts it.
        if(  mCircleAnimator == null ){
            createAnimator();
        }else{
            mCircleAnimator.pause();
        }
    }

    @Override
    public void onSpeakResumed() {
        mPlay.setImageResource(R.drawable.speak_audio_stop_home);
        mClose.setVisibility(GONE);
        view.setBackgroundResource(R.drawable.speak_play_bg);

        if(  mCircleAnimator == null ){
            createAnimator();
            mCircleAnimator.start();
        }else{
            mCircleAnimator.resume();
        }
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onCompleted( Exception e) {
        // Hides on both completion paths: the null error sent by stop and the engine's own
        // completion.
        setVisibility(GONE);
    }
}
