// Stand-in for Beizi ads (com.beizi.fusion): a splash ad's callbacks, as BeiziSdkHelper implements them.
package com.beizi.fusion;

public interface AdListener {
    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdLoaded();
}
