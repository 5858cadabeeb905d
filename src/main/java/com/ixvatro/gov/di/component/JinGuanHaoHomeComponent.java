package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.gov.di.module.GovModule;
import com.ixvatro.gov.mvp.contract.GovContract;
import com.ixvatro.gov.mvp.ui.activity.JinGuanHaoListActivity;
import com.ixvatro.gov.mvp.ui.fragment.RandomFiveGovFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovModule.class, dependencies = AppComponent.class)
public interface JinGuanHaoHomeComponent {
    void inject(JinGuanHaoListActivity activity);

    void inject(RandomFiveGovFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        JinGuanHaoHomeComponent.Builder view(GovContract.View view);

        JinGuanHaoHomeComponent.Builder appComponent(AppComponent appComponent);

        JinGuanHaoHomeComponent build();
    }
}
