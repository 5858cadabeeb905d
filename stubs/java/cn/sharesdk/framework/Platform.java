// Stand-in for ShareSDK (cn.sharesdk.framework): a share/sign-in platform. No platform client or
// server is reached here: share and authorize end as cancelled (onCancel on the main thread).
package cn.sharesdk.framework;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;

    /** The action reported to the listener for authorize. */
    public static final int ACTION_AUTHORIZING = 1;
    /** The action reported to the listener for share. */
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /**
     * Whether the platform can be asked. Always true here, so that a share or sign-in goes on and
     * ends as cancelled.
     */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        cancelled(ACTION_SHARE);
    }

    public void authorize() {
        cancelled(ACTION_AUTHORIZING);
    }

    private void cancelled(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    /** What to share. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public String getUrl() {
            return (String) params.get("url");
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setVideoUri(Uri videoUri) {
            params.put("videoUri", videoUri);
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
