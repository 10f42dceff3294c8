package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads is not served
 * by Maven Central in a version that still has it). Holds only the members the app calls and
 * loads no ad: every load reports a failure (no fill) to the listener.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
