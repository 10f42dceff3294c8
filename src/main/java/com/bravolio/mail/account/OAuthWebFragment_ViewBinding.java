/*
 * ButterKnife binding that fills OAuthWebFragment's WebView, throwing if the id is missing, and
 * clears it on the first unbind; a second unbind throws IllegalStateException.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class OAuthWebFragment_ViewBinding implements Unbinder {
    private OAuthWebFragment target;

    public OAuthWebFragment_ViewBinding(OAuthWebFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.oauth_web, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        OAuthWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;
    }
}
