package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.ServiceIndexModule;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.ui.fragment.ServiceIndexFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入服务首页组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = ServiceIndexModule.class)
public interface ServiceIndexComponent {
    void inject(ServiceIndexFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ServiceIndexComponent.Builder view(ServiceIndexContract.View view);

        ServiceIndexComponent.Builder appComponent(AppComponent appComponent);

        ServiceIndexComponent build();
    }
}
