/*
 * Splits a mailto string into recipient, copy, blind copy, subject and body, returned as a Result
 * built through its nested builder. parse reads the address from the URI path and the other four
 * parts from query parameters. Result compares and hashes field by field, so two parses of the
 * same text are equal.
 */
package com.bravolio.mail.compose;

import android.net.Uri;

public class MailToParser {
    Result parse(String data) {
        Uri uri = Uri.parse(data);
        // non-hierarchical uris are parsed again without the scheme so their query can be read
        if (uri != null && !uri.isHierarchical()) {
            uri = Uri.parse(data.replace("mailto:", ""));
        }
        if (uri != null) {
            Result.ResultBuilder result = Result.builder();
            String to = uri.getPath();
            // A URI that is still opaque after the rewrite, such as one with another scheme, has
            // neither path nor query to read; Android's opaque Uri returns null from getPath, so
            // to ends up null.
            if (uri.isOpaque()) {
                result.setTo(to);
            } else {
                // getQueryParameter returns the decoded value of the first parameter with that
                // name, or null when it is absent, so missing parts stay null in the Result.
                String cc = uri.getQueryParameter("cc");
                String bcc = uri.getQueryParameter("bcc");
                String subject = uri.getQueryParameter("subject");
                String body = uri.getQueryParameter("body");
                result.setTo(to);
                result.setCc(cc);
                result.setBcc(bcc);
                result.setSubject(subject);
                result.setBody(body);
            }
            return result.build();
        }
        return null;
    }

    /**
     * Five nullable strings; a null field means that part was missing from the mailto text.
     */
    public static class Result {
        String to;
        String cc;
        String bcc;
        String subject;
        String body;

        /**
         * Package-private; code outside the package builds instances through builder().
         */
        Result(String to, String cc, String bcc, String subject, String body) {
            this.to = to;
            this.cc = cc;
            this.bcc = bcc;
            this.subject = subject;
            this.body = body;
        }

        public static ResultBuilder builder() {
            return new ResultBuilder();
        }

        /**
         * Lets equals refuse an object whose class overrides canEqual, which keeps equality
         * symmetric when subclasses exist.
         */
        protected boolean canEqual(Object other) {
            return other instanceof Result;
        }

        public String getBcc() {
            return this.bcc;
        }

        public String getBody() {
            return this.body;
        }

        public String getCc() {
            return this.cc;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Result)) return false;
            final Result other = (Result) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$to = this.getTo();
            final Object other$to = other.getTo();
            if (this$to == null ? other$to != null : !this$to.equals(other$to)) return false;
            final Object this$cc = this.getCc();
            final Object other$cc = other.getCc();
            if (this$cc == null ? other$cc != null : !this$cc.equals(other$cc)) return false;
            final Object this$bcc = this.getBcc();
            final Object other$bcc = other.getBcc();
            if (this$bcc == null ? other$bcc != null : !this$bcc.equals(other$bcc)) return false;
            final Object this$subject = this.getSubject();
            final Object other$subject = other.getSubject();
            if (this$subject == null ? other$subject != null : !this$subject.equals(other$subject))
                return false;
            final Object this$body = this.getBody();
            final Object other$body = other.getBody();
            if (this$body == null ? other$body != null : !this$body.equals(other$body)) return false;
            return true;
        }

        public String getSubject() {
            return this.subject;
        }

        public String getTo() {
            return this.to;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $to = this.getTo();
            result = result * PRIME + ($to == null ? 43 : $to.hashCode());
            final Object $cc = this.getCc();
            result = result * PRIME + ($cc == null ? 43 : $cc.hashCode());
            final Object $bcc = this.getBcc();
            result = result * PRIME + ($bcc == null ? 43 : $bcc.hashCode());
            final Object $subject = this.getSubject();
            result = result * PRIME + ($subject == null ? 43 : $subject.hashCode());
            final Object $body = this.getBody();
            result = result * PRIME + ($body == null ? 43 : $body.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "MailToParser.Result(to=" + this.getTo() + ", cc=" + this.getCc() + ", bcc=" + this.getBcc() + ", subject=" + this.getSubject() + ", body=" + this.getBody() + ")";
        }

        /**
         * Fields left unset are null when build is called; each setter returns the builder for
         * chaining and overwrites any earlier value.
         */
        public static class ResultBuilder {
            private String to;
            private String cc;
            private String bcc;
            private String subject;
            private String body;

            ResultBuilder() {
            }

            public ResultBuilder setBcc(String bcc) {
                this.bcc = bcc;
                return this;
            }

            public ResultBuilder setBody(String body) {
                this.body = body;
                return this;
            }

            public Result build() {
                return new Result(to, cc, bcc, subject, body);
            }

            public ResultBuilder setCc(String cc) {
                this.cc = cc;
                return this;
            }

            public ResultBuilder setSubject(String subject) {
                this.subject = subject;
                return this;
            }

            public ResultBuilder setTo(String to) {
                this.to = to;
                return this;
            }

            @Override
            public String toString() {
                return "MailToParser.Result.ResultBuilder(to=" + this.to + ", cc=" + this.cc + ", bcc=" + this.bcc + ", subject=" + this.subject + ", body=" + this.body + ")";
            }
        }
    }
}
