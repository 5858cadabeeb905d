package com.ixvatro.arms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.ixvatro.arms.base.delegate.AppLifecycles;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.integration.ConfigModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.http.GET;

/**
 * The app starts a BaseApplication whose ConfigModule comes from the manifest's meta-data. Until
 * the manifest's GlobalConfiguration compiles, its entry is swapped for the test module below and
 * the application is attached by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApplicationTest {
    static final List<String> calls = new ArrayList<>();

    public interface EchoService {
        @GET("news/list")
        Observable<Echo> list();
    }

    public static class Echo {
        String url;
        String token;
    }

    public static class TestConfigModule implements ConfigModule {
        @Override
        public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
            builder.baseurl("http://api.test.example/v1/");
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", "t1").build()));
            // Last interceptor answers instead of the network, echoing what reached it.
            builder.addInterceptor(chain -> {
                Request r = chain.request();
                String json = "{\"url\":\"" + r.url() + "\",\"token\":\"" + r.header("token") + "\"}";
                return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), json)).build();
            });
        }

        @Override
        public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
            lifecycles.add(new AppLifecycles() {
                @Override
                public void attachBaseContext(Context base) {
                    calls.add("attachBaseContext");
                }

                @Override
                public void onCreate(Application application) {
                    calls.add("onCreate:" + (application instanceof BaseApplication));
                }

                @Override
                public void onTerminate(Application application) {
                }
            });
        }

        @Override
        public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        }

        @Override
        public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        }
    }

    private static BaseApplication startApp() throws Exception {
        Application host = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(host.getPackageManager())
                .getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData;
        meta.remove("com.ixvatro.commonbusiness.core.GlobalConfiguration");
        meta.putString(TestConfigModule.class.getName(), "ConfigModule");
        BaseApplication app = new BaseApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, host.getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void manifestModuleConfiguresRetrofitServicesAndRunsItsHooks() throws Exception {
        calls.clear();
        BaseApplication app = startApp();
        assertEquals("[attachBaseContext, onCreate:true]", calls.toString());
        assertSame(app, BaseApplication.getContext());

        AppComponent component = app.getAppComponent();
        EchoService service = component.repositoryManager().obtainRetrofitService(EchoService.class);
        assertSame(service, component.repositoryManager().obtainRetrofitService(EchoService.class));

        Echo echo = service.list().blockingFirst();
        assertEquals("http://api.test.example/v1/news/list", echo.url);
        assertEquals("t1", echo.token);
        assertTrue(component.okHttpClient().interceptors().size() == 2);
    }
}
