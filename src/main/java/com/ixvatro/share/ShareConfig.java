/*
 * Holds shared constants: a slogan string and the asset file names listed for copying.
 */
package com.ixvatro.share;

public class ShareConfig {

    public final static String SHARE_SLOGAN = "更亲 更近 更懂你";
    /**
     * 需要在assets中复制的文件
     */
    public static final String ASSETS[] = {
            "ic_launcher4.png",
            "gov_logo2.png"
    };
}
