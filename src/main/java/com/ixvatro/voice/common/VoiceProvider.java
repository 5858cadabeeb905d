/*
 * Routes string-named calls from other modules to the text-to-speech manager and the voice
 * dialogs. doMethod dispatches on methodName: start builds a TextSpeak from params and hands it to
 * the TextSpeakManager singleton, addFloatingView ensures one TextSpeakView sits inside a caller's
 * container, and showDialog opens a voice dialog whose result goes back through a
 * RouterDataCallBack. Only "isPlaying" returns a value; every other name, known or unknown,
 * returns null.
 */
package com.ixvatro.voice.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.router.provider.VoiceRouterProvider;
import com.ixvatro.voice.bean.TextSpeak;
import com.ixvatro.voice.manager.TextSpeakManager;
import com.ixvatro.voice.manager.TextSpeakUtil;
import com.ixvatro.voice.manager.TextSpeakView;
import com.ixvatro.voice.widget.VoiceDialog;
import com.ixvatro.voice.widget.VoiceErrorDialog;

import java.util.HashMap;

import zenmero.premission.PermissionsUtils;

/**
 * ARouter registers this provider under "/voice/provider", so callers reach it by that path rather
 * than by class.
 */
@Route(path = "/voice/provider")
public class VoiceProvider implements VoiceRouterProvider {


    /**
     * Checked by showDialog before the voice dialog opens.
     */
    private String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};

    @Override
    public void init(Context context) {

    }


    @Override
    public Object doMethod(final Context context, String methodName, final HashMap<String, Object> params) {
        // A null or empty name returns null without touching the manager.
        if (TextUtils.isEmpty(methodName)) {
            return null;
        }
        // Names are matched exactly and case-sensitively, so callers must pass each one, including
        // "destory", as spelled here.
        if ("addFloatingView".equals(methodName)) {
            addFloatingView(context, params);
        } else if ("start".equals(methodName)) {
            start(context, params);
        } else if ("stop".equals(methodName)) {
            TextSpeakManager.getInstance().stop();
        } else if ("destory".equals(methodName)) {
            TextSpeakManager.getInstance().destory();
        } else if ("showDialog".equals(methodName)) {
            showDialog(context, params);
        }else if ("isPlaying".equals(methodName)) {
            // Returns a boxed Boolean that is true only while the synthesizer is speaking and the
            // manager's own playing flag is set.
            return TextSpeakManager.getInstance().isPlaying();
        }
        return null;
    }


    private void start(final Context context, final HashMap<String, Object> params) {
        // params must be non-null. Each value is cast to String, so a value of another type throws
        // ClassCastException, and a missing key leaves that TextSpeak field null.
        String articleId = (String) params.get("articleId");
        String sysCode = (String) params.get("sysCode");
        String type = (String) params.get("type");

        String title = (String) params.get("title");
        String content = (String) params.get("content");
        String image = (String) params.get("image");

        TextSpeak textSpeak = new TextSpeak();
        textSpeak.setArticleId(articleId);
        textSpeak.setSysCode(sysCode);
        textSpeak.setType(type);
        textSpeak.setTitle(title);
        // What is stored and spoken is the result of TextSpeakUtil.getSpeakText, not the raw
        // content.
        textSpeak.setContent(TextSpeakUtil.getSpeakText(content));
        textSpeak.setImage(image);
        // The manager stops music playback through the router, creates the synthesizer if needed
        // and speaks the first chunk.
        TextSpeakManager.getInstance().start(textSpeak);
    }

    private void addFloatingView(Context context, HashMap<String, Object> params) {
        // The container must be present and a FrameLayout; a null container throws at
        // getChildCount.
        FrameLayout flVoice = (FrameLayout) params.get("container");
        Object obj = params.get("articleId");
        String articleId = "";
        if (obj != null) {
            articleId = (String) obj;
        }
        TextSpeakView speakView;
        // Child 0 is reused when present, so repeated calls never stack views. That child must be
        // a TextSpeakView or the cast fails.
        if (flVoice.getChildCount() == 0) {
            speakView = new TextSpeakView(context);
            flVoice.addView(speakView);
        } else {
            speakView = (TextSpeakView) flVoice.getChildAt(0);
        }

        speakView.setCurentArticleId(articleId);
        // The view starts hidden. It is shown when it attaches while the manager holds a
        // TextSpeak, or when speech begins.
        speakView.setVisibility(View.GONE);
    }


    private void showDialog(Context context, HashMap<String, Object> params) {
        // callBack must be supplied, since onFinish calls it without a null check.
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        // A missing network and a missing RECORD_AUDIO permission both lead to the same
        // VoiceErrorDialog.
        if(NetworkUtils.isNetConnected(context)){
            if (PermissionsUtils.checkPermission(context, permissions)) {
                VoiceDialog voiceDialog = new VoiceDialog(context);
                voiceDialog.setCallBack(new VoiceDialog.VoiceCallBack() {
                    @Override
                    public void onFinish(String data) {
                        callBack.onSuccess(data);
                    }
                });
                voiceDialog.show();
            } else {
                VoiceErrorDialog dialog = new VoiceErrorDialog(context);
                dialog.show();
          }
        }else{
            VoiceErrorDialog dialog = new VoiceErrorDialog(context);
            dialog.show();
        }
    }
}
