package com.bravolio.mail.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bravolio.mobile.oxmail.R;

public class OAuthWebFragment_ViewBinding implements Unbinder {
    /**
     * Binds the single WebView that E6 loads startUrl into.
     */
    public OAuthWebFragment_ViewBinding(OAuthWebFragment target, View source) {
        target.webView = c_2.d(source, R.id.oauth_web, "field 'webView'", WebView.class);
    }
}
