package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.AskEditStep1Module;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.ui.activity.AskEditStep1Activity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政编辑第一步组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = AskEditStep1Module.class)
public interface AskEditStep1Component {
    void inject(AskEditStep1Activity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskEditStep1Component.Builder view(AskEditStep1Contract.View view);

        AskEditStep1Component.Builder appComponent(AppComponent appComponent);

        AskEditStep1Component build();
    }
}
