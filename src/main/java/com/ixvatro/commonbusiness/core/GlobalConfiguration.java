/*
 * Configures the networking framework and app start-up. Requests use IMAGE_SERVER as the base URL,
 * and ParamsInterceptor adds a computed set of common parameters to each one. When the
 * backend.host system property is set, a second interceptor redirects every request to that host.
 * On application creation it initializes routing and analytics; the activity and fragment hooks
 * add nothing.
 */
package com.ixvatro.commonbusiness.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;

import com.ixvatro.arms.base.delegate.AppLifecycles;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.integration.ConfigModule;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.common.Host;
import com.ixvatro.commonsdk.BuildConfig;
import com.ixvatro.commonsdk.http.ParamsInterceptor;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Description: app 级配置信息  框架的配置需要在这里
 */
public class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(final Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(Host.IMAGE_SERVER);

        // getParams builds a fresh map on each call, so version, screen size and channel are read
        // per request rather than cached.
        builder.addInterceptor(new ParamsInterceptor() {

            @Override
            public HashMap<String, String> getParams(String url) {
                HashMap<String, String> params = new HashMap<>();
                //公共参数
                params.put("pjCode", "hljrb");
                params.put("clientVersion", DeviceParameter.getVersionName(context));
                params.put("clientVersionCode", DeviceParameter.getVersionCode(context));
                params.put("platform", "android");
                params.put("deviceOs", DeviceParameter.getOSVersion());
                // Plus signs are removed after joining; for example, manufacturer Acme and model
                // X+1 give Acme-X1.
                params.put("deviceModel", (Build.MANUFACTURER + "-" + Build.MODEL).replace("+", ""));
                // The device identifier is added only for URLs containing getLastLoadingImgs; a
                // null URL skips it without failing.
                if (url != null && url.contains("getLastLoadingImgs")) {
                    params.put("udid", DeviceParameter.getUUID(context));
                }
                params.put("channel", CommonUtils.getChannelFromManifest(context));
                // Width and height are joined by x, for example 1080x1920.
                params.put("device_size", DeviceParameter.getScreenWidth(context) + "x" + DeviceParameter.getScreenHeight(context));
                return params;
            }
        });

        // 设置 backend.host 时(如 127.0.0.1),所有后台请求发往该主机,端口不变;无端口的主机用替代服务器的端口
        final String backendHost = System.getProperty("backend.host");
        // An unset or empty property leaves requests untouched, because the redirect interceptor
        // is added only when the property has a value.
        if (backendHost != null && !backendHost.isEmpty()) {
            final HashMap<String, Integer> portless = new HashMap<>();
            portless.put("newsapi.example", 7080);
            portless.put("paper-api.example", 7081);
            portless.put("mbduser.newaircloud.com", 7443);
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url();
                // OkHttp reports the scheme default, 80 or 443, when a URL has no explicit port,
                // so that case is read as portless. A listed host then gets its mapped port, while
                // any other host keeps the default. For example, an https request to a listed host
                // shows 443 and goes to the mapped port, while a request on 7003 stays on 7003.
                int port = url.port() == HttpUrl.defaultPort(url.scheme()) && portless.containsKey(url.host())
                        ? portless.get(url.host()) : url.port();
                // The scheme is forced to http, so an https request goes out as plain http to
                // backendHost, with path and query kept.
                return chain.proceed(chain.request().newBuilder()
                        .url(url.newBuilder().scheme("http").host(backendHost).port(port).build()).build());
            });
        }
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // AppLifecycles 的所有方法都会在基类Application的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        lifecycles.add(new AppLifecycles() {
            @Override
            public void attachBaseContext(Context base) {
            }

            @Override
            public void onCreate(Application application) {
                // Runs in the base Application's onCreate: the router is initialized with the SDK
                // build's debug flag, then analytics is pre-initialized.
                RouterHelper.init(application, BuildConfig.DEBUG);
                FZAnalyticsUtil.preInit(application);
            }

            @Override
            public void onTerminate(Application application) {
            }
        });
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // ActivityLifecycleCallbacks 的所有方法都会在Activity(包括三方库)的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // FragmentLifecycleCallbacks 的所有方法都会在Fragment(包括三方库)的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
    }
}
