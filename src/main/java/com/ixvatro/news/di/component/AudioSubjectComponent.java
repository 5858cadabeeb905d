package com.ixvatro.news.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.news.di.module.AudioSubjectModule;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.ui.fragment.audio.AudioSubjectFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 注入音频专题组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AudioSubjectModule.class)
public interface AudioSubjectComponent {
    void inject(AudioSubjectFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AudioSubjectComponent.Builder view(AudioSubjectContract.View view);

        AudioSubjectComponent.Builder appComponent(AppComponent appComponent);

        AudioSubjectComponent build();
    }
}
