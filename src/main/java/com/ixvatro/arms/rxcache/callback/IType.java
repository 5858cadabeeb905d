package com.ixvatro.arms.rxcache.callback;

import java.lang.reflect.Type;

/**
 * Gives the type an answer is read back as from the cache.
 */
public interface IType<T> {
    Type getType();
}
