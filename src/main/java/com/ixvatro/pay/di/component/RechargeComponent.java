/*
 * Dagger component for RechargeActivity in activity scope, depending on AppComponent and
 * installing RechargeModule. Its Builder must receive the view, bound as an instance, and the
 * AppComponent before build, and inject then fills the activity's fields.
 */
package com.ixvatro.pay.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.pay.di.module.RechargeModule;
import com.ixvatro.pay.mvp.contract.RechargeContract;
import com.ixvatro.pay.mvp.ui.activity.RechargeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = RechargeModule.class, dependencies = AppComponent.class)
public interface RechargeComponent {
    void inject(RechargeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RechargeContract.View view);

        Builder appComponent(AppComponent appComponent);

        RechargeComponent build();
    }
}
