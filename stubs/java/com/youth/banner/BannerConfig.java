// Stand-in for Banner 1.4 (com.youth.banner.BannerConfig): the banner styles.
package com.youth.banner;

public final class BannerConfig {
    /** no indicator drawn by the banner (the app may fill circleIndicator itself) */
    public static final int NOT_INDICATOR = 0;
    /** dots in circleIndicator, one per page */
    public static final int CIRCLE_INDICATOR = 1;

    private BannerConfig() {
    }
}
