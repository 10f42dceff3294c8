/*
 * Shows native ads as recycler items, with one AdItem per adapter position holding its ad view,
 * load state and visibility flags. Binding a holder finds or creates that position's item, moves
 * it onto the holder's view and may start a request. performRequest hands a request to loadAd,
 * whose AdLoader callbacks build an app-install or content view, swap it into the container and
 * schedule a refresh on the handler. That refresh runs only while the item is visible and resumed;
 * otherwise it sets needsRefresh, which the next bind or onResume consumes.
 */
package app.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdRecyclerDelegate;
import app.di.ServiceLocator;
import app.log.TimberLogger;
import app.text.title.TitleCaser;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Base class for delegates that show {@link UnifiedNativeAdView}s as recycler view items.
 * <p>
 * {@link #bindAdHolder(RecyclerView.ViewHolder, int)} associates an {@link AdItem} with the
 * {@link AdViewHolder} that corresponds to given position. The AdItem is created or updated,
 * marked as visible and resumed, and an ad is requested unless one is already pending,
 * loaded or failed.
 * <p>
 * Loaded and failed ads are refreshed after {@link #getRefreshDelay()}. A refresh that falls
 * while the item is not visible or paused is deferred until the item is bound or resumed again.
 * <p>
 * {@link #unbindAdHolder(RecyclerView.ViewHolder)} marks the item as no longer visible.
 */
public abstract class NativeAdAdapter extends AdRecyclerDelegate {

  /**
   * Load lifecycle of an AdItem; isAdInFlight counts AD_PENDING, READY and FAILED as in flight, so
   * a bind issues a new request only for INITIAL and REQUEST_PENDING items.
   */
  public enum AdState {
    INITIAL, REQUEST_PENDING, AD_PENDING, READY, FAILED
  }

  /**
   * Per-position state shared by binding, AdLoader callbacks and delayed refresh callbacks;
   * visible spans bind to unbind, and resumed is cleared by onPause.
   */
  public static class AdItem {
    UnifiedNativeAdView adView;
    ViewGroup container;
    AdLoader loader;
    boolean resumed, needsRefresh;
    boolean visible;
    AdState state = AdState.INITIAL;
    /**
     * Passed to AdLoader.Builder as the ad unit id, so each position loads from the unit
     * getItemKey returns.
     */
    String key;
    UnifiedNativeAd nativeAd;
  }


  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    int layout = getLayoutRes();
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    AdViewHolder holder = new AdViewHolder(view);
    // The declared layout height is kept so addHolder can restore it after ads were hidden and the
    // item collapsed to zero.
    holder.fixedHeight = view.getLayoutParams().height;
    // WRAP_CONTENT and MATCH_PARENT are rejected because a restored height must be a concrete
    // pixel size.
    checkFixedHeight(holder);
    return holder;
  }

  @Override
  public void addHolder(RecyclerView.ViewHolder holder) {
    boolean hide = isAdHidden();
    int height = holder.itemView.getLayoutParams().height;
    int fixedHeight = ((AdViewHolder) holder).fixedHeight;
    // For example, a 120 px holder becomes 0 while hidden and returns to 120 once isAdHidden turns
    // false.
    fixedHeight = hide ? 0 : fixedHeight;
    if (height != fixedHeight) holder.itemView.getLayoutParams().height = fixedHeight;
    if (!hide)
      super.addHolder(holder);
    else
      super.removeHolder(holder);
  }

  @Override
  public void unregisterTracker() {
    TimberLogger.log("onDestroy");
    super.unregisterTracker();
    // Removes every ad view and marks items invisible, so refresh callbacks still queued on the
    // handler only set needsRefresh.
    resetAll();
  }

  @Override
  public void removeHolder(RecyclerView.ViewHolder holder) {
    // While hidden, addHolder has already removed the holder, so it is not removed again.
    if (!isAdHidden()) super.removeHolder(holder);
  }

  @Override
  public void bindAdHolder(RecyclerView.ViewHolder holder, int position) {
    AdViewHolder aholder = (AdViewHolder) holder;
    // Finds or creates the position's item and moves it onto this holder's view before bindAdItem
    // re-adds any loaded ad view.
    AdItem item = getAdItem(aholder, position);
    bindAdItem(aholder, item);
    item.visible = true;//bind is called when android recycler wants the item to be visible
    item.resumed = true;//similar for the shown information
    TimberLogger.log(item.key + ": setup");
    // A READY item whose refresh fired while off screen has needsRefresh set and reloads here; a
    // READY item without it keeps its ad.
    if (item.needsRefresh || !isAdInFlight(item.state)) {
      item.needsRefresh = false;
      requestAd(item);
    }
  }

  /**
   * Should be called when ad item is about to be recycled.
   */
  @Override
  public void unbindAdHolder(RecyclerView.ViewHolder holder) {
    final AdViewHolder aholder = (AdViewHolder) holder;
    final AdItem item = aholder.adItem;
    // An item since bound to another holder's view belongs to that holder, so recycling this one
    // must not touch it.
    if (!Objects.equals(item.container, holder.itemView)) return;
    TimberLogger.log(item.key + ": teardown: " + item.adView);
    // Only a request that has not reached loadAd goes to the hook; loads already started keep
    // running.
    if (AdState.REQUEST_PENDING.equals(item.state)) onRequestCancelled(item);
    item.visible = false;
  }

  @Override
  public void onPause() {
    TimberLogger.log("onPause");
    for (AdItem item : getAdItems()) {
      if (item.visible) item.resumed = false;
    }
  }

  @Override
  public void onResume() {
    TimberLogger.log("onResume");
    for (AdItem item : getAdItems()) {
      // Reloads only items paused while visible whose refresh fell due meanwhile; an off-screen
      // item kept resumed true and waits for its next bind.
      if (!item.resumed && item.needsRefresh) {
        item.needsRefresh = false;
        requestAd(item);
      }
      item.resumed = true;
    }
  }

  /**
   * When true, holders collapse to zero height and are dropped from the base delegate.
   */
  protected abstract boolean isAdHidden();

  protected void onRequestCancelled(AdItem item) {
  }

  private AdItem bindAdItem(AdViewHolder holder, AdItem item) {
    attachIfNeeded(item);
    holder.adItem = item;
    return item;
  }

  private void checkFixedHeight(AdViewHolder holder) {
    int height = holder.fixedHeight;
    if (height == ViewGroup.LayoutParams.WRAP_CONTENT
            || height == ViewGroup.LayoutParams.MATCH_PARENT)
      throw new IllegalArgumentException("ad item height must have fixed height");
  }

  private String getInitials(UnifiedNativeAd ad) {
    return initialsProvider.capitalize(initialsBuffer, ad.getHeadline());
  }

  private boolean hasAdView(AdItem item) {
    return item.adView != null;
  }

  private boolean isAdViewAttached(AdItem item) {
    return item.container.indexOfChild(item.adView) != -1;
  }

  private boolean hasRequiredAssets(UnifiedNativeAd unifiedNativeAd) {
    // Both star rating and price must be present, because createAppInstallView reads both and
    // unboxes the rating.
    return !(unifiedNativeAd.getStarRating() == null || unifiedNativeAd.getPrice() == null);
  }

  private boolean isAdInFlight(AdState state) {
    return AdState.AD_PENDING.equals(state)
            || AdState.READY.equals(state) || AdState.FAILED.equals(state);
  }

  private void requestAd(final AdItem item) {
    performRequest(item, request -> loadAd(item, request));
  }

  private void loadAd(final AdItem item, final PublisherAdRequest request) {
    // Set before the loader starts, so a rebind before the callback does not request again.
    item.state = AdState.AD_PENDING;
    TimberLogger.log(item.key + ": loading ad...");
    AdLoader.Builder adBuilder = new AdLoader.Builder(context, item.key);
    adBuilder.forUnifiedNativeAd(unifiedNativeAd -> {
      item.state = AdState.READY;
      TimberLogger.log(item.key + ": unified ad loaded: " + unifiedNativeAd + ": " + unifiedNativeAd.getHeadline());
      UnifiedNativeAdView adView = hasRequiredAssets(unifiedNativeAd)
              ? createAppInstallView(unifiedNativeAd, item)
              : createContentView(unifiedNativeAd, item);
      setAdView(item, adView);
      // The previous ad is destroyed only after setAdView has removed its view.
      if (item.nativeAd != null) item.nativeAd.destroy();
      item.nativeAd = unifiedNativeAd;
      scheduleRefresh(item);
    });
    adBuilder.withAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        item.state = AdState.FAILED;
        TimberLogger.log(item.key + ": ad failed: " + errorCode);
        scheduleRefresh(item);
      }
    });
    adBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
    item.loader = adBuilder.build();
    item.loader.loadAd(request);
  }

  private UnifiedNativeAdView createAppInstallView(UnifiedNativeAd ad, AdItem item) {
    int layout = getAppInstallLayoutRes();
    // Inflated with the container for its layout params but not attached; setAdView or
    // attachIfNeeded adds it.
    UnifiedNativeAdView view = (UnifiedNativeAdView) LayoutInflater.from(context)
            .inflate(layout, item.container, false);
    TextView initialsView = view.findViewById(R.id.native_initials);
    ImageView logoView = view.findViewById(R.id.native_logo);
    NativeAd.Image logo = ad.getIcon();

    // Without an icon, headline initials take its spot; INVISIBLE keeps the hidden view's space so
    // the layout does not shift.
    if (logo != null) {
      logoView.setImageDrawable(logo.getDrawable());
      view.setIconView(logoView);
      logoView.setVisibility(View.VISIBLE);
      initialsView.setVisibility(View.INVISIBLE);
    } else {
      String initials = getInitials(ad);
      initialsView.setText(initials);
      logoView.setVisibility(View.INVISIBLE);
      initialsView.setVisibility(View.VISIBLE);
    }
    TextView headlineView = view.findViewById(R.id.native_headline);
    headlineView.setText(ad.getHeadline());
    view.setHeadlineView(headlineView);
    RatingBar ratingBar = view.findViewById(R.id.native_rating);
    // Non-null here because hasRequiredAssets checked it before this layout was chosen.
    ratingBar.setRating(ad.getStarRating().floatValue());
    view.setStarRatingView(ratingBar);
    TextView priceView = view.findViewById(R.id.native_price);
    priceView.setText(ad.getPrice());
    view.setPriceView(priceView);
    TextView bodyView = view.findViewById(R.id.native_body);
    bodyView.setText(ad.getBody());
    view.setBodyView(bodyView);
    Button ctaButton = view.findViewById(R.id.native_calltoaction);
    ctaButton.setText(ad.getCallToAction());
    view.setCallToActionView(ctaButton);
    view.setNativeAd(ad);
    return view;
  }

  private UnifiedNativeAdView createContentView(UnifiedNativeAd ad, AdItem item) {
    int layout = getContentLayoutRes();
    UnifiedNativeAdView view = (UnifiedNativeAdView) LayoutInflater.from(context)
            .inflate(layout, item.container, false);
    TextView initialsView = view.findViewById(R.id.native_initials);
    ImageView logoView = view.findViewById(R.id.native_logo);
    NativeAd.Image logo = ad.getIcon();
    if (logo != null) {
      logoView.setImageDrawable(logo.getDrawable());
      view.setIconView(logoView);
      logoView.setVisibility(View.VISIBLE);
      initialsView.setVisibility(View.INVISIBLE);
    } else {
      String initials = getInitials(ad);
      initialsView.setText(initials);
      logoView.setVisibility(View.INVISIBLE);
      initialsView.setVisibility(View.VISIBLE);
    }
    TextView headlineView = view.findViewById(R.id.native_headline);
    headlineView.setText(ad.getHeadline());
    view.setHeadlineView(headlineView);
    TextView bodyView = view.findViewById(R.id.native_body);
    bodyView.setText(ad.getBody());
    view.setBodyView(bodyView);
    Button ctaButton = view.findViewById(R.id.native_calltoaction);
    ctaButton.setText(ad.getCallToAction());
    view.setCallToActionView(ctaButton);
    view.setNativeAd(ad);
    return view;
  }

  private void animateIn(UnifiedNativeAdView adView) {
    YoYo.with(Techniques.FadeIn).playOn(adView);
  }

  private void setAdView(AdItem item, UnifiedNativeAdView adView) {
    // A replacement ad swaps in without animation once the old view leaves its parent; only an
    // item's first ad fades in.
    if (hasAdView(item)) {
      removeAdView(item);
    } else {
      animateIn(adView);
    }
    item.adView = adView;
    // An ad that loads while the item is off screen is stored and added by attachIfNeeded on the
    // next bind.
    if (item.visible) addAdView(item);
  }

  private void attachIfNeeded(AdItem item) {
    boolean hasAdView = hasAdView(item);
    boolean inTree = isAdViewAttached(item);
    if (hasAdView && !inTree) {
      addAdView(item);
    }
  }

  private void addAdView(AdItem item) {
    // Index 0 puts the ad view first in the container, the slot detachAdView checks.
    item.container.addView(item.adView, 0);
    TimberLogger.log("added adview: " + item.adView);
  }

  private void removeAdView(AdItem item) {
    // Removes from the actual parent, which can differ from item.container after the item moved to
    // another holder.
    if (item.adView != null && item.adView.getParent() != null) {
      ((ViewGroup) item.adView.getParent()).removeView(item.adView);
      TimberLogger.log("removed adview: " + item.adView);
    }
  }

  private void detachAdView(AdItem item) {
    // Clears an ad view that another item left at index 0 of a container this item has just taken
    // over.
    if (item.container.getChildAt(0) instanceof UnifiedNativeAdView) {
      item.container.removeViewAt(0);
    }
  }

  private void releaseAd(AdItem item) {
    if (hasAdView(item)) {
      removeAdView(item);
    }
    item.visible = false;
  }

  private void resetAll() {
    for (AdItem item : getAdItems()) releaseAd(item);
  }

  protected void performRequest(AdItem item, AdRequester requester) {
    requester.load(new PublisherAdRequest.Builder().build());
  }

  private void scheduleRefresh(AdItem item) {
    TimberLogger.log(item.key + ": scheduling refresh...");
    handler.postDelayed(() -> {
      // Deferred rather than dropped: needsRefresh is consumed by the next bind or by onResume.
      if (!item.visible || !item.resumed) {
        TimberLogger.log(item.key + ": needs refresh");
        item.needsRefresh = true;
      } else {
        requestAd(item);
      }
    }, getRefreshDelay());
  }

  private AdItem getAdItem(RecyclerView.ViewHolder holder, int position) {
    // Items are keyed by adapter position, so one AdItem and its ad persist for a position across
    // holders.
    AdItem item = items.get(position);
    if (item == null) {
      item = createAdItem();
      item.key = getItemKey(position);
      items.put(position, item);
      item.container = (ViewGroup) holder.itemView;
      TimberLogger.log("ad item created: contentGroup: " + item.container);
    } else if (!Objects.equals(item.container, holder.itemView)) {
      TimberLogger.log("contentGroup changed: adItem: " + item.container + " : viewholder: " + holder.itemView);
      removeAdView(item);
      item.container = (ViewGroup) holder.itemView;
      detachAdView(item);
    }
    return item;
  }

  Map<Integer, AdItem> items = new HashMap<>();

  Context context;
  TitleCaser initialsProvider;
  StringBuffer initialsBuffer = new StringBuffer();

  private Collection<AdItem> getAdItems() {
    return items.values();
  }

  protected int getAppInstallLayoutRes() {
    return R.layout.view_item_ad_native_app;
  }

  protected int getContentLayoutRes() {
    return R.layout.view_item_ad_native_content;
  }

  private int getLayoutRes() {
    return R.layout.view_item_ad;
  }

  protected abstract long getRefreshDelay();

  protected abstract String getItemKey(int position);

  protected abstract AdItem createAdItem();

  public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View itemView) {
      super(itemView);
    }

    AdItem adItem;
    int fixedHeight;
  }

  Handler handler;

  {
    // Runs during construction, before any subclass constructor body, so injected fields and the
    // handler are ready there.
    ServiceLocator.getInstance().injectDialogTarget(this);
    // Bound to the constructing thread's Looper, so refresh callbacks run on that thread, which
    // must have a Looper.
    handler = new Handler();
  }

}
