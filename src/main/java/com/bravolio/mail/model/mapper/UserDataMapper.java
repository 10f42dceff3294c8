/*
 * Builds a UserData from a UserDataRto by copying display name, first name, last name, image and
 * image type into a new builder; no other fields are set.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.model.UserData;
import com.bravolio.mail.rto.UserDataRto;

public class UserDataMapper {
    public static UserData toUserData(UserDataRto rto) {
        UserData.UserDataBuilder builder = UserData.builder();
        builder.displayName(rto.getDisplayName());
        builder.firstName(rto.getFirstName());
        builder.image(rto.getImage());
        builder.imageType(rto.getImageType());
        builder.lastName(rto.getLastName());
        return builder.build();
    }
}
