/*
 * Holds an auto-discovery response: a result with a URL, an error with a code and details, and a
 * request id. LoganSquare maps every non-private field, and Lombok's @Getter adds the getters that
 * the mappers use when writing.
 */
package com.bravolio.mail.rto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Getter;

@Getter
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AutoDiscoveryRto {

    Result result;
    Error error;
    String reqId;

    public String getResultUrl() {
        // Throws NullPointerException when the response has no result object, so callers must
        // check getResult first.
        return result.getUrl();
    }

    @Getter
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Result {
        String url;
    }

    @Getter
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Error {
        String code;
        Details details;

        @Getter
        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
        public static class Details {
            String email;
            Host host;

            @Getter
            @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
            public static class Host {
                String url;
                Boolean blacklisted;
            }
        }
    }
}
