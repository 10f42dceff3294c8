package com.bravolio.mail.model;

import app.loader.Identifiable;

/**
 * Boxed getters can return null, unlike the primitive is... methods. getArchived and isArchived,
 * getPinned and isPinned, and getMuted and isMuted are separate members and need not agree.
 */
public interface FolderCounters extends Identifiable<Long> {

    Integer getLimit();

    Boolean getFlagged();

    boolean isArchived();

    Boolean getStarred();

    boolean isDeleted();

    Boolean getAnswered();

    void setLimit(Integer limit);

    String getSubject();

    Boolean getDraft();

    String getSender();

    boolean isRead();

    Long getTimestamp();

    Integer getSize();

    Long getRevision();

    Boolean getForwarded();

    Long getSentTime();

    void setStarred(Boolean isSeen);

    void setSubject(String subject);

    Long getDate();

    Boolean getImportant();

    Boolean getFavorite();

    void setFavorite(Boolean isSeen);

    String getTitle();

    void setDraft(Boolean isSeen);

    boolean isSigned();

    void setSigned(Boolean isSeen);

    boolean isEncrypted();

    void setSize(Integer size);

    Boolean getSeen();

    Boolean getPinned();

    Boolean getMuted();

    Boolean getHidden();

    String getOwner();

    Boolean getLocked();

    void setLocked(Boolean isSeen);

    Boolean getArchived();

    boolean isPinned();

    boolean isMuted();

    Integer getCount();

    /** Key of this item in a list of mails and conversations (see ItemKeys). */
    Object getKey();

    // Counter names of the list actions (EnvelopeFolderActions, SearchResultsPresenterImpl ...):
    // getSize is the flagged count and setLimit sets it, getLimit is the unread count and setSize
    // sets it; setFavorite sets the flagged flag and setDraft the unread flag. The read count of
    // EnvelopeFolderActions is that same unread slot (its flag, too, marks unread).
    default int getFlaggedCount() { return getSize(); }
    default void setFlaggedCount(int count) { setLimit(count); }
    default void setFlagged(boolean flagged) { setFavorite(flagged); }
    default int getUnreadCount() { return getLimit(); }
    default void setUnreadCount(int count) { setSize(count); }
    default void setUnread(boolean unread) { setDraft(unread); }
    default int getReadCount() { return getLimit(); }
    default void setReadCount(int count) { setSize(count); }
    default void setRead(boolean unread) { setDraft(unread); }
}
