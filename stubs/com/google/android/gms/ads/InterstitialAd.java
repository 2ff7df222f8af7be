package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob interstitial: there is no network, so it never loads and never calls its listener. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Load request: ignored (no failure callback either, since callers reload on failure). */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Always false. */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so nothing happens. */
    public void show() {
    }
}
