package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob native ad options: carries nothing. */
public class NativeAdOptions {
    private NativeAdOptions() {
    }

    /** Builder of native ad options. */
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
