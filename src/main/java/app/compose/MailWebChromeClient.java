/*
 * Saves the draft when the page reports full progress. The save runs only while the fragment is
 * added and has a root view. EDIT mode passes the stored draft id, mail and recipient lists with
 * true; every other mode passes only the body, with nulls and false. The shorter constructor
 * leaves mail, recipients and draftId null, which EDIT mode would pass on as they are.
 */
package app.compose;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.BaseMailFragment;

import java.util.List;

public class MailWebChromeClient extends WebChromeClient {

    private MailBodyDto body;
    private MailDto mail;
    private List<MailContactDto> to, cc, bcc;
    private MailBodyView.DisplayMode displayMode;
    private ComposeDraftView draftView;
    private BaseMailFragment fragment;
    private Integer draftId;

    public MailWebChromeClient(BaseMailFragment fragment, ComposeDraftView view, Integer drafId, MailBodyDto body, MailDto mail, List<MailContactDto> to, List<MailContactDto> cc, List<MailContactDto> bcc, MailBodyView.DisplayMode mode) {
        this.fragment = fragment;
        this.draftView = view;
        this.body = body;
        this.displayMode = mode;
        this.mail = mail;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.draftId = drafId;
    }

    public MailWebChromeClient(BaseMailFragment fragment, ComposeDraftView view, MailBodyDto body, MailBodyView.DisplayMode mode) {
        this.fragment = fragment;
        this.draftView = view;
        this.body = body;
        this.displayMode = mode;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Only a report of 100 triggers a save, and each such report triggers one.
        if (newProgress != 100) {
            return;
        }

        // Prevents saving into a fragment that has been detached or whose view is gone.
        if (fragment.rootView == null || !fragment.isAdded()) {
            return;
        }

        if (MailBodyView.DisplayMode.EDIT == displayMode) {
            draftView.saveDraft(draftId, body, mail, to, cc, bcc, true);
        } else {
            draftView.saveDraft(null, body, null, null, null, null, false);
        }
    }


}
