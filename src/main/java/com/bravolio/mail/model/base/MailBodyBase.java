package com.bravolio.mail.model.base;

import com.bravolio.mail.dto.MailContactDto;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public abstract class MailBodyBase {


    /**
     * Both body and the replyTo list contents take part in equals and hashCode.
     */
    String body;
    List<MailContactDto> replyTo;
    boolean noContentBody;

    protected MailBodyBase(final MailBodyBaseBuilder<?, ?> b) {
        body = b.body;
        replyTo = b.replyTo;
        noContentBody = b.noContentBody;
    }

    public static abstract class MailBodyBaseBuilder<C extends MailBodyBase, B extends MailBodyBaseBuilder<C, B>> {

        public abstract C build();

        private String body;
        private List<MailContactDto> replyTo;
        private boolean noContentBody;

        protected
        abstract B self();

        /**
         * This is the only setter on the builder, so replyTo and noContentBody keep their defaults
         * of null and false.
         */
        public B body(String body) {
            this.body = body;
            return self();
        }

        @Override
        public String toString() {
            return "MailBodyBase.MailBodyBaseBuilder(body=" + this.body + ", replyTo=" + this.replyTo + ", noContentBody=" + this.noContentBody + ")";
        }
    }

    public MailBodyBase() {
    }
}
