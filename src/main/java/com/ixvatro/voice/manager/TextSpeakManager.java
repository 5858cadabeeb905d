/*
 * Process-wide controller that speaks text through an iFlytek SpeechSynthesizer and fans its
 * callbacks out to registered SpeakListeners. init must receive the Application before start,
 * because createTTS builds the synthesizer lazily from that context. start splits the content into
 * chunks of at most 500 characters in the shared list and speaks the first; each onCompleted
 * removes the finished chunk and speaks the next until the list is empty, then stops and reports
 * completion. isPlaying combines the engine's speaking state with isPlayingFlag, which speech
 * begin and resume set and pause and stop clear.
 */
package com.ixvatro.voice.manager;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.voice.bean.TextSpeak;

import java.util.ArrayList;
import java.util.List;

public class TextSpeakManager implements PlayCallback {
    /**
     * Created on the first getInstance call; all callers share this one instance and its listener
     * list.
     */
    public static TextSpeakManager manager;
    /**
     * Set only by init; createTTS passes it to the synthesizer, so init must run before start.
     */
    private static Context context;

    /**
     * Listeners are notified in registration order, and null entries are skipped.
     */
    public ArrayList<SpeakListener> speakListeners = new ArrayList<>();


    // 语音合成对象
    private SpeechSynthesizer mTts;
    private TextSpeak textSpeak;

    public static final int MAX_CHUNK_LENGTH = 500;

    private String currentContent;
    private boolean isPlayingFlag = false;

    /**
     * Makes createTTS build and configure the synthesizer once; destory clears it so the next
     * start builds a new one.
     */
    private boolean isCreateTTS = false;
    /**
     * Chunks still to be spoken: convert refills it and onCompleted drains it from the head.
     */
    private List<String> list = new ArrayList<>();

    private TextSpeakManager() {
    }

    public static void init(Application appcontext) {
        context = appcontext;
    }

    public void createTTS(){
        // Only the first call after construction or destory creates the synthesizer; later calls
        // keep the existing one and its parameters.
        if( !isCreateTTS ) {
            isCreateTTS = true;
            // 初始化合成对象
            mTts = SpeechSynthesizer.createSynthesizer(context, null);

            // 设置参数
            mTts.setParameter("voice_name", "xiaoyan");
            mTts.setParameter("speed", "60");
            mTts.setParameter("volume", "80");
            // 设置引擎类型
            mTts.setParameter("engine_type", "cloud");
            // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            mTts.setParameter("audio_format", "wav");
            mTts.setParameter("asr_audio_path", FileCache.getAppCacheDirectory() + "msc/iat.wav");

        }
    }

    public static TextSpeakManager getInstance() {

        if (manager == null) {
            manager = new TextSpeakManager();
        }

        return manager;
    }

    @Override
    public boolean isPlaying() {
        boolean flag = false;
        if (mTts != null) {
            flag = mTts.isSpeaking();
        }
        // False before any synthesizer exists, and false after pause even if the engine still
        // reports speaking.
        return flag && isPlayingFlag;
    }


    @Override
    public void pause() {
        // Acts only while isPlaying is true, so a second pause does nothing.
        if (mTts != null && isPlaying()){
            isPlayingFlag = false;
            mTts.pauseSpeaking();
            for( SpeakListener lis : speakListeners ){
                if( lis != null  ){
                    lis.onSpeakPaused();
                }
            }
        }

    }
    @Override
    public void resume() {
        // Runs whenever isPlaying is false, including after stop, and sets the flag before the
        // engine resumes.
        if (mTts != null && !isPlaying()) {
            isPlayingFlag = true;
            mTts.resumeSpeaking();
            for( SpeakListener lis : speakListeners ){
                if( lis != null  ){
                    lis.onSpeakResumed();
                }
            }
        }
    }

    @Override
    public void stop() {
        if (mTts != null) {
            isPlayingFlag = false;
            mTts.stopSpeaking();
            // Clearing textSpeak makes TextSpeakView.stop and onResume treat playback as over;
            // each listener then gets onCompleted with a null error.
            textSpeak = null;
            for( SpeakListener lis : speakListeners ){
                if( lis != null  ){
                    lis.onCompleted(null);
                }
            }
        }
    }

