package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.LocalModule;
import com.ixvatro.news.mvp.contract.LocalContract;
import com.ixvatro.news.mvp.ui.fragment.LocalFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = LocalModule.class, dependencies = AppComponent.class)
public interface LocalComponent {
    void inject(LocalFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LocalComponent.Builder view(LocalContract.View view);

        LocalComponent.Builder appComponent(AppComponent appComponent);

        LocalComponent build();
    }
}
