/*
 * Callbacks from BeiziSdkHelper: leave the splash, or the ad has loaded.
 */
package com.ixvatro.commonsdk.utils.beizi;

public interface BeiziSdkListener {

    void goHome();

    void onAdLoaded();

}
