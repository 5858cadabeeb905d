/*
 * Declares the fragment-scoped injector for FlyListFragment, built on AppComponent and
 * FlyListModule; its builder binds the view as an instance and takes the AppComponent dependency,
 * both required before build.
 */
package com.ixvatro.fly.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.fly.di.module.FlyListModule;
import com.ixvatro.fly.mvp.contract.FlyListContract;
import com.ixvatro.fly.mvp.ui.fragment.FlyListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = FlyListModule.class, dependencies = AppComponent.class)
public interface FlyListComponent {
    void inject(FlyListFragment homeFragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(FlyListContract.View view);

        Builder appComponent(AppComponent appComponent);

        FlyListComponent build();
    }
}
