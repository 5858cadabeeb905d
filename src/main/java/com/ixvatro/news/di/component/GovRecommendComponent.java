package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.GovRecommendModule;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.news.mvp.ui.fragment.GovRecommendFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GovRecommendModule.class, dependencies = AppComponent.class)
public interface GovRecommendComponent {
    void inject(GovRecommendFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GovRecommendComponent.Builder view(GovRecommendContract.View view);

        GovRecommendComponent.Builder appComponent(AppComponent appComponent);

        GovRecommendComponent build();
    }
}
