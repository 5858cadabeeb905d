/*
 * Holds one provider per feature module in static fields, each looked up by an ARouter path during
 * init. Each doXxxMethod call forwards a method name and a parameter map to its provider's
 * doMethod and returns that result unchanged. If the provider is null, the call returns null
 * instead. init must run before any of these calls, or every one returns null. The fields are
 * shared across the process, and each init call replaces all of them.
 */
package com.ixvatro.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvatro.router.provider.CommentRouterProvider;
import com.ixvatro.router.provider.DetailRouterProvider;
import com.ixvatro.router.provider.GovRouterProvider;
import com.ixvatro.router.provider.MainRouterProvider;
import com.ixvatro.router.provider.MineRouterProvider;
import com.ixvatro.router.provider.MusicRouterProvider;
import com.ixvatro.router.provider.NewsRouterProvider;
import com.ixvatro.router.provider.UserRouterProvider;
import com.ixvatro.router.provider.VideoRouterProvider;
import com.ixvatro.router.provider.VoiceRouterProvider;

import java.util.HashMap;

/**
 * 路由管理类
 */

public class RouterDataManager {
    private static String TAG = "RouterDataManager";

    private static Application mApp;

    private static UserRouterProvider userRouterProvider;
    private static MineRouterProvider mineRouterProvider;
    private static NewsRouterProvider newsRouterProvider;
    private static VideoRouterProvider videoRouterProvider;
    private static MusicRouterProvider musicRouterProvider;
    private static DetailRouterProvider detailRouterProvider;
    private static CommentRouterProvider commentRouterProvider;
    private static VoiceRouterProvider voiceRouterProvider;
    private static GovRouterProvider govRouterProvider;
    private static MainRouterProvider mainRouterProvider;

    /**
     * Callable only from this package or a subclass. Each navigation() result is cast to its
     * interface; a null result leaves that field null, so the matching doXxxMethod quietly returns
     * null. Calling init again looks up and replaces every provider.
     */
    protected static void init(Application app, boolean isReset) {
        mApp = app;

        // 实例化每个组件中暴露出来的Provider
        userRouterProvider = (UserRouterProvider) ARouter.getInstance().build("/usercenter/provider").navigation();

        mineRouterProvider = (MineRouterProvider) ARouter.getInstance().build("/mine/provider").navigation();

        newsRouterProvider = (NewsRouterProvider) ARouter.getInstance().build("/news/provider").navigation();

        videoRouterProvider = (VideoRouterProvider) ARouter.getInstance().build("/video/provider").navigation();

        // The music provider is registered under the "/audio/provider" path, not a "music" path.
        musicRouterProvider = (MusicRouterProvider) ARouter.getInstance().build("/audio/provider").navigation();

        detailRouterProvider = (DetailRouterProvider) ARouter.getInstance().build("/detail/provider").navigation();
        commentRouterProvider = (CommentRouterProvider) ARouter.getInstance().build("/comment/provider").navigation();

        voiceRouterProvider = (VoiceRouterProvider) ARouter.getInstance().build("/voice/provider").navigation();
        govRouterProvider = (GovRouterProvider) ARouter.getInstance().build("/gov/provider").navigation();
        // The main provider's path has the extra "/app" segment, unlike the other providers'
        // paths.
        mainRouterProvider = (MainRouterProvider) ARouter.getInstance().build("/app/main/provider").navigation();

    }

    /**
     * The result type depends on the provider and the method name, so callers must cast it. The
     * valid method names and parameter keys are defined by the news provider.
     */
    public static Object doNewsMethod(Context context, String method, HashMap<String, Object> params) {
        if (newsRouterProvider != null) {
            return newsRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    /**
     * Like the other facades, a null return can mean either that init never found the provider or
     * that the provider itself returned null.
     */
    public static Object doUserMethod(Context context, String method, HashMap<String, Object> params) {
        if (userRouterProvider != null) {
            return userRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    public static Object doMineMethod(Context context, String method, HashMap<String, Object> params) {
        if (mineRouterProvider != null) {
            return mineRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    public static Object doVideoMethod(Context conext, String method, HashMap<String, Object> params) {
        if (videoRouterProvider != null) {
            return videoRouterProvider.doMethod(conext, method, params);
        }
        return null;
    }

    public static Object doMusicMethod(Context context, String method, HashMap<String, Object> params) {
        if (musicRouterProvider != null) {
            return musicRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    /**
     * Detail and comment providers are looked up separately, so either can be missing while the
     * other still works.
     */
    public static Object doDetailMethod(Context context, String method, HashMap<String, Object> params) {
        if (detailRouterProvider != null) {
            return detailRouterProvider.doMethod(context, method, params);
        }
        return null;
    }
    public static Object doCommentMethod(Context context, String method, HashMap<String, Object> params) {
        if (commentRouterProvider != null) {
            return commentRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    public static Object doVoiceMethod(Context context, String method, HashMap<String, Object> params) {
        if (voiceRouterProvider != null) {
            return voiceRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    /**
     * Forwards to the provider registered at "/gov/provider"; the returned object is passed back
     * unchanged.
     */
    public static Object doGovMethod(Context context, String method, HashMap<String, Object> params) {
        if (govRouterProvider != null) {
            return govRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

    /**
     * Forwards to the provider found at "/app/main/provider", and returns null if init did not
     * find it.
     */
    public static Object doMainMethod(Context context, String method, HashMap<String, Object> params) {
        if (mainRouterProvider != null) {
            return mainRouterProvider.doMethod(context, method, params);
        }
        return null;
    }

}
