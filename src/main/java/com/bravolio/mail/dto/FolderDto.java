package com.bravolio.mail.dto;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Only id, unread, total and etag have setters. All other fields are fixed through the
 * all-arguments constructor, whose parameter order follows the field order below.
 */
@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
/**
 * <b>id</b>: The greenDAO entity ID
 * <b>remoteId</b>: The mail folder ID
 * <b>parentId</b>: The greenDAO entity's parent ID
 * <b>name</b>: The mail folder name
 * <b>folderType</b>: The mail folder type
 */
public class FolderDto {

    @Setter
    private Long id;
    private String remoteId;
    private Long accountId;
    private Long parentId;
    private String name;
    private String folderType;
    private Boolean qualified;
    private Long refreshed;
    /**
     * equals and hashCode cover every field, so changing these counts alters the hash of an
     * instance already held in a hash-based collection.
     */
    @Setter
    private Long unread;
    @Setter
    private Long total;
    private String next;
    private String validity;
    @Setter
    private String etag;
}
