package com.bravolio.mail.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The generated constructor takes its arguments in field declaration order, so reordering fields
 * changes every call site.
 */
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class Profile {

    long id;
    String name;
    String accountName;
    String mail;
    String image;
    boolean isPrimary;
    long unread;
    boolean isQualified;
}
