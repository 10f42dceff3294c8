package app.compose;

import android.content.Context;

/**
 * WebView variant for mail overviews: fits content, without zoom controls or scroll bars.
 */
public class MailOverviewView extends MailBodyView {

    public MailOverviewView(Context context) {
        super(context);
        configureSettings();
    }

    @Override
    public void configureSettings() {
        super.configureSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        setHorizontalScrollBarEnabled( false );
        setVerticalScrollBarEnabled( false );
        setWebViewClient( new MailWebViewClient() );
    }

}
