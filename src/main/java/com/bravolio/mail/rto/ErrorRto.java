package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.collect.Iterables;

import java.util.List;

import lombok.Data;

@Data
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ErrorRto {
    /**
     * Named "error" in JSON but exposed as code in Java.
     */
    @JsonField(name = "error")
    String code;
    String message;
    List<String> categories;

    public String getErrorMessage() { return message; }

    /**
     * does this error have a category
     *
     * @param category category to check
     * @return true if the categories contain the given category
     */

    public boolean hasCategory(String category) {
        // Missing categories means no category matches, not an exception.
        if (categories == null) {
            return false;
        }

        // Matching uses equals, so it is exact and case-sensitive.
        return Iterables.contains(categories, category);
    }

    /**
     * is this error a warning
     *
     * @return true if warning
     */

    public boolean isWarning() {
        return hasCategory("WARNING");
    }
}
