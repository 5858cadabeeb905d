package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.gov.di.module.GovInfoListModule;
import com.ixvatro.gov.mvp.contract.GovInfoListContract;
import com.ixvatro.gov.mvp.ui.fragment.GovInfoListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovInfoListModule.class, dependencies = AppComponent.class)
public interface GovInfoListComponent {
    void inject(GovInfoListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovInfoListComponent.Builder view(GovInfoListContract.View view);

        GovInfoListComponent.Builder appComponent(AppComponent appComponent);

        GovInfoListComponent build();
    }
}
