package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.gov.di.module.GovInfoAllListModule;
import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;
import com.ixvatro.gov.mvp.ui.fragment.GovInfoAllListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovInfoAllListModule.class, dependencies = AppComponent.class)
public interface GovInfoAllListComponent {
    void inject(GovInfoAllListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovInfoAllListComponent.Builder view(GovInfoAllListContract.View view);

        GovInfoAllListComponent.Builder appComponent(AppComponent appComponent);

        GovInfoAllListComponent build();
    }
}
