/*
 * Names the tracking events as string constants and offers two report entry points that take an
 * event name plus a property map, such as one from BuryingOptionBuilder.build().
 */
package com.garlevel.tools.burying_point;

import android.support.v4.util.ArrayMap;

public class BuryingUtil {
    //    离开
    public static final String LEAVE = "leave";
    //    视屏播放
    public static final String PLAY_VIDEO = "playVideo";
    //    评论
    public static final String COMMENT = "comment";
    //    转发
    public static final String FORWARD = "forward";
    //    点赞
    public static final String PRAISE = "praise";

    //    进入
    public static final String COME_IN = "comeIn";

    // 空实现，不上报
    public static void delayReport(String event, ArrayMap<String, String> properties) {
    }

    // 空实现，不上报
    public static void ImmediatelyReport(String event, ArrayMap<String, String> properties) {
    }

}
