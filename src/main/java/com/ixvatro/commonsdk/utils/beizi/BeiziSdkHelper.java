/*
 * Wraps the BeiZis SDK to show one splash ad. init is called once with the Application, and
 * setSplashAd then loads an ad and shows it in the given container as soon as it loads. The host
 * screen must forward onResume and onDestroy. The ad callbacks set the click and close flags.
 * jumpWhenCanClick combines those flags with onResume calls to decide when the listener's goHome
 * runs. A failed load calls goHome straight away.
 */
package com.ixvatro.commonsdk.utils.beizi;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;

public class BeiziSdkHelper {


    /**
     * Application id passed to BeiZis.init.
     */
    public static final String APP_ID = "YOUR_BEIZI_APP_ID";
    /**
     * Ad slot id passed to SplashAd.
     */
    public static final String ADVERT_ID = "YOUR_BEIZI_AD_ID";
    SplashAd splashAd;
    BeiziSdkListener beiziSdkListener;

    /**
     * Set by the first jumpWhenCanClick call after a click, so that the next call goes home.
     */
    boolean canJumpImmediately = false;
    boolean isClickAdvert = false;
    boolean isAdClose = false;


    public static void init(Application application) {
        // The controller lets the SDK read Wi-Fi state, phone state, OAID and GAID, but denies
        // location.
        BeiZis.init(application, APP_ID, new BeiZiCustomController() {


            @Override
            public boolean isCanUseWifiState() {
                return true;
            }


            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }


            @Override
            public boolean isCanUseOaid() {
                return true;
            }


            @Override
            public boolean isCanUseGaid() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        });

    }


    public void setSplashAd(Context context, final ViewGroup adsParent, final BeiziSdkListener beiziSdkListener) {
        MLog.i("BeiZisDemo", "getStart=" + System.currentTimeMillis());
        this.beiziSdkListener = beiziSdkListener;
        // The listener parameter is final and captured by onAdLoaded, while goHome reads the
        // field. Both hold the same object. The ad is then loaded at the full screen width and at
        // the screen height minus 150 dp converted to pixels.
        splashAd = new SplashAd(context, null, ADVERT_ID, new AdListener() {
            @Override
            public void onAdShown() {
                MLog.i("BeiZisDemo", "onAdShown");

                MLog.i("BeiZisDemo", "getend=" + System.currentTimeMillis());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                MLog.i("BeiZisDemo", "onAdFailedToLoad:" + errorCode);
                // A failed load leaves at once, without waiting for a close or a resume.
                goHome();
            }

            @Override
            public void onAdClosed() {
                MLog.i("BeiZisDemo", "onAdClosed");
                isAdClose = true;
                jumpWhenCanClick();
            }

            @Override
            public void onAdTick(long millisUnitFinished) {
                MLog.i("onAdTick==", "onAdTick" + millisUnitFinished);
            }

            @Override
            public void onAdClicked() {
                MLog.i("BeiZisDemo", "onAdClick");
                isClickAdvert = true;
            }

            @Override
            public void onAdLoaded() {
                if (beiziSdkListener != null) {
                    beiziSdkListener.onAdLoaded();
                }
                // The ad is shown from the load callback, so no separate show call is needed after
                // loadAd.
                if (splashAd != null) {
                    splashAd.show(adsParent);
                }
            }
        }, 3000);
        //启动开屏
        splashAd.loadAd((int) DeviceParameter.getScreenWidth(context), (int) (DeviceParameter.getScreenHeight(context) - DeviceParameter.dip2px(context, 150)));
    }


    public void onResume() {
        MLog.i("BeiZisDemo", "onResume");
        jumpWhenCanClick();
    }

    public void onPause() {
        MLog.i("BeiZisDemo", "onPause");
    }

    /**
     * Does nothing if setSplashAd was never called.
     */
    public void onDestroy(Context context) {
        if (splashAd != null) {
            splashAd.cancel(context);
        }
    }


    // 点击过广告时，第一次调用只做标记，再次调用（如从广告页返回）才跳转
    private void jumpWhenCanClick() {
        // Example: the user clicks, the ad page opens, onAdClosed marks the flag only, and the
        // onResume on return calls goHome. Without a click, any call goes home once isAdClose is
        // set.
        if (isClickAdvert) {
            if (canJumpImmediately) {
                goHome();
            } else {
                canJumpImmediately = true;
            }
        } else {
            if (isAdClose) {
                goHome();
            }
        }
    }


    private void goHome() {
        if (beiziSdkListener != null) {
            beiziSdkListener.goHome();
        }
    }
}
