package com.ixvatro.arms.rxcache.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Utils {

    /**
     * The type argument an anonymous subclass gives its generic superclass, as in
     * {@code new CacheTypeToken<List<News>>() {}}: here {@code List<News>}. A class that gives none
     * is its own type.
     */
    public static Type findNeedClass(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
            if (args.length > 0) {
                return args[0];
            }
        }
        return cls;
    }
}
