/*
 * Callback that receives a built ad request and starts loading with it.
 */
package app.ads.doubleclick;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public interface AdRequester {
  void load(PublisherAdRequest request);
}
