/*
 * Plain holder for a nullable Long id and a String name, with an empty constructor, an all-fields
 * constructor, and a getter and setter for each field.
 */
package com.bravolio.mail.dto;

/**
 * greenDAO entity for table "TEST_TO_ONE_RELATION_ENTITY" (TestToOneRelationEntityDao).
 */
public class MailOwnerDto {

    private Long id;
    private String name;

    public MailOwnerDto() {
    }

    public MailOwnerDto(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
