package com.garlevel.tools.OKU;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer of an OKHttpUtils request, on the main thread: onReturn with the body read into T
 * (null when the body is not T's JSON), onFailure when no answer came.
 */
public abstract class BeanCallBack2<T> {

	public abstract void onReturn(T bean);

	public abstract void onFailure();

	/** T, as the subclass names it. */
	Type beanType() {
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
