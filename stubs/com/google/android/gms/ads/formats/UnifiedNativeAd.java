package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob unified native ad: a plain holder of its assets, built by tests. */
public class UnifiedNativeAd {
    private final String headline;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final String advertiser;

    public UnifiedNativeAd(String headline, String callToAction, NativeAd.Image icon, String advertiser) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.icon = icon;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Icon, may be null. */
    public NativeAd.Image getIcon() {
        return icon;
    }

    /** Advertiser, may be null. */
    public String getAdvertiser() {
        return advertiser;
    }

    /** Listener told when a native ad has loaded. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
