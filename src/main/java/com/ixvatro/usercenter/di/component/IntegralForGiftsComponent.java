package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.IntegralForGiftsModule;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = IntegralForGiftsModule.class, dependencies = AppComponent.class)
public interface IntegralForGiftsComponent {
    void inject(IntegralForGiftsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(IntegralForGiftsContract.View view);

        Builder appComponent(AppComponent appComponent);

        IntegralForGiftsComponent build();
    }
}
