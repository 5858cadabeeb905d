package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.SearchModule;
import com.ixvatro.news.mvp.contract.SearchContract;
import com.ixvatro.news.mvp.ui.fragment.SearchFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入搜索组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SearchComponent.Builder view(SearchContract.View view);

        SearchComponent.Builder appComponent(AppComponent appComponent);

        SearchComponent build();
    }
}
