/*
 * Wires PaperSelectActivity to its presenter. A Builder collects an AppComponent and the
 * activity's view, and build() refuses to proceed unless both are set. initialize then chains
 * providers: the repository manager from the AppComponent feeds a single cached PaperSelectModel.
 * That model, the view and the Application feed a single cached PaperSelectPresenter. inject
 * writes that presenter into the activity's mPresenter field.
 */
package com.ixvatro.paper.di.component;

import android.app.Application;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.paper.mvp.contract.PaperSelectContract;
import com.ixvatro.paper.mvp.model.PaperSelectModel;
import com.ixvatro.paper.mvp.model.PaperSelectModel_Factory;
import com.ixvatro.paper.mvp.presenter.PaperSelectPresenter;
import com.ixvatro.paper.mvp.presenter.PaperSelectPresenter_Factory;
import com.ixvatro.paper.mvp.ui.activity.PaperSelectActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaperSelectComponent implements PaperSelectComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<PaperSelectModel> paperSelectModelProvider;

  private Provider<PaperSelectContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PaperSelectPresenter> paperSelectPresenterProvider;

  private DaggerPaperSelectComponent(Builder builder) {

    initialize(builder);
  }

  public static PaperSelectComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Holds the AppComponent and defers repositoryManager() until the model is first built.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // DoubleCheck keeps one PaperSelectModel per component instance no matter how often it is
    // requested.
    this.paperSelectModelProvider = DoubleCheck.provider(PaperSelectModel_Factory.create(repositoryManagerProvider));
    // The view instance passed to the builder is handed out unchanged on every request.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Memoized like the model, so injecting the same activity twice through this component reuses
    // one presenter.
    this.paperSelectPresenterProvider = DoubleCheck.provider(PaperSelectPresenter_Factory.create((Provider) paperSelectModelProvider, viewProvider, applicationProvider));
  }

  @Override
  public void inject(PaperSelectActivity activity) {
    injectPaperSelectActivity(activity);
  }

  private PaperSelectActivity injectPaperSelectActivity(PaperSelectActivity instance) {
    // Getting the presenter here triggers lazy creation of the model and the repository-manager
    // lookup on first use.
    BaseActivity_MembersInjector.injectMPresenter(instance, paperSelectPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements PaperSelectComponent.Builder {
    private AppComponent appComponent;

    private PaperSelectContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(PaperSelectContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PaperSelectComponent build() {
      // The setters already reject null arguments; this catches a builder on which a setter was
      // never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(PaperSelectContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaperSelectComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Fails fast with a NullPointerException if the AppComponent hands back null.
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
      // The Application is fetched from the AppComponent on every get(), not cached by this
      // provider.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
