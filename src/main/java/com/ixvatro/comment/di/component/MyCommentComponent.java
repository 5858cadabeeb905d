package com.ixvatro.comment.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.comment.di.module.MyCommentModule;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.comment.mvp.ui.fragment.MyCommentFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MyCommentModule.class)
public interface MyCommentComponent {

    void inject(MyCommentFragment myCommentFragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MyCommentComponent.Builder view(MyCommentContract.View view);

        MyCommentComponent.Builder appComponent(AppComponent appComponent);

        MyCommentComponent build();
    }
}
