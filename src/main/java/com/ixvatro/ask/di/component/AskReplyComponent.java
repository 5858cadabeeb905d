package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.AskReplyModule;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.ask.mvp.ui.activity.AskReplyActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政留言回复列表组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = AskReplyModule.class)
public interface AskReplyComponent {
    void inject(AskReplyActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskReplyComponent.Builder view(AskReplyContract.View view);

        AskReplyComponent.Builder appComponent(AppComponent appComponent);

        AskReplyComponent build();
    }
}
