/*
 * Handles incoming deep links through JMLinkAPI. initSDK sets the shared init flag and starts the
 * SDK. register attaches a response handler that passes the link's parameter map and URI to
 * dispatch. router hands the launching intent's URI to the SDK. dispatch picks one destination
 * from the parameters in a fixed priority, opens it and finishes the activity. initSDK must run
 * first, otherwise register does nothing and router reports false.
 */
package com.ixvatro.main.utils;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterCallBack;

import java.util.Map;

public class MWHelper {
    /**
     * Set only by initSDK; register and router check it so nothing reaches the SDK before it is
     * initialized.
     */
    private static boolean init = false;

    public static void initSDK(Application app) {
        init = true;
        JMLinkAPI.getInstance().init(app);
        JMLinkAPI.getInstance().setDebugMode(false);
    }

    public static void register(final Activity activity) {
        if (!init) return;
        JMLinkAPI.getInstance().enabledClip(false);
        // The handler keeps the activity passed here, and every later response dispatches against
        // it.
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj responseObj) {
                // A null response is ignored, so the activity is neither routed nor finished.
                if (responseObj != null)
                    dispatch(activity, responseObj.paramMap, responseObj.uri);
            }
        });
    }

    /**
     * Priority is officeType, then an http-prefixed voteUrl, then paperName, then articleId with
     * sysCode and type, else the main page. For example, {officeType:"1", articleId:"5",
     * sysCode:"a", type:"b"} opens /gov/list even though the article fields are complete.
     */
    private static void dispatch(final Activity activity, Map<String, String> map, Uri uri) {
        // A missing map or URI returns before any routing, so the activity stays open.
        if (map == null) return;
        if (uri == null) return;
        MLog.s("MWURi dispatch=" + uri.toString());
        String articleId = map.get("articleId");
        String sysCode = map.get("sysCode");
        String type = map.get("type");
        String officeType = map.get("officeType");
        String id = map.get("id");
        String voteUrl = map.get("voteUrl");
        String paperName = map.get("paperName");
        String date = map.get("date");
        // officeType only selects this branch; only id is forwarded, and it may be null.
        if (!TextUtils.isEmpty(officeType)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            RouterHelper.open(activity, "/gov/list", bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerResult) {
                    activity.finish();
                }

                @Override
                public void onRouterFailed(Throwable cause) {
                    activity.finish();
                }
            });
        } else if (!TextUtils.isEmpty(voteUrl) && voteUrl.startsWith("http")) {
            // The prefix test covers https too; a non-empty voteUrl without it falls through to
            // the paper and article checks.
            Bundle bundle = new Bundle();
            bundle.putString("url", voteUrl);
            RouterHelper.open(activity, "/detail/link", bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerResult) {
                    activity.finish();
                }

                @Override
                public void onRouterFailed(Throwable cause) {
                    activity.finish();
                }
            });
        } else if (!TextUtils.isEmpty(paperName)) {
            Bundle bundle = new Bundle();
            bundle.putString("paperName", paperName);
            // date is forwarded as-is and may be null.
            bundle.putString("date", date);
            RouterHelper.open(activity, "/paper/activity", bundle, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerResult) {
                    activity.finish();
                }

                @Override
                public void onRouterFailed(Throwable cause) {
                    activity.finish();
                }
            });
        } else if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(sysCode)
                && !TextUtils.isEmpty(type)) {
            // This callback has only onSuccess, so the activity is finished only on that path.
            DispatchContentHelper.openDetail(activity, articleId, type, sysCode, "", "", "",
                    new DispatchContentHelper.DispatchCallback() {
                        @Override
                        public void onSuccess() {
                            activity.finish();
                        }
                    });
        } else {
            // Fallback when no rule matched, including an empty map; no bundle is passed.
            RouterHelper.open(activity, "/app/main", null, new RouterCallBack() {
                @Override
                public void onRouterSuccess(String routerResult) {
                    activity.finish();
                }

                @Override
                public void onRouterFailed(Throwable cause) {
                    activity.finish();
                }
            });
        }
    }

    public static void unregister() {
    }

    /**
     * Calls jumpToHome at once, so jumpCallBack must be non-null.
     */
    public static void doJump(final Activity activity, boolean isShowAd, JumpCallBack jumpCallBack) {
        jumpCallBack.jumpToHome();
    }

    public static void router(Activity activity, MWHelper.MWRouterCallBack routerCallBack) {
        if (init) {
            if (activity != null && activity.getIntent() != null) {
                Uri uri = activity.getIntent().getData();
                // The scheme match is case-sensitive. Because "app".equals is null-safe, a URI
                // with no host passes the host test.
                if (uri != null && uri.getScheme() != null && uri.getScheme().equals("hljdaily") && !"app".equals(uri.getHost())) {
                    MLog.s("MWURi router=" + uri.toString());
                    JMLinkAPI.getInstance().routerV2(activity.getIntent().getData());
                    // true here only means the URI was handed to the SDK.
                    if (routerCallBack != null) routerCallBack.onRouter(true);
                } else {
                    if (routerCallBack != null) routerCallBack.onRouter(false);
                }
            } else {
                if (routerCallBack != null) routerCallBack.onRouter(false);
            }
        } else {
            if (routerCallBack != null) routerCallBack.onRouter(false);
        }
    }

    public interface JumpCallBack {
        void jumpToHome();
    }

    public interface MWRouterCallBack {
        void onRouter(boolean b);
    }
}
