package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.ask.di.module.AskEditStep2Module;
import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;
import com.ixvatro.ask.mvp.ui.fragment.AskEditStep2Fragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政选择领域和分类组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AskEditStep2Module.class)
public interface AskEditStep2Component {
    void inject(AskEditStep2Fragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskEditStep2Component.Builder view(AskEditStep2Contract.View view);

        AskEditStep2Component.Builder appComponent(AppComponent appComponent);

        AskEditStep2Component build();
    }
}
