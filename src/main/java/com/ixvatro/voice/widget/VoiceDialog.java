/*
 * Shows a bottom-anchored push-to-talk dialog that is also the listener for SpeechRecognizerUtil.
 * Pressing the button starts dictation and pauses video through the router, and releasing it
 * resumes video and stops dictation. Each chunk is appended to the text view. The text goes to
 * callBack, and the dialog is dismissed, once the button is up and the final chunk has arrived;
 * isActionUp and isResultFinished track these two conditions. sendMessage does nothing on empty
 * text and clears the text after sending, so later triggers do not send it again.
 */
package com.ixvatro.voice.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonview.BaseDialog;
import com.ixvatro.commonview.widget.SiriView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.voice.R;
import com.ixvatro.voice.utils.SpeechRecognizerListener;
import com.ixvatro.voice.utils.SpeechRecognizerUtil;

/**
 * Bottom-anchored push-to-talk dialog: pressing the button records, and once it is released and
 * the recognizer has delivered its last chunk, the whole text is sent.
 */
public class VoiceDialog extends BaseDialog implements View.OnTouchListener, SpeechRecognizerListener {
    /**
     * The speak-text view also stores the text being built; sendMessage reads it back from there.
     */
    private TextView mPop_tv_user_speak_text, mPop_tv_error_text;  //显示语音转换文字
    private TextView mPop_tv_cancel_send_tip;
    private ImageView mPop_img_cancel_speak, mSpeechBtn;
    private SiriView mSiriView;
    private VoiceCallBack callBack;

    /**
     * True whenever the button is not held; onResult checks it so that a final chunk arriving
     * during a press is not sent.
     */
    private boolean isActionUp = true;
    private boolean isCancleSendSpeech = true;
    /**
     * Whether the recognizer has delivered the last chunk of this press; until then the text is
     * not complete and is not sent.
     */
    private boolean isResultFinished = true;

    /**
     * Uses the VoiceDialog style when no theme is given.
     */
    public VoiceDialog(@NonNull Context context) {
        this(context, R.style.VoiceDialog);
    }

    public VoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VoiceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_voice_dialog);
        mPop_tv_user_speak_text = findViewById(R.id.pop_tv_user_speak_text);
        mPop_tv_error_text = findViewById(R.id.pop_tv_error_text);
        mPop_tv_cancel_send_tip = findViewById(R.id.pop_tv_cancel_send_tip);
        mSpeechBtn = findViewById(R.id.speechBtn);
        mSiriView = findViewById(R.id.siriView);
        mSpeechBtn.setOnTouchListener(this);
        // Full width and content height; together with bottom gravity this makes the dialog a
        // bottom sheet.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置对话框宽度为屏幕宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        //设置弹窗位置
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Listening starts first, then video playback is paused so it does not play during recording.
     */
    private void startRecord() {
        SpeechRecognizerUtil.startListening(getContext(), this);
        RouterDataManager.doVideoMethod(getContext(), "onPause", null);
    }

    /**
     * Video is resumed before the recognizer is stopped; stopping may still bring the final chunk
     * to onResult.
     */
    protected void stopRecord() {
        RouterDataManager.doVideoMethod(getContext(), "onResume", null);
        SpeechRecognizerUtil.stopListening();
    }

    /**
     * Only speechBtn is handled; for other views it returns false so they are not consumed.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.speechBtn) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPop_tv_cancel_send_tip.setText("语音输入中,松手确认…");
                    isActionUp = false;
                    isCancleSendSpeech = false;
                    // Cleared on press so that an early end-of-speech callback cannot send partial
                    // text.
                    isResultFinished = false;
                    startRecord();
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.voice_speak_pressed_image));
                    float f = motionEvent.getY();
                    break;
                // Sends at once only if the last chunk has already come; otherwise stopping makes
                // the recognizer deliver it, and that final result sends the whole text.
                case MotionEvent.ACTION_UP:
                    mPop_tv_cancel_send_tip.setText("长按开始语音输入");
                    mPop_tv_error_text.setText("");
                    isActionUp = true;
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.voice_speak_normal_image));
                    if (isResultFinished) {
                        sendMessage();
                    }
                    // Runs after any immediate send; if the text was not sent yet, the final chunk
                    // caused by stopping sends it through onResult.
                    stopRecord();
                    break;
            }
            // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the wave animation before the window goes away.
        if (mSiriView != null) {
            mSiriView.stop();
        }
        super.onDetachedFromWindow();
    }


    @Override
    public void onVolumeChanged(int volumeInt) {
        // The reported volume sets the wave height directly.
        mSiriView.setWaveHeight(volumeInt);
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
        // This path checks only isResultFinished, not isActionUp, so it sends whenever the final
        // chunk has already arrived.
        if (isResultFinished) {
            sendMessage();
        }
    }

    @Override
    public void onResult(String resultString, boolean isFinishSpeak) {
        Log.i("xxx", "resultString=" + resultString + " isFinishSpeak=" + isFinishSpeak);
        // Chunks build up until sendMessage clears them; for example, "今天" then "天气" shows "今天天气".
        mPop_tv_user_speak_text.setText(mPop_tv_user_speak_text.getText() + resultString);
        if (isFinishSpeak) {
            isResultFinished = true;
            // A final result during an active press is not sent here; sending waits for the
            // release.
            if (callBack != null && isActionUp) {
                sendMessage();
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // An empty message, as sent for code 10118, clears any earlier error.
        mPop_tv_error_text.setText(errorMessage);
    }


    private void sendMessage() {
        // With no recognized text nothing is sent and the dialog stays open.
        if (!TextUtils.isEmpty(mPop_tv_user_speak_text.getText().toString())) {
            // Dismisses before handing the text over; the callback gets a copy of the string, read
            // before the view is cleared.
            dismiss();
            callBack.onFinish(mPop_tv_user_speak_text.getText().toString());
            // Clearing makes a later trigger, such as release, end-of-speech or final result, find
            // empty text and not send again.
            mPop_tv_user_speak_text.setText("");
        }
    }


    /**
     * Receives the final text; sendMessage calls it directly, while onResult also checks it for
     * null.
     */
    public void setCallBack(VoiceCallBack callBack) {
        this.callBack = callBack;
    }

    public interface VoiceCallBack {
        void onFinish(String result);
    }
}
