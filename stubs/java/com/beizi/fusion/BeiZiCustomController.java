// Stand-in for Beizi ads (com.beizi.fusion): the app's answers on which device data the SDK may read.
package com.beizi.fusion;

public abstract class BeiZiCustomController {
    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public boolean isCanUseGaid() {
        return false;
    }

    public boolean isCanUseLocation() {
        return false;
    }
}
