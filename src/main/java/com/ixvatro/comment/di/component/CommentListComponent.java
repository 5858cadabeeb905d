package com.ixvatro.comment.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.comment.di.module.CommentListModule;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.comment.mvp.ui.activity.CommentListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CommentListModule.class)
public interface CommentListComponent {

    void inject(CommentListActivity commentListActivity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CommentListComponent.Builder view(CommentListContract.View view);

        CommentListComponent.Builder appComponent(AppComponent appComponent);

        CommentListComponent build();
    }
}
