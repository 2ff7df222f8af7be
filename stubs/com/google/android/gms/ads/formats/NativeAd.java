package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for the AdMob native ad holder of {@link Image}, a native ad image. */
public class NativeAd {
    private NativeAd() {
    }

    /** A native ad image wrapping a drawable. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
