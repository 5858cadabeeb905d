// Stand-in for iFlytek MSC (com.iflytek.cloud): the SDK entry that takes the app id; no engine is loaded.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
