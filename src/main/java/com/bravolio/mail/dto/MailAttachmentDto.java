package com.bravolio.mail.dto;

import com.bravolio.mail.model.base.MailAttachmentBase;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
@SuperBuilder(builderMethodName = "newBuilder")
/**
 * <b>originMailId</b>: In case this MailPart is a nested mail, then originMailId represents the actual owning mail this part belongs to
 * <b>downloadUrl</b>: The URL from which this MailPart can be downloaded.
 */
public class MailAttachmentDto extends MailAttachmentBase {

    /**
     * Only id, path, cacheId, originMailId and downloadUrl can change after construction. The rest
     * come from the constructor or builder.
     */
    @Setter
    private Long id;

    // The mail this {@link MailAttachmentDto} is attached to
    private Long mailId;
    private String remoteId;
    private String disposition;
    private String contentType;
    private Long size;
    // The attachment file name
    private String filename;
    @Setter
    private String path;
    @Setter
    private String cacheId;

    @Setter
    private Long originMailId;
    @Setter
    private String downloadUrl;
}
