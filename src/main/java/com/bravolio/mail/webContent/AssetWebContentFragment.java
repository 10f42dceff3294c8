/*
 * Shows a local web page for an asset folder in a WebView. onCreateView inflates the layout, binds
 * the view, reads the folder argument and injects dependencies, in that order, since the link
 * handling and URL building below need all of them. Clicked links never load inside the WebView:
 * the injected LinkHandler is asked first, then mailto links open the compose screen and anything
 * else becomes an ACTION_VIEW intent. The page URL comes from LocalizedAssets, built from the
 * asset manager, a device id and the folder.
 */
package com.bravolio.mail.webContent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;
import app.mail.UserAgentSource;
import app.util.LocalizedAssets;
import app.util.UriUtils;

public class AssetWebContentFragment extends Fragment {
  String folder;

  UserAgentSource urlProvider;

  AssetManager assetManager;

  LinkHandler linkHandler;

  protected org.greenrobot.eventbus.EventBus eventBus;

  @BindView(R.id.web_view)
  WebView webView;

  View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_web_content, null);
    ButterKnife.bind(this, rootView);
    AssetWebContentFragmentBuilder.injectArguments(this);

    ServiceLocator.getInstance().injectAssetWebContentFragment(this);

    webView.setWebViewClient(new WebViewClient() {
      // Returns true on every path, so the WebView itself never follows a link, and a missing
      // target app shows a toast instead of crashing.
      private boolean handleUri(Uri uri) {
        if (linkHandler.shouldHandle(uri, getActivity().getFragmentManager())) {
          return true;
        }

        final Intent intent;
        if (UriUtils.isMailto(uri)) {
          intent = new Intent(getContext(), ComposeActivity.class);
          intent.putExtra("EXTRA_TO", UriUtils.getSchemeSpecificPart(uri));
        } else {
          intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        try {
          startActivity(intent);
        } catch(ActivityNotFoundException e) {
          Toast.makeText(getContext(), R.string.open_attachment_error, Toast.LENGTH_LONG).show();
        }

        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUri(Uri.parse(url));
      }
    });

    String deviceId = urlProvider.getDeviceId();
    String imagePageUrl = LocalizedAssets.buildLocalizedPageUrl(assetManager, deviceId, folder);
    webView.loadUrl(imagePageUrl);

    return rootView;
  }
}
