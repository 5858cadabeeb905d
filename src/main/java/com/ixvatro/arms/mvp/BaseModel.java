package com.ixvatro.arms.mvp;

import com.ixvatro.arms.integration.IRepositoryManager;

/**
 * A model that reaches the network and the request cache through the repository manager.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
