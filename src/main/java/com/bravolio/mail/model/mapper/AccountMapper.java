/*
 * Converts mail account data between the stored DTO, the editable descriptor whose text fields are
 * BindableValue strings, the STO objects sent out, and the RTO objects received. Connection
 * security changes form on the way round: toAccountDto turns the remote secure/startTLS booleans
 * into a mode name, toAccount turns that name into an index through MailServerDefaults, and
 * toAccountSto turns the index back into two booleans. Ports likewise go from Integer to text in
 * the descriptor and are parsed back to int on output. All methods are static and keep no state.
 */
package com.bravolio.mail.model.mapper;

import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mail.account.AccountProviderPreset;
import com.bravolio.mail.account.MailServerDefaults;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.rto.MiddlewareAccountDataRto;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.sto.AccountSto;
import account.edit.binding.BindableValue;
import app.ids.StableHashes;

public class AccountMapper {

    /**
     * Builds the editable form of a stored account; every text field passes through
     * toOptionalString, so a null in the DTO shows up as an empty string rather than null.
     */
    public static AccountDescriptor toAccount(AccountDto dto) {
        // Starts from a default descriptor's builder, so fields not set below keep the defaults of
        // a fresh AccountDescriptor.
        AccountDescriptor.AccountDescriptorBuilder account = new AccountDescriptor().toBuilder();
        account.id(dto.getId());
        // The descriptor's remote id is taken from the DTO's folder id, not from a remote-id
        // field.
        account.remoteId(dto.getFolderId());
        account.accountName(toOptionalString(dto.getAccountName()));
        // The personal name comes from resolveHost, so a blank personal name is replaced by the
        // DTO's user name.
        account.personalName(toOptionalString(resolveHost(dto)));
        account.incomingUserName(toOptionalString(dto.getLogin()));
        account.incomingUserPassword(toOptionalString(dto.getPassword()));
        account.address(toOptionalString(dto.getPrimaryAddress()));
        account.incomingServerName(toOptionalString(dto.getMailServer()));
        // Protocol, security and auth names are stored as positions in MailServerDefaults' lists;
        // the index for an unknown name is whatever those lookups return.
        account.serverTypeIndex(MailServerDefaults.indexOfProtocol(dto.getMailProtocol()));
        account.incomingConnectionSecurityIndex(MailServerDefaults.indexOfSecurityType(dto.getMailConnectionSecurity()));
        // toOptionalInt unboxes the port, so a null port throws NullPointerException here.
        account.incomingServerPort(toOptionalInt(dto.getMailPort()));
        account.outgoingServerName(toOptionalString(dto.getTransportServer()));
        account.outgoingConnectionSecurityIndex(MailServerDefaults.indexOfSecurityType(dto.getTransportConnectionSecurity()));
        account.outgoingServerPort(toOptionalInt(dto.getTransportPort()));
        account.authentificationTypeIndex(MailServerDefaults.indexOfAuthType(dto.getTransportAuthorization()));
        account.outgoingUserName(toOptionalString(dto.getTransportLogin()));
        account.outgoingUserPassword(toOptionalString(dto.getTransportPassword()));
        return account.build();
    }

    /**
     * Carries only the remote id, account name and personal name; every other field stays at the
     * builder's default.
     */
    public static MiddlewareAccountSto toMiddlewareAccountSto(AccountDescriptor account) {
        MiddlewareAccountSto.MiddlewareAccountStoBuilder builder = MiddlewareAccountSto.builder();
        builder.withId(account.getRemoteId());
        builder.withName(account.getAccountName().getValue());
        builder.withPersonalName(account.getPersonalName().getValue());
        return builder.build();
    }

    /**
     * Builds the full account payload from the descriptor; the incoming and outgoing port texts
     * must hold valid integers, or parsing fails.
     */
    public static AccountSto toAccountSto(AccountDescriptor account) {
        AccountSto.AccountStoBuilder sto = AccountSto.builder();
        sto.id(account.getRemoteId());
        sto.accountName(account.getAccountName().getValue());
        sto.personalName(account.getPersonalName().getValue());
        // Uses the incoming user name, or the address when that name is null or empty.
        sto.login(resolveLoginName(account));
        sto.password(account.getIncomingUserPassword().getValue());
        sto.primaryAddress(account.getAddress().getValue());
        sto.mailProtocol(MailServerDefaults.getProtocolName(account));
        sto.mailServer(account.getIncomingServerName().getValue());
        // Both security flags come from one index, so MailServerDefaults decides whether that
        // index means SSL/TLS, STARTTLS or neither.
        sto.mailSecure(MailServerDefaults.isSslTls(account.getIncomingConnectionSecurityIndex()));
        sto.mailStartTLS(MailServerDefaults.isStartTls(account.getIncomingConnectionSecurityIndex()));
        // Integer.parseInt throws NumberFormatException on an empty port, which is what a null
        // port becomes through toOptionalString.
        sto.mailPort(Integer.parseInt(account.getIncomingServerPort().getValue()));
        sto.transportServer(account.getOutgoingServerName().getValue());
        sto.transportSecure(MailServerDefaults.isSslTls(account.getOutgoingConnectionSecurityIndex()));
        sto.transportStartTLS(MailServerDefaults.isStartTls(account.getOutgoingConnectionSecurityIndex()));
        sto.transportPort(Integer.parseInt(account.getOutgoingServerPort().getValue()));
        sto.transportAuth(MailServerDefaults.getAuthTypeName(account));
        sto.transportLogin(account.getOutgoingUserName().getValue());
        sto.transportPassword(account.getOutgoingUserPassword().getValue());
        // The spam handler is always the fixed value "NoSpamHandler", whatever the descriptor
        // holds.
        sto.spamHandler("NoSpamHandler");
        sto.forceInsecureConnection(account.isForceInsecureConnection());
        sto.ignoreInvalidTransport(account.isIgnoreInvalidTransport());
        return sto.build();
    }

