/*
 * Maps a platform key to a ShareSDK Platform and checks that the client app is installed. It then
 * builds a Platform.ShareParams from an IShare and starts the share. The listener shows a toast
 * and forwards the result to the optional ShareCallBack. Fields are set in this order: title
 * (falling back to the app name), links, platform-specific text, image, share type, optional video
 * and URL. For an image share type the title, links and URL are then cleared. A completed share
 * also sends article analytics with a channel label derived from the platform key.
 */
package com.ixvatro.share;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;

import java.util.HashMap;

public class ShareManager {

    /**
     * share accepts these five keys. Any other value leaves the platform null, so checkClient
     * returns false and nothing is shared and no callback fires.
     */
    public static final String PLATFORM_WECHAT = "wechat";

    public static final String PLATFORM_WECHAT_MOMENTS = "wechat_moments";

    public static final String PLATFORM_QQ = "qq";

    public static final String PLATFORM_QZONE = "qzone";

    public static final String PLATFORM_SINA_WEIBO = "sina";

    /**
     * 分享
     *
     * @param context      上下文
     * @param platformName 平台
     * @param share        内容
     */
    public void share(final Context context, @NonNull final String platformName, @NonNull final
    IShare share, @Nullable ShareCallBack shareCallBack) {
        // MobSDK.init runs on every call, before any ShareSDK.getPlatform lookup.
        MobSDK.init(context);
        Platform p = null;

        if (platformName.equals(PLATFORM_WECHAT)) {
            p = ShareSDK.getPlatform(Wechat.NAME);
        } else if (platformName.equals(PLATFORM_WECHAT_MOMENTS)) {
            p = ShareSDK.getPlatform(WechatMoments.NAME);
        } else if (platformName.equals(PLATFORM_QQ)) {
            p = ShareSDK.getPlatform(QQ.NAME);
        } else if (platformName.equals(PLATFORM_QZONE)) {
            p = ShareSDK.getPlatform(QZone.NAME);
        } else if (platformName.equals(PLATFORM_SINA_WEIBO)) {
            p = ShareSDK.getPlatform(SinaWeibo.NAME);
        }

        //检查客户端是否有效
        if (!checkClient(context, p)) {
            return;
        }

        final Platform.ShareParams mShareParams = new Platform.ShareParams();
        mShareParams.setTitle(share.getTitle());
        if (TextUtils.isEmpty(share.getTitle())) {
            mShareParams.setTitle(ShareUtils.getAppName(context));
        }

        //设置分享链接
        mShareParams.setTitleUrl(share.getUrl());
        mShareParams.setSite(ShareUtils.getAppName(context));
        mShareParams.setSiteUrl(share.getUrl());

        // For Weibo the text is built from the app name wrapped in hashes, the title (or a fixed
        // literal when empty), the URL, and a fixed suffix followed by the app name. For example,
        // with app name X, title T and URL U it starts "#X# T U".
        if (p.getName().equals(SinaWeibo.NAME)) {
            String shareText;
            if (CheckUtils.isEmptyStr(share.getTitle())) {
                shareText = "更亲 更近 更懂你";
            } else {
                shareText = share.getTitle();
            }

            mShareParams.setText("#" + ShareUtils.getAppName(context) + "# "
                    + shareText
                    + " " + share.getUrl()
                    + " 来自@" + ShareUtils.getAppName(context));
        } else if ("redPackage".equals(share.getFrom())) {
            mShareParams.setText(share.getText());
        } else {
            mShareParams.setText("更亲 更近 更懂你");
        }

        // The "shareImage" param is passed only when params exist; otherwise "" is passed, which
        // setImage treats as empty.
        setImage(mShareParams, share.getImageUrl(), share.getParams() != null ? share.getParams().get("shareImage") : "", share.getImagePath());
        mShareParams.setShareType(getShareType(share.getShareType()));

        // Video applies only when no share type was given. In that case the video type and URI
        // override the webpage type that getShareType returned for an empty value.
        if (!TextUtils.isEmpty(share.getVideoUrl()) && TextUtils.isEmpty(share.getShareType())) {
            mShareParams.setShareType(getShareType("video"));
            mShareParams.setVideoUri(Uri.parse(share.getVideoUrl()));
        }

        // Weibo gets the link only inside its text, never in the URL field.
        if (!SinaWeibo.NAME.equals(p.getName())) {
            mShareParams.setUrl(share.getUrl());
        }

        MLog.s("share=" + mShareParams.toString());

        //是图片类型的，去掉一些参数
        if (getShareType(share.getShareType()) == Platform.SHARE_IMAGE) {
            mShareParams.setTitle("");
            mShareParams.setTitleUrl("");
            mShareParams.setSite("");
            mShareParams.setSiteUrl("");

            mShareParams.setUrl("");

            if (SinaWeibo.NAME.equals(p.getName())) {
                mShareParams.setText("分享图片");
            } else {
                mShareParams.setText("");
            }
        }

        //设置分享事件回调
        share(p, mShareParams, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ShareUtils.toast(context, R.string.share_success);
                if (shareCallBack != null) {
                    shareCallBack.onSuccess(platformName, share);
                }

                if (!TextUtils.isEmpty(share.getArticleId())) {
                    // For image shares mShareParams.getUrl() is "" at this point, because the URL
                    // was cleared before sharing.
                    AnalyticsManager.eventForward(context, share.getArticleId(), mShareParams.getUrl());
                }

                // Turns the platform key into the channel label for the share analytics event;
                // "other" is the fallback.
                String chType = "other";
                if (PLATFORM_QQ.equals(platformName)) {
                    chType = "qq";
                } else if (PLATFORM_QZONE.equals(platformName)) {
                    chType = "qzone";
                } else if (PLATFORM_WECHAT.equals(platformName)) {
                    chType = "wechat";
                } else if (PLATFORM_WECHAT_MOMENTS.equals(platformName)) {
                    chType = "moments";
                } else if (PLATFORM_SINA_WEIBO.equals(platformName)) {
                    chType = "weibo";
                }

                // The category defaults to a fixed literal. A non-null "categoryName" param
                // replaces it, converted to a string by concatenation.
                String categoryName = "新闻";
                if (share.getParams() != null) {
                    Object caTmp = share.getParams().get("categoryName");
                    if (caTmp != null) {
                        categoryName = caTmp + "";
                    }
                }

                FZAnalyticsUtil.getInstance().eventArticleShare(categoryName, share.getArticleId(), chType);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ShareUtils.toast(context, R.string.share_fail);
                if (shareCallBack != null) {
                    // A null throwable is reported to the callback as an empty message.
                    shareCallBack.onError(throwable != null ? throwable.toString() : "", platformName, share);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ShareUtils.toast(context, R.string.share_cancel);
                if (shareCallBack != null) {
                    shareCallBack.onCancel(platformName, share);
                }
            }
        });
    }

    /**
     * The listener is set before share starts, so the result of this share reaches it.
     */
    private void share(final Platform p, final Platform.ShareParams shareParams, PlatformActionListener listener) {
        p.setPlatformActionListener(listener);
        p.share(shareParams);
    }

    /**
     * Maps the share type string to a Platform constant. Null and unknown values fall through to
     * SHARE_WEBPAGE, the same as "web"; for example, null gives SHARE_WEBPAGE and "image" gives
     * SHARE_IMAGE.
     */
    private int getShareType(String bizType) {
        int shareType = Platform.SHARE_WEBPAGE;
        if ("text".equals(bizType)) {
            shareType = Platform.SHARE_TEXT;
        } else if ("image".equals(bizType)) {
            shareType = Platform.SHARE_IMAGE;
        } else if ("music".equals(bizType)) {
            shareType = Platform.SHARE_MUSIC;
        } else if ("video".equals(bizType)) {
            shareType = Platform.SHARE_VIDEO;
        } else if ("web".equals(bizType)) {
            shareType = Platform.SHARE_WEBPAGE;
        }

        return shareType;
    }

    /**
     * 分享图片
     */
    public void setImage(Platform.ShareParams shareParams, String imageUrl, Object shareImage, String imagePath) {
        // Image sources in priority order: the local imagePath, the shareImage string,
        // ShareUtils.shareImgUrl when it starts with "http", then the default logo path. A
        // non-String shareImage throws a ClassCastException, which the catch logs, and that share
        // then goes out with no image set.
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                shareParams.setImagePath(imagePath);
            } else if (shareImage != null && !TextUtils.isEmpty((String) shareImage)) {
                shareParams.setImageUrl((String) shareImage);
            } else if (CheckUtils.isNoEmptyStr(ShareUtils.shareImgUrl) && ShareUtils.shareImgUrl.startsWith("http")) {
                shareParams.setImageUrl(ShareUtils.shareImgUrl);
            } else {
                shareParams.setImagePath(ShareUtils.getDefaultLogoPath("ic_launcher4.png"));
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 某个平台客户端是否安装
     *
     * @param platform 分享平台
     * @return true已安装
     */
    public static boolean checkClient(Context context, Platform platform) {
        // A null platform returns false without a toast. An invalid client shows a
        // platform-specific toast, then returns false. The two QQ-family platforms share one
        // message, and so do the two chat platforms.
        if (platform != null) {
            String name = platform.getName();

            if (!platform.isClientValid()) {
                int strResId = 0;
                if (QQ.NAME.equals(name)) {
                    strResId = R.string.share_no_qq;
                } else if (QZone.NAME.equals(name)) {
                    strResId = R.string.share_no_qq;
                } else if (Wechat.NAME.equals(name)) {
                    strResId = R.string.share_no_wechat;
                } else if (WechatMoments.NAME.equals(name)) {
                    strResId = R.string.share_no_wechat;
                } else if (SinaWeibo.NAME.equals(name)) {
                    strResId = R.string.share_no_weibo;
                }

                if (strResId != 0) {
                    Toast.makeText(context, strResId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }

            return true;
        } else {
            return false;
        }
    }

}
