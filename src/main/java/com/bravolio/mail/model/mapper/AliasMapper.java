/*
 * Turns remote alias records into stored aliases tied to one account, and extracts plain address
 * strings from stored aliases; both list methods run every element through ListUtils with an
 * inline Function.
 */
package com.bravolio.mail.model.mapper;

import com.google.common.base.Function;
import com.bravolio.mail.dto.AliasDto;
import com.bravolio.mail.rto.AliasRto;
import app.util.ListUtils;

import java.util.List;

public class AliasMapper {

    /**
     * Only the address and the given account id are set; other fields keep builder defaults.
     */
    public static AliasDto toAliasDto(AliasRto aliasRto, final long accountId) {
        AliasDto.AliasDtoBuilder aliasDto = AliasDto.builder();
        aliasDto.address(aliasRto.getAddress());
        aliasDto.accountId(accountId);
        return aliasDto.build();
    }

    /**
     * Every resulting DTO gets the same accountId; element order follows ListUtils' transform of
     * the input list.
     */
    public static List<AliasDto> toAliasDtos(List<AliasRto> aliases, final long accountId) {
        return ListUtils.transformListElements(aliases, new Function<AliasRto, AliasDto>() {
            @Override
            public AliasDto apply(AliasRto from) {
                return toAliasDto(from, accountId);
            }
        });
    }

    public static String getAliasAddress(AliasDto alias) {
        return alias.getAddress();
    }

    public static List<String> getAliasAddresses(List<AliasDto> aliases) {
        return ListUtils.transformListElements(aliases, new Function<AliasDto, String>() {
            @Override
            public String apply(AliasDto alias) {
                return getAliasAddress(alias);
            }
        });
    }

}
