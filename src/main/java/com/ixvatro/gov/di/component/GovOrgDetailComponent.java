package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.gov.di.module.GovOrgDetailModule;
import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;
import com.ixvatro.gov.mvp.ui.activity.GovOrgDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GovOrgDetailModule.class, dependencies = AppComponent.class)
public interface GovOrgDetailComponent {
    void inject(GovOrgDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovOrgDetailComponent.Builder view(GovOrgDetailContract.View view);

        GovOrgDetailComponent.Builder appComponent(AppComponent appComponent);

        GovOrgDetailComponent build();
    }
}
