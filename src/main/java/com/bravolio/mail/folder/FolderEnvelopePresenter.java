/*
 * Presenter contract for a folder's envelopes: it binds FolderCounters items and supports envelope
 * actions, with attach, detach and startLoading controlling its link to a view.
 */
package com.bravolio.mail.folder;

import com.bravolio.mail.model.FolderCounters;

import app.mail.envelope.EnvelopePresenter;
import app.mail.sync.ItemBinder;
import app.state.LoadState;
import d.j.a.view.MailView;

public interface FolderEnvelopePresenter extends ItemBinder<FolderCounters>, EnvelopePresenter {

    void attach(FolderViewContract view, FolderCounters item);

    void detach();

    void startLoading();

    /**
     * View side of the pair; setPresenter takes a LoadState.
     */
    interface FolderViewContract extends MailView<FolderEnvelopePresenter> {

        void setPresenter(LoadState presenter);

    }

}
