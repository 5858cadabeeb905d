package com.ixvatro.usercenter.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.usercenter.di.module.MyPointsModule;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.ui.activity.MyPointsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MyPointsModule.class, dependencies = AppComponent.class)
public interface MyPointsComponent {
    void inject(MyPointsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MyPointsContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyPointsComponent build();
    }
}
