package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovMainContentModule;
import com.ixvatro.news.mvp.contract.GovMainContentContract;
import com.ixvatro.news.mvp.ui.fragment.GovMainContentFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovMainContentModule.class, dependencies = AppComponent.class)
public interface GovMainContentComponent {
    void inject(GovMainContentFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovMainContentComponent.Builder view(GovMainContentContract.View view);

        GovMainContentComponent.Builder appComponent(AppComponent appComponent);

        GovMainContentComponent build();
    }
}
