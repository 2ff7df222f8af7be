package com.google.android.gms.ads;

/** Stand-in for the AdMob ad request: carries nothing. */
public class AdRequest {
    private AdRequest() {
    }

    /** Builder of an ad request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
