package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.gov.di.module.GovStepReplyTypeModule;
import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;
import com.ixvatro.gov.mvp.ui.activity.GovStepReplyTypeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GovStepReplyTypeModule.class, dependencies = AppComponent.class)
public interface GovStepReplyTypeComponent {
    void inject(GovStepReplyTypeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovStepReplyTypeComponent.Builder view(GovStepReplyTypeContract.View view);

        GovStepReplyTypeComponent.Builder appComponent(AppComponent appComponent);

        GovStepReplyTypeComponent build();
    }
}
