package com.ixvatro.mine.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.mine.di.module.NewsbiaoLiaoModule;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;
import com.ixvatro.mine.mvp.ui.activity.NewsbiaoLiaoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = NewsbiaoLiaoModule.class)
public interface NewsbiaoLiaoComponent {
    void inject(NewsbiaoLiaoActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewsbiaoLiaoContract.View view);

        Builder appComponent(AppComponent appComponent);

        NewsbiaoLiaoComponent build();
    }
}
