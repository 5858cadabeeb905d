// Stand-in for iFlytek MSC (com.iflytek.cloud): the engine's init callback, as SpeechRecognizerUtil implements it.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
