package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.news.di.module.VideoListModule;
import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.ui.activity.VideoListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入视频列表组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = VideoListModule.class)
public interface VideoListComponent {
    void inject(VideoListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        VideoListComponent.Builder view(VideoListContract.View view);

        VideoListComponent.Builder appComponent(AppComponent appComponent);

        VideoListComponent build();
    }
}
