/*
 * Plain data holder for one mail account's receive and send settings, folders and aliases;
 * Lombok's @Data supplies the accessors the mapper calls.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Objects;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AccountRto {
    String id;
    String accountName;
    String personalName;
    String login;
    String userName;
    String primaryAddress;
    String password;
    boolean mailSecure;
    boolean mailStartTLS;
    String mailServer;
    String mailProtocol;
    int mailPort;
    String mailOAuth;

    boolean transportSecure;
    boolean transportStartTLS;
    String transportServer;
    String transportLogin;
    String transportPassword;
    int transportPort;
    String transportAuth;
    String transportOAuth;

    List<FolderRto> folders;
    StandardFoldersRto standardFolders;
    boolean canSend;
    List<AliasRto> aliases;

    /**
     * True only when id is exactly "0"; a null id gives false. It has no backing field, and the
     * mapper reads and writes no key for it.
     */
    public boolean isDefaultAccount() {
        return Objects.equals(id, "0");
    }
}