    @Override
    public void start(TextSpeak textSpeak) {
        this.textSpeak = textSpeak;
        // createTTS must run before speatText, which does nothing while mTts is null. Content must
        // be non-null, since convert reads its length.
        RouterDataManager.doMusicMethod(context, "stop",null);
        createTTS();
        // Speaks only the head chunk; the others are started one by one from onCompleted. For 1200
        // characters the chunks are 500, 500 and 200.
        speatText(convert(textSpeak.getContent()).get(0));
    }


    @Override
    public void destory() {
        try {
            if( mTts != null ) {
                // stop runs first so listeners hear completion before the synthesizer is
                // destroyed; exceptions are only logged.
                stop();
                isCreateTTS = false;
                mTts.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void speatText(String content) {
        if (mTts != null) {
            // Records the chunk in flight so onCompleted can remove that chunk from the list.
            currentContent = content;
            mTts.startSpeaking(content, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {
                    // Set only when the engine reports the start, so isPlaying stays false until
                    // then.
                    TextSpeakManager.this.isPlayingFlag = true;
                    for( SpeakListener lis : speakListeners ){
                        if( lis != null  ){
                            lis.onSpeakBegin(TextSpeakManager.this.textSpeak);
                        }
                    }
                }


                @Override
                public void onSpeakPaused() {
                    for( SpeakListener lis : speakListeners ){
                        if( lis != null  ){
                            lis.onSpeakPaused();
                        }
                    }
                }

                @Override
                public void onSpeakResumed() {
                    for( SpeakListener lis : speakListeners ){
                        if( lis != null  ){
                            lis.onSpeakResumed();
                        }
                    }

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {
                    for( SpeakListener lis : speakListeners ){
                        if( lis != null  ){
                            lis.onSpeakProgress(percent,beginPos,endPos);
                        }
                    }
                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    if (speechError != null) {
                        // Error code 10114 drops every remaining chunk, so playback ends after
                        // this callback instead of moving on.
                        if (speechError.getErrorCode() == 10114) {
                            list.clear();
                        }
                    }

                    try {
                        // Removes the first element equal to the chunk just spoken, which is the
                        // head of the list.
                        list.remove(currentContent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (list.size() == 0) {
                        // stop already sends onCompleted(null) to each listener, so each listener
                        // then hears onCompleted a second time with this callback's error.
                        TextSpeakManager.this.stop();
                        for( SpeakListener lis : speakListeners ){
                            if( lis != null  ){
                                lis.onCompleted(speechError);
                            }
                        }
                    } else {
                        // Starts the next chunk from within this callback, with a fresh listener
                        // that repeats this chain.
                        speatText(list.get(0));
                    }
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }

                @Override
                public void onBufferProgress(int percent, int arg1, int arg2, String arg3) {
                    for( SpeakListener lis : speakListeners ){
                        if( lis != null  ){
                            lis.onBufferProgress(percent,arg1,arg2,arg3);
                        }
                    }
                }
            });
        }
    }


    public void addSpeakListeners(SpeakListener listeners) {
        this.speakListeners.add(listeners);
    }

    public void removeSpeakListener(SpeakListener listeners) {
        this.speakListeners.remove(listeners);
    }



    public TextSpeak getTextSpeak() {
        return textSpeak;
    }

    public void setTextSpeak(TextSpeak textSpeak) {
        this.textSpeak = textSpeak;
    }


    /**
     * Clears and refills the shared list, so calling it mid-playback replaces the queue. With j =
     * length / 500 and k = length % 500, 1200 characters give j 2 and k 200, hence [0,500),
     * [500,1000) and then [1000,1200) on the last pass. 300 characters give j 0 and one chunk,
     * 1000 give two chunks, and an empty string gives one empty chunk.
     */
    public List<String> convert(String content) {
        list.clear();
        int length = content.length();
        int j = length / MAX_CHUNK_LENGTH;
        int k = length % MAX_CHUNK_LENGTH;
        int l = 0;
        if (j < 1) {
            list.add(content);
        } else {
            for (int i = 0; i < j; i++) {
                l = (i + 1) * MAX_CHUNK_LENGTH;
                String s = content.substring(i * MAX_CHUNK_LENGTH, l);
                list.add(s);
                if (i == j - 1 && k != 0) {
                    String c = content.substring(j * MAX_CHUNK_LENGTH, content.length());
                    list.add(c);
                }
            }
        }
        return list;
    }


}
