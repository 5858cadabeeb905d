package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.gov.di.module.GovSelectModule;
import com.ixvatro.gov.mvp.contract.GovSelectContract;
import com.ixvatro.gov.mvp.ui.fragment.GovSelectFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovSelectModule.class, dependencies = AppComponent.class)
public interface GovSelectComponent {
    void inject(GovSelectFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovSelectComponent.Builder view(GovSelectContract.View view);

        GovSelectComponent.Builder appComponent(AppComponent appComponent);

        GovSelectComponent build();
    }
}
