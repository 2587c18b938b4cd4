/*
 * Stand-in for the Unity Ads banner (an ad service, not served here and not rebuilt): a banner that
 * never gets an ad; load() tells its listener that nothing was filled. Only the members the app calls.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("NO_FILL", "No ads are served here"));
            }
        });
    }

    /** The banner tells its listener nothing more once destroyed. */
    public void destroy() {
        listener = null;
    }

    public String getPlacementId() {
        return placementId;
    }
}
