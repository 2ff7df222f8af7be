package com.google.android.gms.ads;

/** Stand-in for the AdMob ad listener: every callback is empty; callers override what they need. */
public abstract class b_2 {
    /** Ad closed. */
    public void f() {
    }

    /** Ad failed to load. */
    public void g(int errorCode) {
    }

    public void i() {
    }

    public void j() {
    }

    public void k() {
    }
}
