/*
 * Creates and wires the dependencies of AudioSubjectFragment. The Builder must receive both a view
 * and an AppComponent before build(); inject(fragment) then gives the fragment its presenter. The
 * model is built from the repository manager; the presenter from the model, the view and the
 * Application. Model and presenter are cached by DoubleCheck, one per component instance, while
 * repository manager and Application are read from the AppComponent on every get.
 */
package com.ixvatro.news.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.model.AudioSubjectModel;
import com.ixvatro.news.mvp.model.AudioSubjectModel_Factory;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter_Factory;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioSubjectFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Allows the unchecked raw Provider cast used when creating the presenter factory.
 */
@SuppressWarnings("unchecked")
public final class DaggerAudioSubjectComponent implements AudioSubjectComponent {
  private Provider<AudioSubjectModel> audioSubjectModelProvider;
  private Provider<AudioSubjectContract.View> viewProvider;
  private Provider<AudioSubjectPresenter> audioSubjectPresenterProvider;
  private RepositoryManagerProvider repositoryManagerProvider;
  private ApplicationProvider applicationProvider;

  /**
   * Construction is private; build() creates the component only after both Builder values are
   * known to be non-null.
   */
  private DaggerAudioSubjectComponent(Builder builder) {
    initialize(builder);
  }

  public static AudioSubjectComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Wiring order follows the dependencies: repository provider, then model, then view and
   * Application, and the presenter last, since each factory holds the providers it was given.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.audioSubjectModelProvider =
        DoubleCheck.provider(AudioSubjectModel_Factory.create(repositoryManagerProvider));
    // Every request returns the same view object that was passed to the Builder.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.audioSubjectPresenterProvider =
        DoubleCheck.provider(
            AudioSubjectPresenter_Factory.create(
                (Provider) audioSubjectModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(AudioSubjectFragment audioSubjectFragment) {
    injectAudioSubjectFragment(audioSubjectFragment);
  }

  private AudioSubjectFragment injectAudioSubjectFragment(AudioSubjectFragment instance) {
    // Pulls the presenter from its DoubleCheck provider, so injecting twice with this component
    // yields the same presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, audioSubjectPresenterProvider.get());
    return instance;
  }

  /**
   * Null arguments fail at the setter through checkNotNull; a setter never called fails at
   * build().
   */
  private static final class Builder implements AudioSubjectComponent.Builder {
    private AudioSubjectContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AudioSubjectContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AudioSubjectComponent build() {
      // Checked before the view, so if neither was set the exception names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AudioSubjectContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAudioSubjectComponent(this);
    }
  }

  /**
   * Asks the AppComponent for the repository manager on each get and throws with the given message
   * if it returns null.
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
   * Same pattern for the Application, failing fast here when the AppComponent returns null.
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
