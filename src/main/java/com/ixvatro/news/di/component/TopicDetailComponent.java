package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.TopicDetailModule;
import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.ui.activity.TopicDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入专题详情组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = TopicDetailModule.class)
public interface TopicDetailComponent {
    void inject(TopicDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        TopicDetailComponent.Builder view(TopicDetailContract.View view);

        TopicDetailComponent.Builder appComponent(AppComponent appComponent);

        TopicDetailComponent build();
    }
}
