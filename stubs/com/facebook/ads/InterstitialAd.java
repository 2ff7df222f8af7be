package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's interstitial: there is no network, so it never loads and calls nothing. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /** Always false. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so nothing happens. */
    public void show() {
    }
}
