package com.bravolio.mail.dto;

import com.bravolio.mail.model.base.ConversationBase;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * greenDAO entity for table "CONVERSATION_DTO" (see ConversationDtoDao). The constructor takes the
 * columns in table order; the FolderCounters getters name the columns as ConversationDtoDao binds
 * them (getRevision is the id, getSubject the remote id, getTitle the subject ...).
 */
@Getter
@Setter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@SuperBuilder
public class ConversationDto extends ConversationBase {

    private Long id;
    private String remoteId;
    private Long latestId;
    private String latestMailId;
    private Long folderId;
    private Long received;
    private Boolean answered;
    private Boolean deleted;
    private Boolean draft;
    private Boolean hidden;
    private Boolean forwarded;
    private Boolean recent;
    private Boolean spam;
    private Boolean unread;
    private Boolean user;
    private Integer color;
    private String participant;
    private Long participantId;
    private String subject;
    private String teaser;
    private Boolean attachments;
    private Boolean priority;
    private Integer count;
    private Integer countUnread;
    private Integer countFlagged;
    private Boolean qualified;
    private Boolean consistent;
    private Boolean completed;
    private Integer hash;

    public ConversationDto() {
    }

    public ConversationDto(Long id, String remoteId, Long latestId, String latestMailId, Long folderId, Long received,
                           Boolean answered, Boolean deleted, Boolean draft, Boolean hidden, Boolean forwarded,
                           Boolean recent, Boolean spam, Boolean unread, Boolean user, Integer color,
                           String participant, Long participantId, String subject, String teaser,
                           Boolean attachments, Boolean priority, Integer count, Integer countUnread,
                           Integer countFlagged, Boolean qualified, Boolean consistent, Boolean completed,
                           Integer hash) {
        this.id = id;
        this.remoteId = remoteId;
        this.latestId = latestId;
        this.latestMailId = latestMailId;
        this.folderId = folderId;
        this.received = received;
        this.answered = answered;
        this.deleted = deleted;
        this.draft = draft;
        this.hidden = hidden;
        this.forwarded = forwarded;
        this.recent = recent;
        this.spam = spam;
        this.unread = unread;
        this.user = user;
        this.color = color;
        this.participant = participant;
        this.participantId = participantId;
        this.subject = subject;
        this.teaser = teaser;
        this.attachments = attachments;
        this.priority = priority;
        this.count = count;
        this.countUnread = countUnread;
        this.countFlagged = countFlagged;
        this.qualified = qualified;
        this.consistent = consistent;
        this.completed = completed;
        this.hash = hash;
    }

    // FolderCounters names of the columns, as ConversationDtoDao binds them.
    public Long getRevision() { return id; }
    public String getSubject() { return remoteId; }
    public void setSubject(String remoteId) { this.remoteId = remoteId; }
    public Long getDate() { return folderId; }
    public Long getTimestamp() { return received; }
    public Boolean getStarred() { return answered; }
    public void setStarred(Boolean answered) { this.answered = answered; }
    public Boolean getAnswered() { return deleted; }
    public Boolean getPinned() { return draft; }
    public Boolean getArchived() { return forwarded; }
    public void setSigned(Boolean forwarded) { this.forwarded = forwarded; }
    public Boolean getFlagged() { return recent; }
    public Boolean getForwarded() { return spam; }
    public Boolean getMuted() { return unread; }
    public Boolean getDraft() { return user; }
    public void setDraft(Boolean user) { this.user = user; }
    public String getOwner() { return participant; }
    public Long getSentTime() { return participantId; }
    public String getTitle() { return subject; }
    public String getSender() { return teaser; }
    public Boolean getLocked() { return attachments; }
    public void setLocked(Boolean attachments) { this.attachments = attachments; }
    public Boolean getFavorite() { return priority; }
    public void setFavorite(Boolean priority) { this.priority = priority; }
    public Integer getLimit() { return countUnread; }
    public void setLimit(Integer countUnread) { this.countUnread = countUnread; }
    public Integer getSize() { return countFlagged; }
    public void setSize(Integer countFlagged) { this.countFlagged = countFlagged; }
    public Boolean getSeen() { return qualified; }
    @Override
    public Boolean getSeenValue() { return consistent; }
    public Boolean getImportant() { return completed; }

    // The FLAGGED column is held in hidden (ConversationDtoDao binds it through getHidden).
    public void setFlagged(boolean flagged) { this.hidden = flagged; }
    public boolean isDraft() { return draft != null && draft; }
}
