package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for the AdMob native ad holder of {@link b_3}, a native ad image. */
public class b_2 {
    private b_2() {
    }

    /** A native ad image wrapping a drawable. */
    public static class b_3 {
        private final Drawable drawable;

        public b_3(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }
}
