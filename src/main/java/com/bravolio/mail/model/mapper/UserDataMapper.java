package com.bravolio.mail.model.mapper;

import com.bravolio.mail.model.UserData;
import com.bravolio.mail.rto.UserDataRto;

public class UserDataMapper {
    /**
     * Copies the five fields one to one; a null rto throws NullPointerException at the first
     * getter.
     */
    public static UserData toUserData(UserDataRto rto) {
        UserData.UserDataBuilder builder = UserData.builder();
        builder.setDisplayName(rto.getDisplayName());
        builder.setFirstName(rto.getFirstName());
        builder.setImage(rto.getImage());
        builder.setImageType(rto.getImageType());
        builder.setLastName(rto.getLastName());
        return builder.build();
    }
}
