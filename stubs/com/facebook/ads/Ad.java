package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad: a marker interface. */
public interface Ad {
}
