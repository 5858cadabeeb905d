package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.LocalSelectModule;
import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.ui.activity.LocalSelectActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入地区选择组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = LocalSelectModule.class)
public interface LocalSelectComponent {
    void inject(LocalSelectActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LocalSelectComponent.Builder view(LocalSelectContract.View view);

        LocalSelectComponent.Builder appComponent(AppComponent appComponent);

        LocalSelectComponent build();
    }
}
