/*
 * Holds one notification descriptor and offers three ways to build it: the no-argument constructor
 * with Lombok setters, the all-columns constructor that MailDescriptorDtoDao.readEntity calls in
 * table order, and a hand-written builder. builder() and toBuilder() both return a
 * MailDescriptorDtoBuilderImpl, whose build() passes itself to the protected constructor. That
 * constructor and copyFrom first hand the builder or the instance to MailDescriptorBase, so values
 * kept by the base class travel along with the nine declared here. The unread value has no field
 * in this class and is set through the inherited setUnread.
 */
package com.bravolio.mail.dto;

import com.bravolio.mail.model.base.MailDescriptorBase;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * greenDAO entity for table "MAIL_DESCRIPTOR_DTO": what a push message tells about a new mail, kept
 * for the notifications. The descriptor's recipient is the remote mail id, its sender the remote
 * folder, its title the sender's display name and its body the sender's address.
 */
@Getter
@Setter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class MailDescriptorDto extends MailDescriptorBase {

    /**
     * Stays null until MailDescriptorDtoDao.updateKeyAfterInsert stores the row id SQLite
     * assigned.
     */
    private Long id;
    private Long mailId;
    private String remoteMailId;
    private String folder;
    private String subject;
    private String teaser;
    private String displayName;
    private String email;
    private Long received;

    public MailDescriptorDto() {
    }

    /**
     * Parameter order matches table columns 0 to 9, which is how readEntity passes them; unread,
     * the last one, goes through the inherited setUnread because this class declares no such
     * field.
     */
    public MailDescriptorDto(Long id, Long mailId, String remoteMailId, String folder, String subject, String teaser,
                             String displayName, String email, Long received, Integer unread) {
        this.id = id;
        this.mailId = mailId;
        this.remoteMailId = remoteMailId;
        this.folder = folder;
        this.subject = subject;
        this.teaser = teaser;
        this.displayName = displayName;
        this.email = email;
        this.received = received;
        setUnread(unread);
    }

    /**
     * super(b) lets MailDescriptorBase take its own builder values before the ones declared here
     * are copied.
     */
    protected MailDescriptorDto(final MailDescriptorDtoBuilder<?, ?> b) {
        super(b);
        this.id = b.id;
        this.mailId = b.mailId;
        this.remoteMailId = b.remoteMailId;
        this.folder = b.folder;
        this.subject = b.subject;
        this.teaser = b.teaser;
        this.displayName = b.displayName;
        this.email = b.email;
        this.received = b.received;
    }

    @Override
    public String getTitle() {
        return displayName;
    }

    @Override
    public String getBody() {
        return email;
    }

    @Override
    public String getSender() {
        return folder;
    }

    @Override
    public String getRecipient() {
        return remoteMailId;
    }

    /**
     * Each call gives a new, empty builder; chain the setters and finish with build().
     */
    public static MailDescriptorDtoBuilder<?, ?> builder() {
        return new MailDescriptorDtoBuilderImpl();
    }

    /**
     * The builder starts from every value of this object, base ones included through copyFrom, and
     * build() makes a new object, so changing the builder leaves this one as it is.
     */
    public MailDescriptorDtoBuilder<?, ?> toBuilder() {
        return new MailDescriptorDtoBuilderImpl().copyFrom(this);
    }

    /**
     * C is the type built and B the concrete builder type, so every setter returns self() typed as
     * the subclass and calls stay chainable.
     */
    public static abstract class MailDescriptorDtoBuilder<C extends MailDescriptorDto, B extends MailDescriptorDtoBuilder<C, B>>
            extends MailDescriptorBase.MailDescriptorBaseBuilder<C, B> {
        private Long id;
        private Long mailId;
        private String remoteMailId;
        private String folder;
        private String subject;
        private String teaser;
        private String displayName;
        private String email;
        private Long received;

        public B setId(Long id) {
            this.id = id;
            return self();
        }

        public B setMailId(Long mailId) {
            this.mailId = mailId;
            return self();
        }

        public B setRemoteMailId(String remoteMailId) {
            this.remoteMailId = remoteMailId;
            return self();
        }

        public B setFolder(String folder) {
            this.folder = folder;
            return self();
        }

        public B setSubject(String subject) {
            this.subject = subject;
            return self();
        }

        public B setTeaser(String teaser) {
            this.teaser = teaser;
            return self();
        }

        public B setDisplayName(String displayName) {
            this.displayName = displayName;
            return self();
        }

        public B setEmail(String email) {
            this.email = email;
            return self();
        }

        public B setReceived(Long received) {
            this.received = received;
            return self();
        }

        /**
         * Left to the concrete builder, which knows which class to create.
         */
        public abstract C build();

        @Override
        protected B copyFrom(C instance) {
            // Delegates to MailDescriptorBase's copyFrom before taking this class's nine fields; a
            // field missing from this list would come back null from toBuilder().build().
            super.copyFrom(instance);
            id = instance.getId();
            mailId = instance.getMailId();
            remoteMailId = instance.getRemoteMailId();
            folder = instance.getFolder();
            subject = instance.getSubject();
            teaser = instance.getTeaser();
            displayName = instance.getDisplayName();
            email = instance.getEmail();
            received = instance.getReceived();
            return self();
        }
    }

    private static final class MailDescriptorDtoBuilderImpl
            extends MailDescriptorDtoBuilder<MailDescriptorDto, MailDescriptorDtoBuilderImpl> {
        @Override
        protected MailDescriptorDtoBuilderImpl self() {
            return this;
        }

        @Override
        public MailDescriptorDto build() {
            // Passes this builder to the protected constructor, which reads its fields directly.
            return new MailDescriptorDto(this);
        }
    }
}
