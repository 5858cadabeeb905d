/*
 * Activity-scoped Dagger component for RedPackageActivity, built on AppComponent with
 * RedPackageModule. The Builder needs both the view, bound directly as an instance, and the
 * AppComponent before build succeeds, and inject then supplies the activity's dependencies.
 */
package com.ixvatro.pay.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.pay.di.module.RedPackageModule;
import com.ixvatro.pay.mvp.contract.RedPackageContract;
import com.ixvatro.pay.mvp.ui.activity.RedPackageActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = RedPackageModule.class, dependencies = AppComponent.class)
public interface RedPackageComponent {
    void inject(RedPackageActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RedPackageContract.View view);

        Builder appComponent(AppComponent appComponent);

        RedPackageComponent build();
    }
}
