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
}
