package app.ads.doubleclick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdFooterPresenter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.common.collect.Iterables;
import com.bravolio.mobile.oxmail.R;

import java.util.List;

import timber.log.Timber;

public abstract class DoubleClickAdFooter extends AdFooterPresenter {

    Context context;
    private List<String> blockedWords;

    private AdSize adSize;
    private PublisherAdView adView;

    /**
     * Starts at width and height 0; only setHeight() can change the height afterwards.
     */
    protected DoubleClickAdFooter() {
        super(0, 0);
    }

    @Override
    public View createView(Context context, ViewGroup container, String query) {

        int layoutId = getLayoutId();
        // Inflated before the blocked-query check, so a blocked query still inflates and discards
        // the layout; the layout root must be a ViewGroup.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, container, false);

        boolean shouldShow = shouldShow(query);
        if (! shouldShow) {
            return null;
        }

        // Each call replaces adView, and onResume() loads into the most recent one.
        adView = new PublisherAdView(context);
        adView.setAdSizes(adSize);

        String adUnitId = getAdUnitId();
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                DoubleClickAdFooter.this.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                DoubleClickAdFooter.this.onAdFailed(i);
            }
        });

        root.addView(adView);

        return root;
    }

    @Override
    public boolean shouldShow(String query) {
        return !isBlocked(query);
    }

    @Override
    public void onResume() {

        // createView() must have run first, since loadRequest dereferences adView.
        requestAd(new AdRequester() {
            @Override
            public void load(PublisherAdRequest request) {
                DoubleClickAdFooter.this.loadRequest(request);
            }
        });
    }

    @Override
    public void onPause() {
        /* no-op */
    }

    private void loadRequest(PublisherAdRequest adRequest) {

        adView.loadAd(adRequest);
    }

    /**
     * Null is never blocked. The whole trimmed query must equal a word, ignoring case: " Cheap
     * Flights " matches "cheap flights", "cheap flights now" does not.
     */
    protected boolean isBlocked(String query) {
        if (query == null) {
            return false;
        }

        String trimmed = query.trim();
        return Iterables.tryFind(blockedWords, word -> word.equalsIgnoreCase(trimmed)).isPresent();
    }

    /**
     * Builds a request with no extra settings; override to change the request before it reaches
     * the listener.
     */
    protected void requestAd(AdRequester listener) {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        listener.load(adRequest);
    }

    protected void onAdFailed(int errorCode) {
        Timber.v("ad failed to load: " + errorCode);
    }

    protected void onAdLoaded() {
        View view = this.adView;
        YoYo.with(Techniques.FadeIn).playOn(view);
        Timber.v("ad loaded");
    }

    protected abstract String getAdUnitId();

    protected int getLayoutId() {
        return R.layout.view_ad;
    }
}
