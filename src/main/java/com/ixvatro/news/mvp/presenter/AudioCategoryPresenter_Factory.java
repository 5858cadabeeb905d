/*
 * Creates AudioCategoryPresenter objects for Dagger. get() obtains the model and view from their
 * providers, calls the constructor, and then sets the Application field through the members
 * injector. The static create builds a factory from three providers, and newAudioCategoryPresenter
 * constructs a presenter with no field injection.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.AudioCategoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioCategoryPresenter_Factory implements Factory<AudioCategoryPresenter> {
  private final Provider<AudioCategoryContract.Model> modelProvider;

  private final Provider<AudioCategoryContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AudioCategoryPresenter_Factory(Provider<AudioCategoryContract.Model> modelProvider,
      Provider<AudioCategoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AudioCategoryPresenter get() {
    AudioCategoryPresenter instance =
        new AudioCategoryPresenter(modelProvider.get(), rootViewProvider.get());
    // The Application is assigned only after construction, so the constructor cannot use
    // mApplication.
    AudioCategoryPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AudioCategoryPresenter_Factory create(
      Provider<AudioCategoryContract.Model> modelProvider,
      Provider<AudioCategoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AudioCategoryPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * A presenter built here has a null mApplication until injectMApplication is applied to it.
   */
  public static AudioCategoryPresenter newAudioCategoryPresenter(AudioCategoryContract.Model model,
      AudioCategoryContract.View rootView) {
    return new AudioCategoryPresenter(model, rootView);
  }
}
