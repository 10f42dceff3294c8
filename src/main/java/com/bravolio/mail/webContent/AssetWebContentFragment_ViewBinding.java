package com.bravolio.mail.webContent;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class AssetWebContentFragment_ViewBinding implements Unbinder {

  public AssetWebContentFragment_ViewBinding(AssetWebContentFragment target, View resourceBundle) {
    // Binds the web_view view from the inflated layout into the fragment's webView field.
    target.webView = Utils.findRequiredViewAsType(resourceBundle, R.id.web_view, "field 'webView'", WebView.class);
  }
}
