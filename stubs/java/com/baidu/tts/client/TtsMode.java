// Stand-in for Baidu TTS (com.baidu.tts): the engine mode VoiceNewsDetailActivity asks for.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
