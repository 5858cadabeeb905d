package com.ixvatro.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per Activity component.
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface ActivityScope {
}
