/*
 * Stand-in for the Unity Ads banner (an ad service, not served here and not rebuilt): a banner that
 * never gets an ad; load() tells its listener that nothing was filled. Only the members the app calls.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorCode;
    public final String errorMessage;

    public BannerErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
