package com.ixvatro.detail.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.detail.di.module.BaseDetailModule;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.ui.activity.AudioDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.GalleryActivity;
import com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity;
import com.ixvatro.detail.mvp.ui.activity.topic.TopicCouponActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BaseDetailModule.class)
public interface BaseDetailComponent {

    void inject(NewsDetailActivity activity);

    void inject(GalleryActivity activity);

    void inject(TopicCouponActivity activity);

    void inject(AudioDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        BaseDetailComponent.Builder view(BaseDetailContract.View view);

        BaseDetailComponent.Builder appComponent(AppComponent appComponent);

        BaseDetailComponent build();
    }
}
