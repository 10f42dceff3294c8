package com.bravolio.mail.dto;

/**
 * greenDAO entity for table "TEST_TO_MANY_RELATION_ENTITY" (TestToManyRelationEntityDao): a named
 * reference whose parent id is kept in TEST_ID.
 */
public class MailFolderRefDto {

    private Long id;
    private String name;
    private Long parentId;

    public MailFolderRefDto() {
    }

    public MailFolderRefDto(Long id, String name, Long parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
