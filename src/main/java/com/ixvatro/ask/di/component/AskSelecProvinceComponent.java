package com.ixvatro.ask.di.component;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.ask.di.module.AskSelecProvinceModule;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.ui.fragment.AskSelecProvinceFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 问政选择省政府部门组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = AskSelecProvinceModule.class)
public interface AskSelecProvinceComponent {
    void inject(AskSelecProvinceFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AskSelecProvinceComponent.Builder view(AskSelecProvinceContract.View view);

        AskSelecProvinceComponent.Builder appComponent(AppComponent appComponent);

        AskSelecProvinceComponent build();
    }
}
