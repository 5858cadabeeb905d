/*
 * Reports its Type by passing the runtime class, usually a subclass that fixes T, to
 * Utils.findNeedClass.
 */
package com.ixvatro.arms.rxcache.callback;

import com.ixvatro.arms.rxcache.utils.Utils;

import java.lang.reflect.Type;

/**
 * description:type同Gson(源码中-TypeToken.java)
 */
public class CacheTypeToken<T> implements IType<T> {
    @Override
    public Type getType() {
        Type fullType = Utils.findNeedClass(getClass());
        return fullType;
    }
}
