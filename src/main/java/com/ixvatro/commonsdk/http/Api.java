package com.ixvatro.commonsdk.http;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RequestApi;
import com.ixvatro.arms.utils.ArmsUtils;

import io.reactivex.Observable;

public class Api {

    /**
     * 获取默认的接口实现类使用
     *
     * @param service Retrofit 接口
     * @param <T>     泛型
     * @return 返回 Retrofit 对 Service 的新生的实现类
     */
    public static <T> T getDefault(Class<T> service) {
        // Needs the application context to have been set; the service comes from the app
        // component's repository manager.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext());
        return appComponent.repositoryManager().obtainRetrofitService(service);
    }


    /**
     * 获取用做缓存的接口服务
     *
     * @param observable 请求
     * @param cacheMode  缓存模式
     * @param cacheKey   缓存键
     * @param <T>        泛型
     * @return 返回 {@link RequestApi}
     */
    public static <T> RequestApi obtainCacheService(Observable<T> observable, int cacheMode, String cacheKey) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext());
        return appComponent.repositoryManager().obtainCacheService(observable,cacheMode,cacheKey);
    }
}
