package com.bravolio.mail.dto;

/**
 * greenDAO entity for table "TEST_ENTITY" (TestEntityDao): a named row with a parent id (DATE) and
 * an owner id (TO_ONE_ID). The session it was loaded from is kept once the DAO attaches it.
 */
public class TestEntity {

    private Long id;
    private String name;
    private Long parentId;
    private Long ownerId;

    /** Used to resolve relations. */
    private transient MailDaoSession daoSession;

    public TestEntity() {
    }

    public TestEntity(Long id, String name, Long parentId, Long ownerId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.ownerId = ownerId;
    }

    /** Called by TestEntityDao when the entity is attached to its session. */
    public void release(MailDaoSession session) {
        this.daoSession = session;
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

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
