package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob native ad loader: a load reports, later on the main thread, a network
 * failure (code 2) to the ad listener, or hands over the ad given by {@link #serveForTest}.
 */
public class AdLoader {
    private static com.google.android.gms.ads.formats.UnifiedNativeAd served;
    private final com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** For tests only: the next loads hand over this ad; null makes them fail again. */
    public static void serveForTest(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        served = ad;
    }

    /** Load: posts the outcome to the main looper. */
    public void loadAd(AdRequest request) {
        final com.google.android.gms.ads.formats.UnifiedNativeAd ad = served;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                nativeListener.onUnifiedNativeAdLoaded(ad);
            } else {
                // AdMob works without an ad listener; here a missing one throws on the main
                // thread, since it is called without a null check.
                adListener.onAdFailedToLoad(2);
            }
        });
    }

    /** Builder of a native ad loader. */
    public static class Builder {
        private com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(com.google.android.gms.ads.formats.NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
