package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.gov.di.module.GovStepReplyInfoModule;
import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;
import com.ixvatro.gov.mvp.ui.activity.GovStepReplyInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GovStepReplyInfoModule.class, dependencies = AppComponent.class)
public interface GovStepReplyInfoComponent {
    void inject(GovStepReplyInfoActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovStepReplyInfoComponent.Builder view(GovStepReplyInfoContract.View view);

        GovStepReplyInfoComponent.Builder appComponent(AppComponent appComponent);

        GovStepReplyInfoComponent build();
    }
}
