package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.ChangeNickNameModule;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;
import com.ixvatro.usercenter.mvp.ui.activity.ChangeNickNameActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChangeNickNameModule.class, dependencies = AppComponent.class)
public interface ChangeNickNameComponent {
    void inject(ChangeNickNameActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ChangeNickNameContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChangeNickNameComponent build();
    }
}
