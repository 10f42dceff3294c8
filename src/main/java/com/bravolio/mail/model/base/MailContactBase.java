package com.bravolio.mail.model.base;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public abstract class MailContactBase {


    /**
     * This explicit getter stops Lombok from generating one for type.
     */
    public int getType() {
        return type;
    }
    /**
     * This is 0 whenever the builder never set it.
     */
    int type;

    public MailContactBase() {
    }

    protected MailContactBase(final MailContactBaseBuilder<?, ?> b) {
        type = b.type;
    }

    public static abstract class MailContactBaseBuilder<C extends MailContactBase, B extends MailContactBaseBuilder<C, B>> {

        public abstract C build();

        private int type;

        protected abstract B self();

        public B type(int type) {
            this.type = type;
            return self();
        }

        public String toString() {
            return "MailContactBase.MailContactBaseBuilder(type=" + this.type + ")";
        }
    }
}
