/*
 * Alias record built through Lombok's builder or all-field constructor, with a setter only for id.
 */
package com.bravolio.mail.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor
public class AliasDto {
    @Setter
    private Long id;
    private String address;
    private Long accountId;

    /**
     * Leaves every field null.
     */
    public AliasDto() {}
}
