package com.ixvatro.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.ixvatro.arms.di.module.ClientModule;
import com.ixvatro.arms.di.module.GlobalConfigModule;
import com.ixvatro.arms.http.imageloader.BaseImageLoaderStrategy;
import com.ixvatro.arms.http.imageloader.ImageLoader;
import com.ixvatro.arms.integration.AppManager;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.integration.RepositoryManager;

import java.io.File;
import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Every binding is a singleton (DoubleCheck): one client, one Retrofit, one repository manager
 * per component. Nothing is made before it is first asked for.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<Interceptor>> provideInterceptorsProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<BaseImageLoaderStrategy> provideImageLoaderStrategyProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<File> provideCacheFileProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final GlobalConfigModule globalConfigModule = builder.globalConfigModule;
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.appManagerProvider = DoubleCheck.provider(new Provider<AppManager>() {
      @Override
      public AppManager get() {
        return new AppManager();
      }
    });
    this.provideInterceptorsProvider = DoubleCheck.provider(new Provider<List<Interceptor>>() {
      @Override
      public List<Interceptor> get() {
        return Preconditions.checkNotNull(globalConfigModule.provideInterceptors(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return ClientModule.provideClient(provideInterceptorsProvider.get());
      }
    });
    this.provideGsonProvider = DoubleCheck.provider(new Provider<Gson>() {
      @Override
      public Gson get() {
        return ClientModule.provideGson();
      }
    });
    this.provideBaseUrlProvider = DoubleCheck.provider(new Provider<HttpUrl>() {
      @Override
      public HttpUrl get() {
        return globalConfigModule.provideBaseUrl();
      }
    });
    this.provideRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        return ClientModule.provideRetrofit(
            provideBaseUrlProvider.get(), provideClientProvider.get(), provideGsonProvider.get());
      }
    });
    this.repositoryManagerProvider = DoubleCheck.provider(new Provider<IRepositoryManager>() {
      @Override
      public IRepositoryManager get() {
        return new RepositoryManager(provideRetrofitProvider);
      }
    });
    this.provideImageLoaderStrategyProvider = DoubleCheck.provider(new Provider<BaseImageLoaderStrategy>() {
      @Override
      public BaseImageLoaderStrategy get() {
        return globalConfigModule.provideImageLoaderStrategy();
      }
    });
    this.imageLoaderProvider = DoubleCheck.provider(new Provider<ImageLoader>() {
      @Override
      public ImageLoader get() {
        return new ImageLoader(provideImageLoaderStrategyProvider.get());
      }
    });
    this.provideCacheFileProvider = DoubleCheck.provider(new Provider<File>() {
      @Override
      public File get() {
        return globalConfigModule.provideCacheFile(applicationProvider.get());
      }
    });
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return appManagerProvider.get();
  }

  @Override
  public IRepositoryManager repositoryManager() {
    return repositoryManagerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideClientProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public File cacheFile() {
    return provideCacheFileProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private GlobalConfigModule globalConfigModule;

    private Application application;

    @Override
    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Both are required: there is no default for the app's options.
     */
    @Override
    public AppComponent build() {
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
