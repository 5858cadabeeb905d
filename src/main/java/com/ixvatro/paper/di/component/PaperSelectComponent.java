/*
 * Declares the activity-scoped graph for choosing a paper, taking shared services from
 * AppComponent and the model binding from PaperSelectModule.
 */
package com.ixvatro.paper.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.paper.di.module.PaperSelectModule;
import com.ixvatro.paper.mvp.contract.PaperSelectContract;
import com.ixvatro.paper.mvp.ui.activity.PaperSelectActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = PaperSelectModule.class)
public interface PaperSelectComponent {
    /**
     * Supplies the activity's injectable fields, including its presenter.
     */
    void inject(PaperSelectActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound view becomes the PaperSelectContract.View dependency wherever the graph needs
         * one.
         */
        @BindsInstance
        Builder view(PaperSelectContract.View view);
        Builder appComponent(AppComponent appComponent);
        PaperSelectComponent build();
    }
}
