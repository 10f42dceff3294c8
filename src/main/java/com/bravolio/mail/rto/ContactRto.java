/*
 * Holds a contact's display name, first and last names, four email strings and a nested list of
 * further contacts.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ContactRto {
    String displayName;
    String firstName;
    String lastName;
    @Getter
    List<ContactRto> distributionList = defaultDistributionList();
    @Getter
    String email1;
    @Getter
    String email2;
    @Getter
    String email3;

    @Getter
    @JsonField(name = "email")
    String email;

    /**
     * Returns displayName only when it is non-null and non-empty; otherwise it returns lastName,
     * which may itself be null. For example, displayName "" with lastName null gives null.
     */
    public String getDisplayNameOrLastName() {
        if (displayName != null && !displayName.isEmpty()) {
            return displayName;
        }
        return lastName;
    }

    /**
     * Gives each new contact its own empty list, so instances never share one, though parse can
     * still replace it with null.
     */
    private static List<ContactRto> defaultDistributionList() {
        return new ArrayList<>();
    }

    /**
     * Returns false when distributionList is null or empty.
     */
    public boolean hasDistributionList() {
        return distributionList != null && !distributionList.isEmpty();
    }
}
