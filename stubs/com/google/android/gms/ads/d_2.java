package com.google.android.gms.ads;

/** Stand-in for the AdMob ad request: carries nothing. */
public class d_2 {
    private d_2() {
    }

    /** Builder of an ad request. */
    public static class a_2 {
        public d_2 d() {
            return new d_2();
        }
    }
}
