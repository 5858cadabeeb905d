// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): selection modes, the
// request code the app uses, and the extras of the picker's intents.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    static final String PREFIX = "com.luck.picture.lib.";
    public static final String EXTRA_RESULT_SELECTION = PREFIX + "result";
    public static final String EXTRA_CHOOSE_MODE = PREFIX + "chooseMode";
    public static final String EXTRA_SELECTION_MODE = PREFIX + "selectionMode";
    public static final String EXTRA_MAX_SELECT = PREFIX + "maxSelect";
    public static final String EXTRA_MAX_VIDEO_SELECT = PREFIX + "maxVideoSelect";
    public static final String EXTRA_WITH_VIDEO_IMAGE = PREFIX + "withVideoImage";
    public static final String EXTRA_GIF = PREFIX + "gif";
    public static final String EXTRA_VIDEO_MAX_SECOND = PREFIX + "videoMaxSecond";
    public static final String EXTRA_MAX_FILE_MB = PREFIX + "maxFileMb";
    public static final String EXTRA_SELECTED = PREFIX + "selected";

    private PictureConfig() {
    }
}
