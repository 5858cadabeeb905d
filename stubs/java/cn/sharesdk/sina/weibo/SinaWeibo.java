// Stand-in for ShareSDK (cn.sharesdk.sina.weibo): the SinaWeibo platform; see Platform for what it does here.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
