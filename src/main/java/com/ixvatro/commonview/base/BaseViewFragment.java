package com.ixvatro.commonview.base;

import android.support.annotation.NonNull;

import com.ixvatro.arms.base.BaseFragment;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.R;

/**
 * Root of the app's fragments (beside BaseViewActivity for screens).
 */
public abstract class BaseViewFragment<P extends IPresenter> extends BaseFragment<P> {

    /**
     * Whether the fragment's data should wait until it is first visible (pages of a pager).
     * The framework's BaseFragment loads data in onActivityCreated and does not ask yet.
     */
    public boolean needLazy() {
        return false;
    }

    /**
     * Shows the network error text (as BaseViewActivity does); the message is not shown.
     */
    public void showMessage(@NonNull String message) {
        if (getActivity() != null) {
            ToastUtils.showShort(getActivity(), getString(R.string.net_error_message));
        }
    }
}
