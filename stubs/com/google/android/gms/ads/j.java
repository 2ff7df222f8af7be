package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob interstitial: there is no network, so it never loads and never calls its listener. */
public class j {
    public j(Context context) {
    }

    public void f(String adUnitId) {
    }

    /** Load request: ignored (no failure callback either, since callers reload on failure). */
    public void c(d_2 request) {
    }

    public void d(b_2 listener) {
    }

    /** Is loaded: always false. */
    public boolean b() {
        return false;
    }

    /** Show: nothing is ever loaded, so nothing happens. */
    public void i() {
    }
}
