package com.ixvatro.music.enums;

/**
 * 播放模式: 列表循环, 单曲循环, 顺序播放 (播完最后一首停止).
 */
public enum PlayModeEnum {
    LOOP(0),
    SINGLE(1),
    ORDER(2);

    private final int value;

    PlayModeEnum(int value) {
        this.value = value;
    }

    public static PlayModeEnum valueOf(int value) {
        for (PlayModeEnum mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return LOOP;
    }

    public int value() {
        return value;
    }
}
