package com.ixvatro.arms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.EventBusManager;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.utils.ArmsUtils;

import javax.inject.Inject;

/**
 * A screen of the framework: at create it injects its presenter through
 * {@link #setupActivityComponent}, sets its layout, then runs {@link #initView} and
 * {@link #initData}; at destroy it destroys the presenter.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();

    @Inject
    @Nullable
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    /**
     * Whether the screen receives events of the app's event bus.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * Whether the screen hosts fragments; the framework's fragment lifecycle callbacks are
     * registered only for screens that do.
     */
    public boolean useFragment() {
        return true;
    }

    /**
     * Injects the screen's dependencies (its presenter) from the app's component.
     */
    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * The layout set as content; 0 for none.
     */
    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
