package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.gov.di.module.GovMoreOrgModule;
import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;
import com.ixvatro.gov.mvp.ui.activity.GovMoreOrgActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GovMoreOrgModule.class, dependencies = AppComponent.class)
public interface GovMoreOrgComponent {
    void inject(GovMoreOrgActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovMoreOrgComponent.Builder view(GovMoreOrgContract.View view);

        GovMoreOrgComponent.Builder appComponent(AppComponent appComponent);

        GovMoreOrgComponent build();
    }
}
