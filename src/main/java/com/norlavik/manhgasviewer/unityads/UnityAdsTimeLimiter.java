package com.norlavik.manhgasviewer.unityads;

import java.util.concurrent.TimeUnit;

/**
 * How often a Unity ad may be shown: at most adsCount ads in each period.
 */
public class UnityAdsTimeLimiter {
    private final int adsCount;
    private final long periodMillis;

    public UnityAdsTimeLimiter(int adsCount, int period, TimeUnit unit) {
        this.adsCount = adsCount;
        this.periodMillis = unit.toMillis(period);
    }
}
