package com.bravolio.mail.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * greenDAO entity for table "MAIL_MAIL_CONTACT_DTO": links a mail to one of its contacts. type is
 * the contact's role in the mail (1 from, 2 to, 3 cc, 4 bcc).
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MailMailContactDto {
    private Long id;
    private Long mailId;
    private Long mailContactId;
    private Integer type;
}
