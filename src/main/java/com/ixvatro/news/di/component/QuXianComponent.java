package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.QuXianModule;
import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.ui.fragment.QuXianFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入区县圈组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = QuXianModule.class)
public interface QuXianComponent {
    void inject(QuXianFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        QuXianComponent.Builder view(QuXianContract.View view);

        QuXianComponent.Builder appComponent(AppComponent appComponent);

        QuXianComponent build();
    }
}
