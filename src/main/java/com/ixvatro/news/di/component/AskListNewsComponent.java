package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.AskListNewsModule;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.ui.fragment.AskListNewsFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政频道组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AskListNewsModule.class)
public interface AskListNewsComponent {
    void inject(AskListNewsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskListNewsComponent.Builder view(AskListNewsContract.View view);

        AskListNewsComponent.Builder appComponent(AppComponent appComponent);

        AskListNewsComponent build();
    }
}
