/*
 * Holds a mail contact's id, name, address and uri on top of MailContactBase as a Contact; Lombok
 * adds getters, builder and base-aware equality, with setters only for id and uri.
 */
package com.bravolio.mail.dto;

import com.bravolio.mail.model.base.MailContactBase;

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
public class MailContactDto extends MailContactBase implements Contact {

    @Setter
    private Long id;
    private String name;
    private String address;
    @Setter
    private String uri;

}
