package com.bravolio.mail.model.base;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public abstract class MailDescriptorBase {

    /**
     * Null here means the count is unknown, which is different from 0.
     */
    Integer unread;

    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getSender();

    public abstract String getRecipient();

    protected MailDescriptorBase(final MailDescriptorBaseBuilder<?, ?> b) {unread = b.unread;}

    public MailDescriptorBase() {
    }

    private boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * A complete descriptor needs a sender, a recipient and a non-null unread count, plus a body
     * or a title. Null and empty strings both count as missing.
     */
    public boolean isComplete() {
        return hasText(getSender()) &&
                hasText(getRecipient()) &&
                unread != null &&
                (hasText(getBody()) || hasText(getTitle()));
    }

    /**
     * self() returns the concrete builder type, so chained setters keep the subclass type.
     */
    public static abstract class MailDescriptorBaseBuilder<C extends MailDescriptorBase, B extends MailDescriptorBaseBuilder<C, B>> {

        private Integer unread;

        private static void $fillValuesFromInstanceIntoBuilder(final MailDescriptorBase instance,
                                                               final MailDescriptorBaseBuilder<?, ?> b) {
            b.unread(instance.unread);
        }

        protected
        abstract B self();

        public B unread(Integer unread) {
            this.unread = unread;
            return self();
        }

        @Override
        public String toString() {
            return "MailDescriptorBase.MailDescriptorBaseBuilder(unread=" + this.unread + ")";
        }

        /**
         * This copies only unread; subclass builders must copy their own fields.
         */
        protected B copyFrom(C instance) {
            $fillValuesFromInstanceIntoBuilder(instance, this);
            return self();
        }
    }
}
