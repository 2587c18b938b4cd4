/*
 * Stand-in for the Unity Ads banner (an ad service, not served here and not rebuilt): a banner that
 * never gets an ad; load() tells its listener that nothing was filled. Only the members the app calls.
 */
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    private final int width;
    private final int height;

    private UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize(320, 50);
    }
}
