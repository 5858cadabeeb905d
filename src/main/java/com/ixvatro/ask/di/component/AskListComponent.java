package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.ask.di.module.AskListModule;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.ui.fragment.AskListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政列表组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AskListModule.class)
public interface AskListComponent {
    void inject(AskListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskListComponent.Builder view(AskListContract.View view);

        AskListComponent.Builder appComponent(AppComponent appComponent);

        AskListComponent build();
    }
}