    private static String resolveLoginName(AccountDescriptor account) {
        String login = account.getIncomingUserName().getValue();
        if (login == null || login.isEmpty()) {
            login = account.getAddress().getValue();
        }
        return login;
    }

    /**
     * Copies a remote account's data block field by field into an STO; the id is not set.
     */
    public static MiddlewareAccountSto fromMiddlewareAccountRto(MiddlewareAccountRto account) {
        final MiddlewareAccountDataRto data = account.getData();
        MiddlewareAccountSto.MiddlewareAccountStoBuilder sto = MiddlewareAccountSto.builder();
        sto.withName(data.getName());
        sto.withLogin(data.getLogin());
        sto.withPassword(data.getPassword());
        sto.withPersonalName(data.getPersonalName());
        // The primary address is filled from the login, not from a separate address field.
        sto.withPrimaryAddress(data.getLogin());
        sto.withMailProtocol(data.getMailProtocol());
        sto.withMailServer(data.getMailServer());
        sto.withMailSecure(data.isMailSecure());
        sto.withMailStartTls(data.isMailStartTls());
        sto.withMailPort(data.getMailPort());
        sto.withMailOAuth(data.getMailOAuth());
        sto.withTransportServer(data.getTransportServer());
        sto.withTransportSecure(data.isTransportSecure());
        sto.withTransportStartTls(data.isTransportStartTls());
        sto.withTransportPort(data.getTransportPort());
        sto.withTransportAuth(data.getTransportAuth());
        sto.withTransportLogin(data.getTransportLogin());
        sto.withTransportPassword(data.getTransportPassword());
        sto.withTransportOAuth(data.getTransportOAuth());
        sto.withSpamHandler("NoSpamHandler");
        return sto.build();
    }

    /**
     * Prefills a new account from a provider preset; the typed address becomes the account name,
     * and login, password, address and outgoing auth stay at their defaults.
     */
    public static AccountDescriptor fromProviderPreset(String address, String name, AccountProviderPreset accountProvider) {
        AccountDescriptor.AccountDescriptorBuilder account = new AccountDescriptor().toBuilder();
        account.accountName(toOptionalString(address));
        account.personalName(toOptionalString(name));
        account.incomingServerName(toOptionalString(accountProvider.getIncomingServer()));
        account.serverTypeIndex(MailServerDefaults.indexOfProtocol(accountProvider.getIncomingProtocol()));
        account.incomingConnectionSecurityIndex(MailServerDefaults.indexOfSecurityType(accountProvider.getIncomingSecurity()));
        account.incomingServerPort(toOptionalInt(accountProvider.getIncomingPort()));
        account.outgoingServerName(toOptionalString(accountProvider.getOutgoingServer()));
        account.outgoingConnectionSecurityIndex(MailServerDefaults.indexOfSecurityType(accountProvider.getOutgoingSecurity()));
        account.outgoingServerPort(toOptionalInt(accountProvider.getOutgoingPort()));
        return account.build();
    }

    /**
     * Turns a port into its decimal text, for example 993 becomes "993"; a null Integer fails on
     * unboxing.
     */
    private static BindableValue<String> toOptionalInt(Integer from) {
        return toOptionalString(Integer.toString(from));
    }

    /**
     * Maps a remote account into the stored form; the local id is a StableHashes key of the remote
     * id, so the same remote id yields the same local id.
     */
    public static AccountDto toAccountDto(AccountRto account) {
        AccountDto.AccountDtoBuilder<?, ?> dto = AccountDto.builder();
        dto.id(StableHashes.hashKey(account.getId()));
        dto.remoteId(account.getId());

        dto.accountName(account.getAccountName());
        dto.personalName(account.getPersonalName());
        dto.userName(account.getUserName());
        dto.primaryAddress(account.getPrimaryAddress());

        dto.login(account.getLogin());
        dto.password(account.getPassword());
        // Two booleans collapse into one mode name per direction, read back later by toAccount.
        dto.mailConnectionSecurity(securityModeName(account.isMailSecure(), account.isMailStartTLS()));
        dto.mailServer(account.getMailServer());
        dto.mailProtocol(account.getMailProtocol());
        dto.mailPort(account.getMailPort());
        dto.mailOAuth(account.getMailOAuth());

        dto.transportConnectionSecurity(securityModeName(account.isTransportSecure(), account.isTransportStartTLS()));
        dto.transportAuthorization(account.getTransportAuth());
        dto.transportLogin(account.getTransportLogin());
        dto.transportPassword(account.getTransportPassword());
        dto.transportServer(account.getTransportServer());
        dto.transportPort(account.getTransportPort());
        dto.transportOAuth(account.getTransportOAuth());

        dto.canSend(account.isCanSend());

        return dto.build();
    }

    /**
     * Returns the personal name, or the user name when it is null or empty; the result can still
     * be null or empty.
     */
    public static String resolveHost(AccountDto dto) {
        String host = dto.getPersonalName();
        if (host == null || host.isEmpty()) {
            host = dto.getUserName();
        }
        return host;
    }

    /**
     * Null becomes "" so the bound value never holds null.
     */
    private static BindableValue<String> toOptionalString(String from) {
        from = nullToEmpty(from);
        return new BindableValue<>(from);
    }

    /**
     * Secure takes precedence: (true, true) gives "ssltls", (false, true) gives "starttls",
     * (false, false) gives "none".
     */
    private static String securityModeName(boolean secure, boolean start) {
        return secure ? "ssltls"
            : start ? "starttls" : "none";
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

}
