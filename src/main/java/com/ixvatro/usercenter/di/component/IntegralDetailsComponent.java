package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.IntegralDetailsModule;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.ui.activity.IntegralDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = IntegralDetailsModule.class, dependencies = AppComponent.class)
public interface IntegralDetailsComponent {
    void inject(IntegralDetailsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(IntegralDetailsContract.View view);

        Builder appComponent(AppComponent appComponent);

        IntegralDetailsComponent build();
    }
}
