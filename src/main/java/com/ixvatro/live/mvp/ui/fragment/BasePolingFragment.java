package com.ixvatro.live.mvp.ui.fragment;

import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseViewFragment;

/**
 * 轮询页面: startDelayPolling 之后每 getPolingTime 毫秒调一次 fetchData, 直到 stopPolling 或页面销毁.
 */
public abstract class BasePolingFragment<P extends IPresenter> extends BaseViewFragment<P> {

    private boolean polling;

    private final Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            if (!polling) {
                return;
            }
            fetchData();
            MainHandler.getInstance().postDelayed(this, getPolingTime());
        }
    };

    /**
     * 取新内容
     */
    public abstract void fetchData();

    /**
     * 轮询间隔, 毫秒
     */
    public abstract long getPolingTime();

    /**
     * 一个间隔之后开始轮询 (已在轮询时重新计时).
     */
    public void startDelayPolling() {
        stopPolling();
        polling = true;
        MainHandler.getInstance().postDelayed(pollingTask, getPolingTime());
    }

    public void stopPolling() {
        polling = false;
        MainHandler.getInstance().removeCallbacks(pollingTask);
    }

    public boolean isPolling() {
        return polling;
    }

    @Override
    public void onDestroyView() {
        stopPolling();
        super.onDestroyView();
    }
}
