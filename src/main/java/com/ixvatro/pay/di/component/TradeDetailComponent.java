/*
 * Activity-scoped Dagger component serving TradeDetailActivity, depending on AppComponent and
 * installing TradeDetailModule. The Builder requires the view, bound as an instance, and the
 * AppComponent before build, and inject fills the activity's fields from that graph.
 */
package com.ixvatro.pay.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.pay.di.module.TradeDetailModule;
import com.ixvatro.pay.mvp.contract.TradeDetailContract;
import com.ixvatro.pay.mvp.ui.activity.TradeDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TradeDetailModule.class, dependencies = AppComponent.class)
public interface TradeDetailComponent {
    void inject(TradeDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(TradeDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        TradeDetailComponent build();
    }
}
