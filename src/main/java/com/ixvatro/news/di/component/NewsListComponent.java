package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.NewsListModule;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.ui.fragment.NewsListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入新闻列表组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsListModule.class)
public interface NewsListComponent {
    void inject(NewsListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        NewsListComponent.Builder view(NewsListContract.View view);

        NewsListComponent.Builder appComponent(AppComponent appComponent);

        NewsListComponent build();
    }
}
