package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.ask.di.module.MyAskListModule;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.ui.activity.MyAskListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 我的提问组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = MyAskListModule.class)
public interface MyAskListComponent {
    void inject(MyAskListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MyAskListComponent.Builder view(MyAskListContract.View view);

        MyAskListComponent.Builder appComponent(AppComponent appComponent);

        MyAskListComponent build();
    }
}
