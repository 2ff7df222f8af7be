package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob native ad loader: a load reports, later on the main thread, a network
 * failure (code 2) to the ad listener, or hands over the ad given by {@link #serveForTest}.
 */
public class c_2 {
    private static com.google.android.gms.ads.formats.j served;
    private final com.google.android.gms.ads.formats.j.a_2 nativeListener;
    private final b_2 adListener;

    private c_2(com.google.android.gms.ads.formats.j.a_2 nativeListener, b_2 adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** For tests only: the next loads hand over this ad; null makes them fail again. */
    public static void serveForTest(com.google.android.gms.ads.formats.j ad) {
        served = ad;
    }

    /** Load: posts the outcome to the main looper. */
    public void a(d_2 request) {
        final com.google.android.gms.ads.formats.j ad = served;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                nativeListener.d(ad);
            } else {
                adListener.g(2);
            }
        });
    }

    /** Builder of a native ad loader. */
    public static class a_2 {
        private com.google.android.gms.ads.formats.j.a_2 nativeListener;
        private b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 e(com.google.android.gms.ads.formats.j.a_2 listener) {
            nativeListener = listener;
            return this;
        }

        public a_2 f(b_2 listener) {
            adListener = listener;
            return this;
        }

        public a_2 g(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        public c_2 a() {
            return new c_2(nativeListener, adListener);
        }
    }
}
