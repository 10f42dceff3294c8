/*
 * Binds the fragment's webView field to the R.id.web_view view, failing if it is absent or of the
 * wrong type; unbind clears it again.
 */
package com.bravolio.mail.webContent;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class AssetWebContentFragment_ViewBinding implements Unbinder {

  private AssetWebContentFragment target;

  public AssetWebContentFragment_ViewBinding(AssetWebContentFragment target, View resourceBundle) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(resourceBundle, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AssetWebContentFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
  }
}
