/*
 * Plain data holder for one row: a numeric id, a remote id string and an int hash, each read and
 * written through a getter and setter.
 */
package com.bravolio.mail.dto.loaders;

public class ConversationDto {
    long id;
    String remoteId;
    int hash;

    public int getHash() {
        return hash;
    }

    public long getId() {
        return id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }
}
