package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.AskEditSuccessModule;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;
import com.ixvatro.ask.mvp.ui.activity.AskEditSuccessActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 提问提交成功组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = AskEditSuccessModule.class)
public interface AskEditSuccessComponent {
    void inject(AskEditSuccessActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskEditSuccessComponent.Builder view(AskEditSuccessContract.View view);

        AskEditSuccessComponent.Builder appComponent(AppComponent appComponent);

        AskEditSuccessComponent build();
    }
}
