// Stand-in for iFlytek MSC (com.iflytek.cloud): an error reported by the recognizer or synthesizer.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** Reported by every session here: no speech engine is installed in this build. */
    public static final int ERROR_NO_ENGINE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
