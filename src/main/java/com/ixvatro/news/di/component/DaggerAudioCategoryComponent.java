/*
 * Builds the object graph for AudioCategoryFragment. Callers go through builder(), supply the view
 * and the AppComponent in either order, call build(), then inject(fragment), which sets the
 * fragment's presenter. The model provider depends on the repository manager, and the presenter
 * provider on model, view and Application. DoubleCheck makes model and presenter single instances
 * per component, while the two adapters ask the AppComponent again on each call.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.model.AudioCategoryModel;
import com.ixvatro.news.mvp.model.AudioCategoryModel_Factory;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter;
import com.ixvatro.news.mvp.presenter.AudioCategoryPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioCategoryFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Covers the cast of the model provider to a raw Provider in initialize.
 */
@SuppressWarnings("unchecked")
public final class DaggerAudioCategoryComponent implements AudioCategoryComponent {
  private Provider<AudioCategoryModel> audioCategoryModelProvider;
  private Provider<AudioCategoryContract.View> viewProvider;
  private Provider<AudioCategoryPresenter> audioCategoryPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  /**
   * Only reachable from build(), after the AppComponent and view have been verified.
   */
  private DaggerAudioCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static AudioCategoryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory keeps references to the
   * providers passed in; moving the presenter line earlier would hand it null fields.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.audioCategoryModelProvider =
        DoubleCheck.provider(AudioCategoryModel_Factory.create(repositoryManagerProvider));
    // The view supplied to the Builder is wrapped so every request yields that exact instance.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.audioCategoryPresenterProvider =
        DoubleCheck.provider(
            AudioCategoryPresenter_Factory.create(
                (Provider) audioCategoryModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AudioCategoryFragment audioCategoryFragment) {
    injectAudioCategoryFragment(audioCategoryFragment);
  }

  private AudioCategoryFragment injectAudioCategoryFragment(AudioCategoryFragment instance) {
    // Repeated inject calls on one component get the same cached presenter from the DoubleCheck
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, audioCategoryPresenterProvider.get());
    return instance;
  }

  /**
   * Each setter throws on null immediately; build() separately throws IllegalStateException if a
   * setter was never called.
   */
  private static final class Builder implements AudioCategoryComponent.Builder {
    private AudioCategoryContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AudioCategoryContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioCategoryComponent build() {
      // With both values absent, this check runs first, so the message names AppComponent rather
      // than the view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AudioCategoryContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAudioCategoryComponent(this);
    }
  }

  /**
   * Adapter that reads the repository manager from the AppComponent on every get and throws if
   * that call returns null.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the Application with the same null check, so a missing Application surfaces here.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
