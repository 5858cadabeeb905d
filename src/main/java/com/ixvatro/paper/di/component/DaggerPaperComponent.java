/*
 * Assembles the dependency graph behind PaperFragment: it pulls the repository manager and the
 * Application from a supplied AppComponent, builds one PaperModel and one PaperPresenter per
 * component instance, and hands that presenter to the fragment. The Builder must receive both the
 * AppComponent and the view before build(), because initialize reads both when the constructor
 * runs. The fragment's view is bound as a plain instance. The model and presenter are cached
 * behind DoubleCheck providers.
 */
package com.ixvatro.paper.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.paper.mvp.contract.PaperContract;
import com.ixvatro.paper.mvp.model.PaperModel;
import com.ixvatro.paper.mvp.model.PaperModel_Factory;
import com.ixvatro.paper.mvp.presenter.PaperPresenter;
import com.ixvatro.paper.mvp.presenter.PaperPresenter_Factory;
import com.ixvatro.paper.mvp.ui.fragment.PaperFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaperComponent implements PaperComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<PaperModel> paperModelProvider;

  private Provider<PaperContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PaperPresenter> paperPresenterProvider;

  private DaggerPaperComponent(Builder builder) {

    initialize(builder);
  }

  public static PaperComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The AppComponent lookup is wrapped in a provider, so repositoryManager() is called only when
    // the model is first created, not here.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // DoubleCheck memoizes the factory, so every request within this component gets the same
    // PaperModel.
    this.paperModelProvider = DoubleCheck.provider(PaperModel_Factory.create(repositoryManagerProvider));
    // Wraps the exact view object given to the builder; no copy or new instance is made.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Also memoized, so repeated injections through one component share a single presenter and,
    // through it, the single model.
    this.paperPresenterProvider = DoubleCheck.provider(PaperPresenter_Factory.create((Provider) paperModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(PaperFragment fragment) {
    injectPaperFragment(fragment);
  }

  private PaperFragment injectPaperFragment(PaperFragment instance) {
    // The first get() builds the presenter, and with it the model, if they do not exist yet; the
    // result is written into the fragment's mPresenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, paperPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements PaperComponent.Builder {
    private AppComponent appComponent;

    private PaperContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(PaperContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PaperComponent build() {
      // Both setters reject null, so a null field here means the setter was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(PaperContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaperComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Evaluated on each get(); a null from the AppComponent fails with a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
