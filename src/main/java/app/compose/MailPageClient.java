/*
 * Waits for the page to finish loading, then forwards the stored mail data to the draft view. In
 * edit mode it passes the request id, attachment, three contact lists and true; otherwise only the
 * body data, with nulls and false. The short constructor leaves those extra fields null, so it
 * fits display mode.
 */
package app.compose;

import android.webkit.WebView;

import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.BaseMailFragment;

import java.util.List;

/**
 * WebView client that hands the mail data to the draft view once the page has loaded.
 */
public class MailPageClient extends MailWebViewClient {
    private BaseMailFragment fragment;
    private ComposeDraftView host;
    private MailBodyDto mailData;
    private MailBodyView.DisplayMode displayMode;
    private MailDto attachment;
    private List<MailContactDto> listA;
    private List<MailContactDto> listB;
    private List<MailContactDto> listC;
    private Integer requestId;

    public MailPageClient(BaseMailFragment fragment, ComposeDraftView host, MailBodyDto mailData, MailBodyView.DisplayMode displayMode) {
        this.fragment = fragment;
        this.host = host;
        this.mailData = mailData;
        this.displayMode = displayMode;
    }

    public MailPageClient(BaseMailFragment fragment, ComposeDraftView host, Integer requestId, MailBodyDto mailData, MailDto attachment,
                          List<MailContactDto> listA, List<MailContactDto> listB, List<MailContactDto> listC, MailBodyView.DisplayMode displayMode) {
        this.fragment = fragment;
        this.host = host;
        this.mailData = mailData;
        this.displayMode = displayMode;
        this.attachment = attachment;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
        this.requestId = requestId;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Delivery is skipped when the fragment has no activity or is no longer added, so a late
        // page load does not reach a detached screen.
        if(fragment.getActivity() != null && fragment.isAdded()) {
            if(MailBodyView.DisplayMode.EDIT == displayMode){
                host.sendMessage(requestId, mailData, attachment, listA, listB, listC, true);
            } else {
                host.sendMessage(null, mailData, null, null, null, null, false);
            }
        }
    }

}
