package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.ReCommendModule;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.ui.fragment.ReCommendFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入推荐新闻组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = ReCommendModule.class)
public interface ReCommendComponent {
    void inject(ReCommendFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ReCommendComponent.Builder view(ReCommendContract.View view);

        ReCommendComponent.Builder appComponent(AppComponent appComponent);

        ReCommendComponent build();
    }
}
