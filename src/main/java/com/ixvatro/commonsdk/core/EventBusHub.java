/*
 * Declares an empty interface with no constants or methods.
 */
package com.ixvatro.commonsdk.core;

public interface EventBusHub {
}
