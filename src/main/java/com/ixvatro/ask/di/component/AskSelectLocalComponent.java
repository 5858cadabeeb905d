package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.ask.di.module.AskSelectLocalModule;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.ask.mvp.ui.fragment.AskSelectLocalFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政选择地方领导组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AskSelectLocalModule.class)
public interface AskSelectLocalComponent {
    void inject(AskSelectLocalFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskSelectLocalComponent.Builder view(AskSelectLocalContract.View view);

        AskSelectLocalComponent.Builder appComponent(AppComponent appComponent);

        AskSelectLocalComponent build();
    }
}
