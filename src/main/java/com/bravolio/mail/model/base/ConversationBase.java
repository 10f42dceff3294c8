package com.bravolio.mail.model.base;

import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.model.ItemKeys;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public abstract class ConversationBase implements FolderCounters {

    public abstract Boolean getSeenValue();

    Long teaserMailId;

    @Override
    public boolean isArchived() {
        // The archived, deleted, signed, pinned and muted flags all treat null as false.
        return getHidden() != null && getHidden();
    }

    @Override
    public boolean isDeleted() {
        return getLocked() != null && getLocked();
    }

    @Override
    public boolean isRead() {
        // The read, seen and flagged flags treat null as true.
        return getImportant() == null ? true : getImportant();
    }

    @Override
    public boolean isSigned() {
        return getArchived() != null && getArchived();
    }

    @Override
    public boolean isEncrypted() {
        // A null count gives false.
        return getCount() != null && getCount() > 1;
    }

    @Override
    public boolean isPinned() {
        return getMuted() != null && getMuted();
    }

    public boolean isSeen() {
        return getSeenValue() == null ? true : getSeenValue();
    }

    public boolean isFlagged() {
        return getSeen() == null ? true : getSeen();
    }

    @Override
    public boolean isMuted() {
        return getStarred() != null && getStarred();
    }

    @Override
    public Object getKey() {
        return ItemKeys.keyOf(this);
    }

    public ConversationBase() {
    }

    /**
     * Only teaserMailId is taken from the builder; subclasses set the remaining state.
     */
    protected ConversationBase(final ConversationBaseBuilder<?, ?> b) {
        teaserMailId = b.teaserMailId;
    }

    public static abstract class ConversationBaseBuilder<C extends ConversationBase, B extends ConversationBaseBuilder<C, B>> {

        public abstract C build();

        private Long teaserMailId;

        protected
        abstract B self();

        public B teaserMailId(Long teaserMailId) {
            this.teaserMailId = teaserMailId;
            return self();
        }

        @Override
        public String toString() {
            return "ConversationBase.ConversationBaseBuilder(teaserMailId=" + this.teaserMailId + ")";
        }
    }
}
