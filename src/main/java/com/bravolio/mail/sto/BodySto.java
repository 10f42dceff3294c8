/*
 * Carries a folder id, a mail id and a maximum teaser length as a mutable value, with Lombok
 * accessors, toString and an all-arguments constructor taking folderId, mailId and
 * maximumTeaserLength in that order. equals and hashCode use all three fields, so instances with
 * the same values count as equal in hash-based collections.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@ToString
@Getter
@Setter
@AllArgsConstructor
public class BodySto {
    String folderId;
    String mailId;
    int maximumTeaserLength;

    /**
     * Used by the JSON mapper and by callers that fill fields through setters; both ids start null
     * and the length 0.
     */
    public BodySto() {
    }

    /**
     * Returns true for this class and any subclass; equals asks the other object, so a subclass
     * can narrow it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof com.bravolio.mail.sto.BodySto;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof com.bravolio.mail.sto.BodySto)) {
            return false;
        } else {
            com.bravolio.mail.sto.BodySto other = (com.bravolio.mail.sto.BodySto) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                folderIdChecked:
                {
                    Object this$folderId = this.getFolderId();
                    Object other$folderId = other.getFolderId();
                    // Two null folder ids count as a match; one null and one set does not.
                    if (this$folderId == null) {
                        if (other$folderId == null) {
                            break folderIdChecked;
                        }
                    } else if (this$folderId.equals(other$folderId)) {
                        break folderIdChecked;
                    }

                    return false;
                }

                Object this$mailId = this.getMailId();
                Object other$mailId = other.getMailId();
                if (this$mailId == null) {
                    if (other$mailId != null) {
                        return false;
                    }
                } else if (!this$mailId.equals(other$mailId)) {
                    return false;
                }

                // Compared last and directly, since an int has no null case.
                if (this.getMaximumTeaserLength() != other.getMaximumTeaserLength()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        byte result = 1;
        Object $folderId = this.getFolderId();
        int result1 = result * 59 + ($folderId == null ? 43 : $folderId.hashCode());
        Object $mailId = this.getMailId();
        result1 = result1 * 59 + ($mailId == null ? 43 : $mailId.hashCode());
        result1 = result1 * 59 + this.getMaximumTeaserLength();
        return result1;
    }
}
