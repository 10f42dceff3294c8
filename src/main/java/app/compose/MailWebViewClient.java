/*
 * Intercepts every navigation in the web view and opens it outside the view. mailto links start
 * ComposeActivity with the scheme-specific part as EXTRA_TO; any other URI goes out as
 * ACTION_VIEW. The request-based overload (Lollipop and later) and the string-based overload both
 * route to openExternally, which returns true in every case, so the WebView never loads a link
 * itself.
 */
package app.compose;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mobile.oxmail.R;

import app.util.UriUtils;

public class MailWebViewClient extends WebViewClient {

    private boolean openExternally(Uri uri, Context c) {
        Intent intent;

        if (UriUtils.isMailto(uri)) {
            intent = new Intent(c, ComposeActivity.class);
            intent.putExtra("EXTRA_TO", UriUtils.getSchemeSpecificPart(uri));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        // NEW_TASK lets startActivity succeed when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(c, R.string.open_attachment_error, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(c, R.string.detail_view_link_invalid, Toast.LENGTH_LONG).show();
        }

        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Context c = view.getContext();
        Uri uri = request.getUrl();

        return openExternally(uri, c);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context c = view.getContext();
        Uri uri = Uri.parse(url);

        return openExternally(uri, c);
    }
}
