package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.AskProgressModule;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.ui.activity.AskProgressActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政办理进度组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = AskProgressModule.class)
public interface AskProgressComponent {
    void inject(AskProgressActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskProgressComponent.Builder view(AskProgressContract.View view);

        AskProgressComponent.Builder appComponent(AppComponent appComponent);

        AskProgressComponent build();
    }
}
