package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.gov.di.module.GovStepSubmitResultModule;
import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;
import com.ixvatro.gov.mvp.ui.activity.GovStepSubmitResultActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GovStepSubmitResultModule.class, dependencies = AppComponent.class)
public interface GovStepSubmitResultComponent {
    void inject(GovStepSubmitResultActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovStepSubmitResultComponent.Builder view(GovStepSubmitResultContract.View view);

        GovStepSubmitResultComponent.Builder appComponent(AppComponent appComponent);

        GovStepSubmitResultComponent build();
    }
}
