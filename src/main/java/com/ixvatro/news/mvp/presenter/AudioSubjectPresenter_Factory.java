/*
 * Produces AudioSubjectPresenter instances for Dagger. get() reads the model and view providers,
 * runs the constructor, and then injects the Application through the members injector. create
 * builds a factory around the three providers, while newAudioSubjectPresenter constructs a
 * presenter and skips field injection entirely.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.AudioSubjectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSubjectPresenter_Factory implements Factory<AudioSubjectPresenter> {
  private final Provider<AudioSubjectContract.Model> modelProvider;

  private final Provider<AudioSubjectContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AudioSubjectPresenter_Factory(Provider<AudioSubjectContract.Model> modelProvider,
      Provider<AudioSubjectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AudioSubjectPresenter get() {
    AudioSubjectPresenter instance =
        new AudioSubjectPresenter(modelProvider.get(), rootViewProvider.get());
    // The injection step follows construction, so mApplication is unset during the constructor and
    // set before the instance is returned.
    AudioSubjectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AudioSubjectPresenter_Factory create(
      Provider<AudioSubjectContract.Model> modelProvider,
      Provider<AudioSubjectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AudioSubjectPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The presenter returned here keeps a null mApplication unless injectMApplication is called on
   * it.
   */
  public static AudioSubjectPresenter newAudioSubjectPresenter(AudioSubjectContract.Model model,
      AudioSubjectContract.View rootView) {
    return new AudioSubjectPresenter(model, rootView);
  }
}
