package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob unified native ad: a plain holder of its assets, built by tests. */
public class j {
    private final String headline;
    private final String callToAction;
    private final b_2.b_3 icon;
    private final String advertiser;

    public j(String headline, String callToAction, b_2.b_3 icon, String advertiser) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.icon = icon;
        this.advertiser = advertiser;
    }

    public String d() {
        return headline;
    }

    public String c() {
        return callToAction;
    }

    /** Icon, may be null. */
    public b_2.b_3 e() {
        return icon;
    }

    /** Advertiser, may be null. */
    public String a() {
        return advertiser;
    }

    /** Listener told when a native ad has loaded. */
    public interface a_2 {
        void d(j nativeAd);
    }
}
