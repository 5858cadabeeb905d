package com.ixvatro.arms.di.module;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixvatro.arms.http.imageloader.BaseImageLoaderStrategy;
import com.ixvatro.arms.http.imageloader.glide.GlideImageLoaderStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The framework's options, set by the config modules through {@link Builder}.
 */
@Module
public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final List<Interceptor> mInterceptors;
    private final BaseImageLoaderStrategy mLoaderStrategy;
    private final File mCacheFile;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mCacheFile = builder.cacheFile;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The base URL of the app's Retrofit.
     *
     * @throws IllegalStateException when no config module set one
     */
    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        if (mApiUrl == null) {
            throw new IllegalStateException("No base URL: a ConfigModule must call GlobalConfigModule.Builder.baseurl");
        }
        return mApiUrl;
    }

    /**
     * Interceptors added to the OkHttp client, in the order they were added.
     */
    @Singleton
    @Provides
    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    @Singleton
    @Provides
    public BaseImageLoaderStrategy provideImageLoaderStrategy() {
        return mLoaderStrategy != null ? mLoaderStrategy : new GlideImageLoaderStrategy();
    }

    /**
     * The framework's cache directory: the one set, or the app's cache directory.
     */
    @Singleton
    @Provides
    public File provideCacheFile(Application application) {
        return mCacheFile != null ? mCacheFile : application.getCacheDir();
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private BaseImageLoaderStrategy loaderStrategy;
        private File cacheFile;

        private Builder() {
        }

        public Builder baseurl(@NonNull String baseUrl) {
            if (baseUrl == null || baseUrl.trim().isEmpty()) {
                throw new IllegalArgumentException("BaseUrl can not be empty");
            }
            this.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        /**
         * Adds an application interceptor to the app's OkHttp client.
         */
        public Builder addInterceptor(@NonNull Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * The image loader's strategy; Glide's when none is set.
         */
        public Builder imageLoaderStrategy(@Nullable BaseImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder cacheFile(@Nullable File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
