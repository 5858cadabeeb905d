package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.ExchangeResultsModule;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;
import com.ixvatro.usercenter.mvp.ui.activity.ExchangeResultsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ExchangeResultsModule.class, dependencies = AppComponent.class)
public interface ExchangeResultsComponent {
    void inject(ExchangeResultsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ExchangeResultsContract.View view);

        Builder appComponent(AppComponent appComponent);

        ExchangeResultsComponent build();
    }
}
