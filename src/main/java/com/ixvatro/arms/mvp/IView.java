package com.ixvatro.arms.mvp;

import android.support.annotation.NonNull;

/**
 * The view side of a screen's MVP contract: what a presenter may ask of its view.
 */
public interface IView {

    /**
     * Shows the view's loading state.
     */
    default void showLoading() {
    }

    /**
     * Hides the view's loading state.
     */
    default void hideLoading() {
    }

    /**
     * Shows a message to the user.
     */
    void showMessage(@NonNull String message);
}
