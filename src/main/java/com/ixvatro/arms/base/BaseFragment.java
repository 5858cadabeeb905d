package com.ixvatro.arms.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.integration.EventBusManager;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.utils.ArmsUtils;

import javax.inject.Inject;

/**
 * A fragment of the framework: when created it injects its presenter through
 * {@link #setupFragmentComponent}; it inflates {@link #getLayoutId()}, hands the view to
 * {@link #initView}, runs {@link #initData} once its activity is created, and destroys the
 * presenter with itself.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    @Inject
    @Nullable
    protected P mPresenter;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Whether the fragment receives events of the app's event bus.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * Injects the fragment's dependencies (its presenter) from the app's component.
     */
    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract int getLayoutId();

    /**
     * Binds the inflated layout's views.
     */
    public abstract void initView(View rootView);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Data handed to the fragment by its host.
     */
    public abstract void setData(@Nullable Object data);
}
