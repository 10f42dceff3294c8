package com.bravolio.mail.model.base;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public abstract class MailAttachmentBase {


    /**
     * The constructor takes the builder so that subclass builders can chain up through it.
     */
    protected MailAttachmentBase(final MailAttachmentBaseBuilder<?, ?> b) {}

    public MailAttachmentBase() {
    }

    public static abstract class MailAttachmentBaseBuilder<C extends MailAttachmentBase, B extends MailAttachmentBaseBuilder<C, B>> {

        protected abstract B self();

        public abstract C build();

        @Override
        public String toString() {
            return "MailAttachmentBase.MailAttachmentBaseBuilder()";
        }
    }
}
