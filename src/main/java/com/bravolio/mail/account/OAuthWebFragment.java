/*
 * Runs an OAuth web flow in a WebView. onActivityCreated injects, builds an OAuthWebPresenterImpl
 * around this fragment, and uses the presenter's value as the user agent. It then installs both
 * clients and loads startUrl. Page titles go to presenter.setValue. Any URL for which
 * presenter.isValid returns true is kept from loading in the WebView. Through its OAuthCallback
 * methods, a received code finishes the activity with RESULT_OK, and a failure sets the activity
 * title.
 */
package com.bravolio.mail.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;

public class OAuthWebFragment extends Fragment implements OAuthCallback {

    @BindView(R.id.oauth_web) WebView webView;
    String startUrl;
    ValueHolder presenter;

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        ServiceLocator.getInstance().injectOAuthWebFragment(this);
        OAuthWebFragmentBuilder.injectArguments(this);
        presenter = new OAuthWebPresenterImpl(this);
        // Settings and clients are installed before loadUrl, so they apply to the very first page.
        configureSettings(presenter.getValue());
        setupWebViewClient();
        setupChromeClient();
        webView.loadUrl(startUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oauth_web, null, false);
        ButterKnife.bind(this, view);

        return view;
    }

    private void setupChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // configureSettings read the value only once, so titles stored later do not change
                // the user agent.
                presenter.setValue(title);
            }
        });
    }

    private void configureSettings(String userAgent) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString(userAgent);
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means this WebView does not load the URL itself; any other URL
                // gets the default handling.
                if (presenter.isValid(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onCodeReceived(String code) {
        Intent intent = new Intent();
        // The code string is parsed into a Uri and returned as the result intent's data.
        intent.setData(Uri.parse(code));
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    @Override
    public void onFailure(String error) {
        Activity activity = getActivity();
        // If getActivity() returns null the error is dropped; otherwise it becomes the activity title.
        if (activity == null) {
            return;
        }
        activity.setTitle(error);
    }
}
