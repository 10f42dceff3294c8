package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NoFill;

/*
 * Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads is not served
 * by Maven Central in a version that still has it). Holds only the members the app calls and
 * loads no ad: every load reports a failure (no fill) to the listener.
 */
public class PublisherAdView extends FrameLayout {
    private AdListener listener;
    private AdSize[] adSizes;
    private String adUnitId;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads nothing: the listener hears onAdFailedToLoad(ERROR_CODE_NO_FILL). */
    public void loadAd(PublisherAdRequest request) {
        NoFill.report(listener);
    }
}
