// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils): how video is fitted in the view,
// for every player. Only the default is known here: the whole frame, aspect kept.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
