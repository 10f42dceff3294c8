/*
 * Holds one attachment's content string with a content type and a disposition, with Lombok
 * accessors and toString plus hand-written equals and hashCode over all three fields. The
 * @JsonField names make the JSON keys for contentType and disposition content_type and disp;
 * content keeps its field name.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@RequiredArgsConstructor
@Getter
@Setter
@ToString
public class AttachmentSto {

    @NonNull
    String content;
    @JsonField(name = "content_type")
    String contentType="ALTERNATIVE";
    @JsonField(name = "disp")
    String disposition;

    /**
     * The JSON mapper creates instances this way before filling them; content stays null until
     * set.
     */
    public AttachmentSto() {
    }

    protected boolean canEqual(Object other) {
        return other instanceof com.bravolio.mail.sto.AttachmentSto;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof com.bravolio.mail.sto.AttachmentSto)) {
            return false;
        } else {
            com.bravolio.mail.sto.AttachmentSto other = (com.bravolio.mail.sto.AttachmentSto) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each field compares null-safely: two nulls match, otherwise equals on this side
                // decides.
                contentChecked:
                {
                    Object this$content = this.getContent();
                    Object other$content = other.getContent();
                    if (this$content == null) {
                        if (other$content == null) {
                            break contentChecked;
                        }
                    } else if (this$content.equals(other$content)) {
                        break contentChecked;
                    }

                    return false;
                }

                Object this$contentType = this.getContentType();
                Object other$contentType = other.getContentType();
                if (this$contentType == null) {
                    if (other$contentType != null) {
                        return false;
                    }
                } else if (!this$contentType.equals(other$contentType)) {
                    return false;
                }

                Object this$disposition = this.getDisposition();
                Object other$disposition = other.getDisposition();
                // The last comparison returns its own result, so disposition decides once content
                // and contentType match.
                if (this$disposition == null) {
                    if (other$disposition == null) {
                        return true;
                    }
                } else if (this$disposition.equals(other$disposition)) {
                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        byte result = 1;
        Object $content = this.getContent();
        int result1 = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $contentType = this.getContentType();
        result1 = result1 * 59 + ($contentType == null ? 43 : $contentType.hashCode());
        Object $disposition = this.getDisposition();
        result1 = result1 * 59 + ($disposition == null ? 43 : $disposition.hashCode());
        return result1;
    }
}
