package com.ixvatro.gov.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.gov.di.module.MyGovSubModule;
import com.ixvatro.gov.mvp.contract.MyGovSubContract;
import com.ixvatro.gov.mvp.ui.fragment.MyGovSubFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MyGovSubModule.class, dependencies = AppComponent.class)
public interface MyGovSubComponent {
    void inject(MyGovSubFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MyGovSubComponent.Builder view(MyGovSubContract.View view);

        MyGovSubComponent.Builder appComponent(AppComponent appComponent);

        MyGovSubComponent build();
    }
}
