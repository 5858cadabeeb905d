package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.AudioCategoryModule;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioCategoryFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入听悦组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AudioCategoryModule.class)
public interface AudioCategoryComponent {
    void inject(AudioCategoryFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AudioCategoryComponent.Builder view(AudioCategoryContract.View view);

        AudioCategoryComponent.Builder appComponent(AppComponent appComponent);

        AudioCategoryComponent build();
    }
}
