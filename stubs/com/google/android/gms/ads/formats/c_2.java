package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob native ad options: carries nothing. */
public class c_2 {
    private c_2() {
    }

    /** Builder of native ad options. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
