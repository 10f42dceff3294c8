/*
 * Presenter contract for search rows. It combines item binding with action, envelope and list
 * callbacks, and adds nested listeners for row actions and selection changes. bindItemState
 * applies an item's state to a row, which SearchResultsAdapter calls right after bindItem.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.ActionCallback;
import com.bravolio.mail.action.list.ListCallback;

import app.mail.sync.ItemBinder;
import app.mail.envelope.EnvelopePresenter;
import d.j.a.view.MailView;

import java.util.List;

public interface SearchResultsPresenter extends ItemBinder<SearchItem>, ActionCallback, EnvelopePresenter, ListCallback<SearchItem> {
    interface ItemActionListener extends MailView<SearchResultsPresenter> {
        void onItemClicked(SearchItem item);

        void onItemsDeleted(List<SearchItem.Highlight> selection);

        void onItemsMarked(List<SearchItem.Highlight> selection);
    }

    interface SelectionListener {
        void onItemsSelected(List<SearchItem> items);

        void onSelectionCleared();
    }

    void bindItemState(ItemActionListener listener, SearchItem item);
}
