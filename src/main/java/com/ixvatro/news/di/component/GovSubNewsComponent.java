package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovSubNewsModule;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.ui.fragment.GovSubNewsFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovSubNewsModule.class, dependencies = AppComponent.class)
public interface GovSubNewsComponent {
    void inject(GovSubNewsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovSubNewsComponent.Builder view(GovSubNewsContract.View view);

        GovSubNewsComponent.Builder appComponent(AppComponent appComponent);

        GovSubNewsComponent build();
    }
}
