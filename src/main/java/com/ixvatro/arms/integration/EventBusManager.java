package com.ixvatro.arms.integration;

import java.lang.reflect.Method;

/**
 * Registers screens with the app's event bus (AndroidEventBus, org.simple.eventbus) when it
 * is on the class path; without it, registering does nothing.
 */
public final class EventBusManager {
    private static final String BUS_CLASS = "org.simple.eventbus.EventBus";
    private static final EventBusManager INSTANCE = new EventBusManager();

    private Object mBus;
    private Method mRegister;
    private Method mUnregister;
    private boolean mResolved;

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (resolve()) {
            invoke(mRegister, subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (resolve()) {
            invoke(mUnregister, subscriber);
        }
    }

    private synchronized boolean resolve() {
        if (!mResolved) {
            mResolved = true;
            try {
                Class<?> bus = Class.forName(BUS_CLASS);
                mBus = bus.getMethod("getDefault").invoke(null);
                mRegister = bus.getMethod("register", Object.class);
                mUnregister = bus.getMethod("unregister", Object.class);
            } catch (ReflectiveOperationException e) {
                mBus = null;
            }
        }
        return mBus != null;
    }

    private void invoke(Method method, Object subscriber) {
        try {
            method.invoke(mBus, subscriber);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("event bus " + method.getName() + " failed", e);
        }
    }
}
