// Stand-in for ShareSDK (cn.sharesdk.tencent.qzone): the QZone platform; see Platform for what it does here.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
