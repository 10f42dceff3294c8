/*
 * Carries one folder id and the list of mail ids it refers to. Lombok generates the getters,
 * setters and constructors.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Parameter Object for the flags of mails
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FlagSto {
    String folderId;
    List<String> mailIds;
}
