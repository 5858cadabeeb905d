// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode): the thread a subscriber is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** the main (UI) thread */
    MAIN,
    /** the thread that posted */
    POST,
    /** a background thread */
    ASYNC
}
