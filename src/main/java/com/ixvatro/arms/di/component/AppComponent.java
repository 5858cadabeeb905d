package com.ixvatro.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.ixvatro.arms.di.module.ClientModule;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.http.imageloader.ImageLoader;
import com.ixvatro.arms.integration.AppManager;
import com.ixvatro.arms.integration.IRepositoryManager;

import java.io.File;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import okhttp3.OkHttpClient;

/**
 * The app-wide objects; every screen's component depends on it.
 */
@Singleton
@Component(modules = {ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {
    Application application();

    /** The activity stack. */
    AppManager appManager();

    /** Retrofit services and the request cache. */
    IRepositoryManager repositoryManager();

    ImageLoader imageLoader();

    OkHttpClient okHttpClient();

    Gson gson();

    /** The framework's cache directory. */
    File cacheFile();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        Builder globalConfigModule(GlobalConfigModule globalConfigModule);

        AppComponent build();
    }
}
