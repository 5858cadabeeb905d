package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.EditUserInfoModule;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.ui.activity.EditUserInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = EditUserInfoModule.class, dependencies = AppComponent.class)
public interface EditUserInfoComponent {
    void inject(EditUserInfoActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(EditUserInfoContract.View view);

        Builder appComponent(AppComponent appComponent);

        EditUserInfoComponent build();
    }
}
