package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovDetailCategoryNewsModule;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;
import com.ixvatro.news.mvp.ui.fragment.GovDetailCategoryNewsFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovDetailCategoryNewsModule.class, dependencies = AppComponent.class)
public interface GovDetailCategoryNewsComponent {
    void inject(GovDetailCategoryNewsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovDetailCategoryNewsComponent.Builder view(GovDetailCategoryNewsContract.View view);

        GovDetailCategoryNewsComponent.Builder appComponent(AppComponent appComponent);

        GovDetailCategoryNewsComponent build();
    }
}
