/*
 * Carries a mail body's data on top of MailBodyBase; Lombok generates getters, a builder covering
 * base fields and equality including base state, while only id and teaser have setters.
 */
package com.bravolio.mail.dto;

import com.bravolio.mail.model.base.MailBodyBase;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@EqualsAndHashCode(callSuper = true)
@Getter
@ToString
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class MailBodyDto extends MailBodyBase {

    @Setter
    private Long id;
    @Setter
    private String teaser;
    private String bodyType;
    private String contentType;
    private Boolean realAttachment;
    private String priority;
    private String messageId;

}
