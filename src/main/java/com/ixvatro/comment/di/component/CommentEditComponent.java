package com.ixvatro.comment.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.comment.di.module.CommentEditModule;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CommentEditModule.class)
public interface CommentEditComponent {

    void inject(CommentEditActivity commentEditActivity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CommentEditComponent.Builder view(CommentEditContract.View view);

        CommentEditComponent.Builder appComponent(AppComponent appComponent);

        CommentEditComponent build();
    }
}
