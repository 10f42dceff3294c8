/*
 * Mutable data carrier: Lombok generates accessors, equality, toString, and no-arg and all-field
 * constructors.
 */
package com.bravolio.mail.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ActionDto {
    private Long id;
    private String type;
    private String data1, data2, data3, data4, data5;
}
