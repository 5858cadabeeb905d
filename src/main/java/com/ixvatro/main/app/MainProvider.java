/*
 * Registers a MainRouterProvider under the router path "/app/main/provider" so other modules can
 * look it up by path. Its init does no work, and doMethod returns null for any method name.
 */
package com.ixvatro.main.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.router.provider.MainRouterProvider;

import java.util.HashMap;

@Route(path = "/app/main/provider")
public class MainProvider implements MainRouterProvider {
    @Override
    public void init(Context context) {

    }


    @Override
    public Object doMethod(Context context, String methodName, HashMap<String, Object> params) {
        return null;
    }
}
