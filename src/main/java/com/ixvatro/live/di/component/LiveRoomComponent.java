package com.ixvatro.live.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 直播详情页组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface LiveRoomComponent {
    void inject(LiveRoomActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LiveRoomComponent.Builder view(LiveRoomContract.View view);

        LiveRoomComponent.Builder appComponent(AppComponent appComponent);

        LiveRoomComponent build();
    }
}
