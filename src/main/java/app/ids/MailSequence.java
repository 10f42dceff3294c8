/*
 * Id counter whose start value is the mail data store's latest attachment id, injected by register
 * before reset runs.
 */
package app.ids;

import app.di.ServiceLocator;

import com.bravolio.mail.mail.MailDataStore;

public class MailSequence extends SequenceCounter {

    MailDataStore mailStore;

    @Override
    protected long initialValue() {
        return mailStore.getLatestAttachmentId();
    }

    @Override
    protected void register() {
        ServiceLocator.getInstance().injectCacheTarget2(this);
    }
}
