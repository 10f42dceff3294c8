package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads is not served
 * by Maven Central in a version that still has it). Holds only the members the app calls and
 * loads no ad: every load reports a failure (no fill) to the listener.
 */
public final class AdRequest {
    /** The ad request succeeded but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }
}
