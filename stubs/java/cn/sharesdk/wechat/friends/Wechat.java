// Stand-in for ShareSDK (cn.sharesdk.wechat.friends): the Wechat platform; see Platform for what it does here.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
