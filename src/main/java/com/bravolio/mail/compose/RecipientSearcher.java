/*
 * Builds recipient suggestions for a typed query by merging three sources into one sorted list:
 * recent matches from the contact searcher, a cached suggestion list filtered by the query tokens,
 * and paged contact search results. Every source goes through addSuggestion. It drops empty or
 * already-listed addresses, so an address from an earlier source wins, and it flags entries
 * already in the selection as favorites. The cached source adds nothing until loadSuggestions has
 * delivered a list.
 */
package com.bravolio.mail.compose;

import android.content.Context;

import app.di.ServiceLocator;
import app.queue.ConnectionAwareWorker;
import d.j.a.sync.ThrowingSubscriber;
import app.util.EscapeUtils;

import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.model.ComposeRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class RecipientSearcher {
    MailDataStore contactRepository;
    ContactSearcher mailSource;
    ConnectionAwareWorker searchIndex;
    final Context context;
    /**
     * Null until the loadSuggestions subscriber first receives a non-null list; each later
     * delivery replaces it whole.
     */
    List<ComposeRef> suggestions;

    AtomicReference<String> lastQuery = new AtomicReference<>();


    public RecipientSearcher(Context context) {
        // Injection runs before context is assigned and fills contactRepository, mailSource and
        // searchIndex.
        ServiceLocator.getInstance().injectComposeTarget8(this);
        this.context = context;
    }

    private void addSuggestion(List<String> tokens, String uid, String label, Long nativeId, List<ContactEntry> contacts,
                               List<MailContactDto> selection, ContactSource composer) {
        ContactEntry contact = new ContactEntry();
        if (label == null || label.isEmpty() || containsAddress(contacts, label)) {
            return;
        } else {
            contact.setId(nativeId);
            contact.setAddress(label);
            if (uid == null || uid.isEmpty()) {
                contact.setDisplayName("");
            } else {
                contact.setDisplayName(uid);
                // Name matches are only searched when a display name exists, while address matches
                // are searched for every added entry.
                contact.findMatches(tokens, uid, contact.getNameMatches());
            }

            // An entry is flagged favorite when its address is already among the chosen
            // recipients, again compared lower-cased and trimmed.
            contact.setFavorite(containsParticipant(selection, contact));
            contact.setType(composer);
            contacts.add(contact);
            contact.findMatches(tokens, label, contact.getAddressMatches());
        }
    }

    private void addFromMatch(List<String> tokens, List<MailContactDto> selection, List<ContactEntry> contacts, ComposeRef suggestion) {
        String label = suggestion.getLabel();
        addSuggestion(tokens, suggestion.getUid(), label, null, contacts, selection, suggestion.getComposer());
    }

    private void addFromMatches(List<String> tokens, List<MailContactDto> selection, List<ContactEntry> contacts, List<ComposeRef> suggestions) {
        for (ComposeRef suggestion : suggestions) {
            addFromMatch(tokens, selection, contacts, suggestion);
        }
    }

    private List<String> tokenize(String search) {
        // Example with nothing to escape: "  Ann Lee" becomes the tokens "ann" and "lee". Two
        // spaces in a row leave an empty token, and every text contains an empty token.
        search = search.toLowerCase().trim();
        search = EscapeUtils.escapeLikePattern(search);
        String[] split = search.split(" ");
        return Arrays.asList(split);
    }

    private boolean containsAddress(List<ContactEntry> contacts, String newContact) {
        for (ContactEntry contact : contacts) {
            String address = contact.getAddress();
            address = address.toLowerCase().trim();
            newContact = newContact.toLowerCase().trim();
            if (newContact.equals(address)) return true;
        }
        return false;
    }

    private boolean containsParticipant(List<MailContactDto> selection, ContactEntry entry) {
        String compare = entry.getAddress().toLowerCase().trim();
        for (MailContactDto email : selection) {
            String address = email.getAddress().toLowerCase().trim();
            if (compare.equals(address)) return true;
        }
        return false;
    }

    private void addFromTextMatches(List<String> tokens, List<MailContactDto> selection, List<ContactEntry> contacts) {
        if (suggestions != null) {
            for (ComposeRef suggestion : suggestions) {
                int match_count = 0;
                for (String token : tokens) {
                    if (suggestion.getUid().toLowerCase().contains(token.toLowerCase()) ||
                            suggestion.getLabel().toLowerCase().contains(token.toLowerCase())) {
                        match_count++;
                    }
                }
                // A suggestion is added only when every token occurs in its uid or label. For
                // example, the tokens "ann" and "lee" against uid "Ann Lee" give match_count 2,
                // which equals the token count.
                if (match_count == tokens.size()) addFromMatch(tokens, selection, contacts, suggestion);
            }
        }
    }

    private void addFromContacts(List<String> tokens, List<MailContactDto> selection, List<ContactEntry> contacts) {
        int page = 0;
        int perPage = 50;

        List<MailContactDto> results;

        // pages through the contacts until enough entries are collected or a page comes back short
        do {
            results = contactRepository.searchContacts(tokens, page, perPage);
            for (MailContactDto contact : results) {
                String address = contact.getAddress();
                addSuggestion(tokens, contact.getName(), address, contact.getId().longValue(), contacts, selection, ContactSource.CONTACTS_MAIL);
            }
            // page advances by perPage, so successive calls pass 0, 50 and 100. The size test also
            // counts entries from earlier sources, so 10 recent entries plus 45 new ones from a
            // full page end the loop after one round.
            page += perPage;
        } while (contacts.size() < perPage && results.size() == perPage);
    }

    private void addFromRecent(List<String> tokens, List<MailContactDto> selection, List<ContactEntry> contacts) {
        List<ComposeRef> found = mailSource.search(tokens, 50, context);
        addFromMatches(tokens, selection, contacts, found);
    }

    public void loadSuggestions() {
        // The loader receives the shared lastQuery reference itself rather than its current value.
        searchIndex.load(new ContactLoader(lastQuery)).subscribe(new ThrowingSubscriber<List<ComposeRef>>() {
            @Override
            public void onNext(List<ComposeRef> suggestions) {
                // A null delivery leaves the previous list in place.
                if (suggestions == null) return;
                RecipientSearcher.this.suggestions = suggestions;
            }
        });
    }

    public List<ContactEntry> search(String search, List<MailContactDto> selection, boolean recent) {
        List<String> tokens = tokenize(search);
        ArrayList<ContactEntry> contacts = new ArrayList<>();
        // Sources are added in a fixed order: recent matches first, then cached text matches, then
        // contacts. Duplicates are dropped as entries are added, so the final sort by NAME_ORDER
        // only reorders.
        if (recent) addFromRecent(tokens, selection, contacts);
        addFromTextMatches(tokens, selection, contacts);
        addFromContacts(tokens, selection, contacts);
        Collections.sort(contacts, ContactEntry.NAME_ORDER);
        return contacts;
    }
}
