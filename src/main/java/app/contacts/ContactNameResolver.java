/*
 * Resolves the display name for a contact key and caches it in the stored mail contact.
 * getDisplayName decodes the key to an id, loads the contact through the queue worker, and when
 * its stored name is null looks up the system contact by email address, resolves its name and
 * saves it back. Loading and saving run as LoadMailTask and SaveMailTask, which get their store
 * injected.
 */
package app.contacts;

import android.content.Context;

import app.di.ServiceLocator;
import app.queue.SimpleQueueWorker;
import app.util.ContactUtils;

import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.mail.MailDataStore;

import app.loader.LoadRequest;

public class ContactNameResolver {

    Context context;
    SimpleQueueWorker cache;
    ContactKeyCodec keyCodec;
    ContactUriBuilder contactUriBuilder;
    ContactIdLookup contactIdLookup;

    public ContactNameResolver() {
        ServiceLocator.getInstance().injectAppTarget(this);
    }

    /**
     * A missing contact yields "" instead of null, so the lookup in getDisplayName only runs for a
     * loaded contact with no stored name.
     */
    private String nameOf(MailContactDto mail) {
        return mail != null ? mail.getUri() : "";
    }

    private MailContactDto loadMail(long mailId) {
        return cache.queueAndWait(new LoadMailTask(mailId));
    }

    private void saveName(MailContactDto mail, String name) {
        // A not-found name is stored as "", which is not null, so later calls return it without a
        // new lookup; the caller still gets the looked-up name this time.
        mail.setUri(ContactUtils.isNotFoundName(name) ? "" : name);
        cache.queueAndWait(new SaveMailTask(mail));
    }

    public boolean isEmptyValue(String contactKey) {
        return "".equals(contactKey);
    }

    public String getDisplayName(String contactKey) {
        MailContactDto mail = loadMail(keyCodec.decodeId(contactKey));
        String name = nameOf(mail);
        if (name == null) {
            String address = mail.getAddress();
            Long contactId = ContactUtils.findContactId(context, contactIdLookup, address);
            name = ContactUtils.lookupName(contactUriBuilder, contactId);
            saveName(mail, name);
        }
        return name;
    }

    public static class LoadMailTask extends LoadRequest<MailContactDto> {

        MailDataStore store;
        final long mailId;

        public LoadMailTask(Long mailId) {
            ServiceLocator.getInstance().injectAppTarget3(this);
            this.mailId = mailId;
        }

        @Override public MailContactDto load() throws Exception {
            return store.getContact(mailId);
        }
    }

    public static class SaveMailTask extends LoadRequest<Void> {

        MailDataStore store;
        final MailContactDto mail;

        public SaveMailTask(MailContactDto mail) {
            ServiceLocator.getInstance().injectAppTarget4(this);
            this.mail = mail;
        }

        @Override public Void load() throws Exception {
            store.updateContact(mail);
            return null;
        }
    }
}
