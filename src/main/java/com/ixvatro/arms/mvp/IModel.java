package com.ixvatro.arms.mvp;

/**
 * The data side of a screen's MVP contract.
 */
public interface IModel {

    /**
     * Called when the presenter that holds the model is destroyed.
     */
    void onDestroy();
}
