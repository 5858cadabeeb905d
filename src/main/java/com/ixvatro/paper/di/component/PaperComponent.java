/*
 * Declares the fragment-scoped graph for the paper page, which depends on AppComponent for shared
 * services and on PaperModule for the model binding.
 */
package com.ixvatro.paper.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.paper.di.module.PaperModule;
import com.ixvatro.paper.mvp.contract.PaperContract;
import com.ixvatro.paper.mvp.ui.fragment.PaperFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * <p>注入报纸页组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class,modules = PaperModule.class)
public interface PaperComponent {
    /**
     * Fills the fragment's injectable fields, notably its presenter.
     */
    void inject(PaperFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view supplied here is what the presenter receives as its PaperContract.View.
         */
        @BindsInstance
        PaperComponent.Builder view(PaperContract.View view);
        PaperComponent.Builder appComponent(AppComponent appComponent);
        PaperComponent build();
    }
}
