// Stand-in for Baidu TTS (com.baidu.tts): the answer of SpeechSynthesizer.auth.
package com.baidu.tts.auth;

public class AuthInfo {
    private final TtsError ttsError;

    public AuthInfo(TtsError ttsError) {
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return ttsError == null;
    }

    public TtsError getTtsError() {
        return ttsError;
    }
}
