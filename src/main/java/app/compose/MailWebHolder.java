/*
 * Builds a MailOverviewView on the application context, adds a body view and a footer view as
 * children 0 and 1, attaches a MailJsBridge, and starts loading the bridge's HTML page during
 * construction. Readiness needs both the page-finished callback and progress reaching 100, in
 * either order, and whichever comes last notifies the ReadyListener. After destroyView, the web
 * view and bridge are null, so the other methods can no longer be used.
 */
package app.compose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mobile.oxmail.R;

/**
 * Holds a preloaded mail WebView together with its JavaScript bridge.
 */
public class MailWebHolder {
    public static final int WEBVIEW_ID = 2067906001;

    private MailOverviewView webView;
    private MailJsBridge jsBridge;
    private boolean pageLoaded;
    private boolean progressComplete;
    private ReadyListener readyListener;

    public MailWebHolder() {
        OxMail application = OxMail.getInstance();
        LayoutInflater layoutInflater = LayoutInflater.from(application);

        webView = new MailOverviewView(application);
        webView.setId(WEBVIEW_ID);

        // Inflated against the WebView for layout params but added explicitly. The add order
        // matters because MailBodyView reads the body at index 0 and the footer at index 1.
        View mailView = layoutInflater.inflate(R.layout.view_mail, webView, false);
        webView.addView(mailView);
        View footerView = layoutInflater.inflate(R.layout.view_mail_footer, webView, false);
        webView.addView(footerView);

        // The WebViewClient this installs is replaced by pageClient in loadContent.
        webView.configureSettings();
        loadContent();
    }

    /**
     * Field initializers run before the constructor body, so both clients already exist when
     * loadContent installs them.
     */
    private WebViewClient pageClient = new MailWebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = true;
            notifyIfReady();
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressComplete = true;
                notifyIfReady();
            }
        }
    };

    private boolean isReady() {
        return pageLoaded && progressComplete;
    }

    private void notifyIfReady() {
        // Requests a redraw on each callback so onDraw aligns the footer. The listener fires again
        // whenever either callback repeats after both flags are set, and one set after that point
        // is not called until another callback arrives.
        webView.invalidate();
        if (isReady() && readyListener != null) {
            readyListener.onReady();
        }
    }

    private void loadContent() {
        // Add javascriptInterface
        if (jsBridge == null) {
            // Kept if already present; the user agent, interface name and page URL all come from
            // the bridge's string resources.
            jsBridge = new MailJsBridge(OxMail.getInstance());
        }
        webView.setUserAgent(jsBridge.getUserAgent());
        webView.addJavascriptInterface(jsBridge, jsBridge.getInterfaceIdentifier());
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(jsBridge.getHtmlSource());
    }

    public void evaluateScript(String script) {
        // The script's result is discarded, and a redraw is requested right after queuing it.
        webView.evaluateJavascript(script, jsBridge.getDummyCallback());
        webView.invalidate();
    }

    public MailJsBridge getJsBridge() {
        return jsBridge;
    }

    public MailOverviewView getWebView() {
        return webView;
    }

    public void destroyView() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
        webView = null;
        jsBridge = null;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setPresenter(ComposeView presenter) {
        this.webView.setPresenter(presenter);
    }

    public interface ReadyListener {

        void onReady();

    }
}
