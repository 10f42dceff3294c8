/*
 * Id counter seeded from the conversation repository's latest id; register injects the repository
 * so the following reset can read it.
 */
package app.ids;

import app.di.ServiceLocator;

import com.bravolio.mail.conversation.ConversationRepository;

public class ConversationSequence extends SequenceCounter {

    ConversationRepository conversationStore;

    @Override
    protected long initialValue() {
        return conversationStore.getLatestId();
    }

    @Override
    protected void register() {
        ServiceLocator.getInstance().injectCacheTarget5(this);
    }
}
