// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare): lets the caller change the params
// for one platform before they are shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
