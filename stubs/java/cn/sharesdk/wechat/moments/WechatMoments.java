// Stand-in for ShareSDK (cn.sharesdk.wechat.moments): the WechatMoments platform; see Platform for what it does here.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
