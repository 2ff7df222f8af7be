package com.google.android.gms.ads;

/** Stand-in for the AdMob ad listener: every callback is empty; callers override what they need. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
