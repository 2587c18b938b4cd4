/*
 * Keeps one process-wide deadline. isOpen is true until the wall clock passes it, openFor sets it
 * to now plus the duration, and close sets it to zero.
 */
package com.norlavik.manhgasviewer.rx.selfapi;

import java.util.concurrent.TimeUnit;

public final class BackendCircuitBreaker {
    private static volatile long openUntilMillis = 0L;

    private BackendCircuitBreaker() {}

    public static boolean isOpen() {
        return System.currentTimeMillis() < openUntilMillis;
    }

    public static void openFor(long duration, TimeUnit unit) {
        long openMs = unit.toMillis(duration);
        openUntilMillis = System.currentTimeMillis() + openMs;
    }

    public static void close() {
        openUntilMillis = 0L;
    }
}
