package com.bravolio.mail.action.provider;

/**
 * A list that registers with the pending-action manager (addConversationFilter) so that it is kept
 * in its filter list while the list is shown; removed again with removeConversationFilter.
 */
public interface ConversationFilter {
}
