package com.ixvatro.arms.mvp;

/**
 * A presenter, started when injected and destroyed with its view.
 */
public interface IPresenter {

    void onStart();

    /**
     * Called from the view's onDestroy: drops what the presenter holds.
     */
    void onDestroy();
}
