package com.ixvatro.arms.rxcache.exception;

/**
 * A request asked for its cached answer and none is stored under its key.
 */
public class RxCacheNullException extends RuntimeException {
    public RxCacheNullException(String cacheKey) {
        super("no cached answer for key " + cacheKey);
    }
}
