package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.ExchangeItemRecordsModule;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.ui.fragment.ExchangeItemRecordsFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ExchangeItemRecordsModule.class, dependencies = AppComponent.class)
public interface ExchangeItemRecordsComponent {
    void inject(ExchangeItemRecordsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ExchangeItemRecordsContract.View view);

        Builder appComponent(AppComponent appComponent);

        ExchangeItemRecordsComponent build();
    }
}
