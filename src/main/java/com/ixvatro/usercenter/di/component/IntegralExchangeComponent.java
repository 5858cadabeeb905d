package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.IntegralExchangeModule;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralExchangeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = IntegralExchangeModule.class, dependencies = AppComponent.class)
public interface IntegralExchangeComponent {
    void inject(IntegralExchangeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(IntegralExchangeContract.View view);

        Builder appComponent(AppComponent appComponent);

        IntegralExchangeComponent build();
    }
}
