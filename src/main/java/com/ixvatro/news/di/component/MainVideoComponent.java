package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.MainVideoModule;
import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.ui.fragment.MainVideoFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入小视频组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = MainVideoModule.class)
public interface MainVideoComponent {
    void inject(MainVideoFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MainVideoComponent.Builder view(MainVideoContract.View view);

        MainVideoComponent.Builder appComponent(AppComponent appComponent);

        MainVideoComponent build();
    }
}
