/*
 * Holds one mail account's settings as a value object that also serves the AccountBase contract:
 * its identity, display names, the incoming mail server connection and the outgoing transport
 * connection. Instances come from the two public constructors or from builder(). The builder's
 * chained setters collect values, and build() passes the builder to the protected constructor,
 * which first hands it to the base builder constructor. Only id, etag and qualified have setters,
 * so every other field stays as it was at construction. The base getters getFolderId, getParentId
 * and getPrimary are answered from remoteId, mailOAuth and canSend, and equals, hashCode and
 * toString read those fields through these getters.
 */
package com.bravolio.mail.dto;

import com.bravolio.mail.model.base.AccountBase;

/**
 * Extends AccountBase, so equality and hashing also depend on base-class state, through
 * super.equals and super.hashCode.
 */
public class AccountDto extends AccountBase {

    /**
     * Returned by the getId override. It is one of only three fields that can change after
     * construction, here through setId.
     */
    private Long id;

    /**
     * Has no getter under its own name and is read only through getFolderId, which is also how
     * equals, hashCode and toString reach it.
     */
    private String remoteId;

    private String accountName;

    private String userName;

    private String primaryAddress;

    /**
     * Whether or not this account can send mails (equivalent to a "primary" property of folders)
     */
    private Boolean canSend;

    /**
     * Changed through setQualified. toString prints it, but equals and hashCode ignore it, so two
     * accounts that differ only here are equal and hash alike.
     */
    private Boolean qualified;

    /**
     * Like qualified, it can be set after construction and is left out of equals and hashCode.
     */
    private String etag;

    /**
     * Login of the account
     */
    private String login;

    private String personalName;

    /**
     * Password of the account
     */
    private String password;

    private String mailConnectionSecurity;

    /**
     * Host of the account
     */
    private String mailServer;

    /**
     * Protocol of the account
     */
    private String mailProtocol;

    /**
     * Port of the account
     */
    private Integer mailPort;

    /**
     * Exposed only through getParentId, which is also how equals, hashCode and toString read it.
     */
    private String mailOAuth;

    // ----- Transport creds ---------

    private String transportConnectionSecurity;

    private String transportAuthorization;

    /**
     * Host of the account
     */
    private String transportServer;

    /**
     * Login of the account
     */
    private String transportLogin;

    /**
     * Password of the account
     */
    private String transportPassword;

    /**
     * Port of the account
     */
    private Integer transportPort;

    private String transportOAuth;

    /**
     * Answers the base-class folder id with remoteId. A subclass that overrides this getter also
     * changes what equals and hashCode compare.
     */
    @Override
    public String getFolderId() {
        return remoteId;
    }

    /**
     * Starts a builder whose setters return the concrete builder type. For example,
     * AccountDto.builder().id(5L).mailPort(993).build() gives id 5 and mailPort 993, with every
     * other field declared in this class null.
     */
    public static AccountDtoBuilder<?, ?> builder() {
        return new AccountDtoBuilderImpl();
    }

    /**
     * Answers the base-class parent id with mailOAuth, so a caller asking for the parent id
     * receives the mailOAuth value unchanged, including null.
     */
    @Override
    public String getParentId() {
        return this.mailOAuth;
    }

    /**
     * Answers the base-class primary flag with canSend. A null canSend comes back as null rather
     * than false.
     */
    @Override
    public Boolean getPrimary() {
        return this.canSend;
    }

    /**
     * equals requires other.canEqual(this). So if a subclass narrows canEqual to its own type, a
     * plain AccountDto's equals returns false for an instance of that subclass, which keeps the
     * relation symmetric.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof AccountDto;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getEtag() {
        return this.etag;
    }

    public String getLogin() {
        return this.login;
    }

    public String getMailConnectionSecurity() {
        return this.mailConnectionSecurity;
    }

    public Integer getMailPort() {
        return this.mailPort;
    }

    public String getMailProtocol() {
        return this.mailProtocol;
    }

    public String getMailServer() {
        return this.mailServer;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPersonalName() {
        return this.personalName;
    }

    public String getPrimaryAddress() {
        return this.primaryAddress;
    }

    public String getTransportAuthorization() {
        return this.transportAuthorization;
    }

    public String getTransportConnectionSecurity() {
        return this.transportConnectionSecurity;
    }

    public String getTransportLogin() {
        return this.transportLogin;
    }

    public String getTransportOAuth() {
        return this.transportOAuth;
    }

    public String getTransportPassword() {
        return this.transportPassword;
    }

    public Integer getTransportPort() {
        return this.transportPort;
    }

    public String getTransportServer() {
        return this.transportServer;
    }

    @Override
    public Boolean getQualified() {
        return this.qualified;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * etag, id and qualified are the only fields with setters, and none of these setters checks
     * its argument, so null is accepted.
     */
    public void setEtag(final String etag) {
        this.etag = etag;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setQualified(final Boolean qualified) {
        this.qualified = qualified;
    }

    /**
     * Checks base-class equality first, then compares 21 fields one by one and returns false at
     * the first mismatch. Two nulls count as equal, and a null against a value counts as
     * different. qualified and etag are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so a null argument returns false here before any getter is
        // called.
        if (!(o instanceof AccountDto)) return false;
        final AccountDto other = (AccountDto) o;
        // Asks the other object whether it accepts this type. A subclass that narrows canEqual
        // therefore stops a mixed comparison in either order in which this equals runs.
        if (!other.canEqual(this)) return false;
        // Base-class state must match before any field of this class is checked.
        if (!super.equals(o)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This null-safe pattern repeats for every field: both null means equal, otherwise the
        // value's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        // Both sides are read through getFolderId rather than the field, so an override of that
        // getter changes what is compared.
        final Object this$remoteId = this.getFolderId();
        final Object other$remoteId = other.getFolderId();
        if (this$remoteId == null ? other$remoteId != null : !this$remoteId.equals(other$remoteId))
            return false;
        final Object this$accountName = this.getAccountName();
        final Object other$accountName = other.getAccountName();
        if (this$accountName == null ? other$accountName != null : !this$accountName.equals(other$accountName))
            return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName))
            return false;
        final Object this$primaryAddress = this.getPrimaryAddress();
        final Object other$primaryAddress = other.getPrimaryAddress();
        if (this$primaryAddress == null ? other$primaryAddress != null
                                        : !this$primaryAddress.equals(other$primaryAddress)) return false;
        // canSend is read through getPrimary, and the same getter is used in hashCode, so the two
        // methods stay consistent.
        final Object this$canSend = this.getPrimary();
        final Object other$canSend = other.getPrimary();
        if (this$canSend == null ? other$canSend != null : !this$canSend.equals(other$canSend))
            return false;
        final Object this$login = this.getLogin();
        final Object other$login = other.getLogin();
        if (this$login == null ? other$login != null : !this$login.equals(other$login)) return false;
        final Object this$personalName = this.getPersonalName();
        final Object other$personalName = other.getPersonalName();
        if (this$personalName == null ? other$personalName != null : !this$personalName.equals(other$personalName))
            return false;
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        if (this$password == null ? other$password != null : !this$password.equals(other$password))
            return false;
        final Object this$mailConnectionSecurity = this.getMailConnectionSecurity();
        final Object other$mailConnectionSecurity = other.getMailConnectionSecurity();
        if (this$mailConnectionSecurity == null ? other$mailConnectionSecurity != null
                                                : !this$mailConnectionSecurity.equals(other$mailConnectionSecurity))
            return false;
        final Object this$mailServer = this.getMailServer();
        final Object other$mailServer = other.getMailServer();
        if (this$mailServer == null ? other$mailServer != null : !this$mailServer.equals(other$mailServer))
            return false;
        final Object this$mailProtocol = this.getMailProtocol();
        final Object other$mailProtocol = other.getMailProtocol();
        if (this$mailProtocol == null ? other$mailProtocol != null : !this$mailProtocol.equals(other$mailProtocol))
            return false;
        // The values are boxed Integers compared with equals, so ports 993 and 993 match even when
        // they are different Integer objects.
        final Object this$mailPort = this.getMailPort();
        final Object other$mailPort = other.getMailPort();
        if (this$mailPort == null ? other$mailPort != null : !this$mailPort.equals(other$mailPort))
            return false;
        // mailOAuth is read through getParentId, the same getter hashCode uses.
        final Object this$mailOAuth = this.getParentId();
        final Object other$mailOAuth = other.getParentId();
        if (this$mailOAuth == null ? other$mailOAuth != null : !this$mailOAuth.equals(other$mailOAuth))
            return false;
        final Object this$transportConnectionSecurity = this.getTransportConnectionSecurity();
        final Object other$transportConnectionSecurity = other.getTransportConnectionSecurity();
        if (this$transportConnectionSecurity == null ? other$transportConnectionSecurity != null
                                                     : !this$transportConnectionSecurity.equals(other$transportConnectionSecurity))
            return false;
        final Object this$transportAuthorization = this.getTransportAuthorization();
        final Object other$transportAuthorization = other.getTransportAuthorization();
        if (this$transportAuthorization == null ? other$transportAuthorization != null
                                                : !this$transportAuthorization.equals(other$transportAuthorization))
            return false;
        final Object this$transportServer = this.getTransportServer();
        final Object other$transportServer = other.getTransportServer();
        if (this$transportServer == null ? other$transportServer != null
                                         : !this$transportServer.equals(other$transportServer))
            return false;
        final Object this$transportLogin = this.getTransportLogin();
        final Object other$transportLogin = other.getTransportLogin();
        if (this$transportLogin == null ? other$transportLogin != null
                                        : !this$transportLogin.equals(other$transportLogin))
            return false;
        final Object this$transportPassword = this.getTransportPassword();
        final Object other$transportPassword = other.getTransportPassword();
        if (this$transportPassword == null ? other$transportPassword != null
                                           : !this$transportPassword.equals(other$transportPassword))
            return false;
        final Object this$transportPort = this.getTransportPort();
        final Object other$transportPort = other.getTransportPort();
        if (this$transportPort == null ? other$transportPort != null
                                       : !this$transportPort.equals(other$transportPort))
            return false;
        final Object this$transportOAuth = this.getTransportOAuth();
        final Object other$transportOAuth = other.getTransportOAuth();
        if (this$transportOAuth == null ? other$transportOAuth != null
                                        : !this$transportOAuth.equals(other$transportOAuth))
            return false;
        // Reached only when every compared field matched on both sides.
        return true;
    }

    /**
     * Combines super.hashCode with the same 21 fields that equals compares, in the same order, so
     * equal objects hash alike. A field added to equals must be added here as well, or equal
     * accounts could hash differently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $id = this.getId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 when the
        // field is null. For example, with super.hashCode() equal to 1 and a null id, this step
        // gives 1 * 59 + 43 = 102. int overflow wraps around silently, and only consistency
        // matters for a hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $remoteId = this.getFolderId();
        result = result * PRIME + ($remoteId == null ? 43 : $remoteId.hashCode());
        final Object $accountName = this.getAccountName();
        result = result * PRIME + ($accountName == null ? 43 : $accountName.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $primaryAddress = this.getPrimaryAddress();
        result = result * PRIME + ($primaryAddress == null ? 43 : $primaryAddress.hashCode());
        // canSend is read through getPrimary, matching equals.
        final Object $canSend = this.getPrimary();
        result = result * PRIME + ($canSend == null ? 43 : $canSend.hashCode());
        final Object $login = this.getLogin();
        result = result * PRIME + ($login == null ? 43 : $login.hashCode());
        final Object $personalName = this.getPersonalName();
        result = result * PRIME + ($personalName == null ? 43 : $personalName.hashCode());
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final Object $mailConnectionSecurity = this.getMailConnectionSecurity();
        result = result * PRIME
                 + ($mailConnectionSecurity == null ? 43 : $mailConnectionSecurity.hashCode());
        final Object $mailServer = this.getMailServer();
        result = result * PRIME + ($mailServer == null ? 43 : $mailServer.hashCode());
        final Object $mailProtocol = this.getMailProtocol();
        result = result * PRIME + ($mailProtocol == null ? 43 : $mailProtocol.hashCode());
        final Object $mailPort = this.getMailPort();
        result = result * PRIME + ($mailPort == null ? 43 : $mailPort.hashCode());
        final Object $mailOAuth = this.getParentId();
        result = result * PRIME + ($mailOAuth == null ? 43 : $mailOAuth.hashCode());
        final Object $transportConnectionSecurity = this.getTransportConnectionSecurity();
        result = result * PRIME
                 + ($transportConnectionSecurity == null ? 43 : $transportConnectionSecurity.hashCode());
        final Object $transportAuthorization = this.getTransportAuthorization();
        result = result * PRIME
                 + ($transportAuthorization == null ? 43 : $transportAuthorization.hashCode());
        final Object $transportServer = this.getTransportServer();
        result = result * PRIME + ($transportServer == null ? 43 : $transportServer.hashCode());
        final Object $transportLogin = this.getTransportLogin();
        result = result * PRIME + ($transportLogin == null ? 43 : $transportLogin.hashCode());
        final Object $transportPassword = this.getTransportPassword();
        result = result * PRIME + ($transportPassword == null ? 43 : $transportPassword.hashCode());
        final Object $transportPort = this.getTransportPort();
        result = result * PRIME + ($transportPort == null ? 43 : $transportPort.hashCode());
        final Object $transportOAuth = this.getTransportOAuth();
        result = result * PRIME + ($transportOAuth == null ? 43 : $transportOAuth.hashCode());
        return result;
    }

    /**
     * Prints every field, including qualified and etag, which equals ignores. remoteId, canSend
     * and mailOAuth appear under their field names but are read from getFolderId, getPrimary and
     * getParentId.
     */
    @Override
    public String toString() {
        return "AccountDto(id=" + this.getId() + ", remoteId=" + this.getFolderId() + ", accountName="
               + this.getAccountName() + ", userName=" + this.getUserName() + ", primaryAddress="
               + this.getPrimaryAddress() + ", canSend=" + this.getPrimary() + ", qualified=" + this.getQualified()
               + ", etag=" + this.getEtag() + ", login=" + this.getLogin() + ", personalName="
               + this.getPersonalName() + ", password=" + this.getPassword() + ", mailConnectionSecurity="
               + this.getMailConnectionSecurity() + ", mailServer=" + this.getMailServer() + ", mailProtocol="
               + this.getMailProtocol() + ", mailPort=" + this.getMailPort() + ", mailOAuth=" + this.getParentId()
               + ", transportConnectionSecurity=" + this.getTransportConnectionSecurity()
               + ", transportAuthorization=" + this.getTransportAuthorization() + ", transportServer="
               + this.getTransportServer() + ", transportLogin=" + this.getTransportLogin()
               + ", transportPassword=" + this.getTransportPassword() + ", transportPort="
               + this.getTransportPort() + ", transportOAuth=" + this.getTransportOAuth() + ")";
    }

    /**
     * Leaves every field of this class null.
     */
    public AccountDto() {
    }

    /**
     * Copies each argument into the field of the same name. The base part comes from AccountBase's
     * no-argument constructor, which Java calls implicitly here, so inherited builder-set state is
     * not filled by this path.
     */
    public AccountDto(final Long id, final String remoteId, final String accountName,
            final String userName, final String primaryAddress, final Boolean canSend, final Boolean qualified,
            final String etag, final String login, final String personalName, final String password,
            final String mailConnectionSecurity, final String mailServer, final String mailProtocol,
            final Integer mailPort, final String mailOAuth, final String transportConnectionSecurity,
            final String transportAuthorization, final String transportServer,
            final String transportLogin, final String transportPassword, final Integer transportPort,
            final String transportOAuth) {
        this.id = id;
        this.remoteId = remoteId;
        this.accountName = accountName;
        this.userName = userName;
        this.primaryAddress = primaryAddress;
        this.canSend = canSend;
        this.qualified = qualified;
        this.etag = etag;
        this.login = login;
        this.personalName = personalName;
        this.password = password;
        this.mailConnectionSecurity = mailConnectionSecurity;
        this.mailServer = mailServer;
        this.mailProtocol = mailProtocol;
        this.mailPort = mailPort;
        this.mailOAuth = mailOAuth;
        this.transportConnectionSecurity = transportConnectionSecurity;
        this.transportAuthorization = transportAuthorization;
        this.transportServer = transportServer;
        this.transportLogin = transportLogin;
        this.transportPassword = transportPassword;
        this.transportPort = transportPort;
        this.transportOAuth = transportOAuth;
    }

    /**
     * Called by build(). super(b) lets the base builder set the inherited state first, then each
     * field here is copied from the builder. Values never set on the builder stay null.
     */
    protected AccountDto(final AccountDtoBuilder<?, ?> b) {
        super(b);
        this.id = b.id;
        this.remoteId = b.remoteId;
        this.accountName = b.accountName;
        this.userName = b.userName;
        this.primaryAddress = b.primaryAddress;
        this.canSend = b.canSend;
        this.qualified = b.qualified;
        this.etag = b.etag;
        this.login = b.login;
        this.personalName = b.personalName;
        this.password = b.password;
        this.mailConnectionSecurity = b.mailConnectionSecurity;
        this.mailServer = b.mailServer;
        this.mailProtocol = b.mailProtocol;
        this.mailPort = b.mailPort;
        this.mailOAuth = b.mailOAuth;
        this.transportConnectionSecurity = b.transportConnectionSecurity;
        this.transportAuthorization = b.transportAuthorization;
        this.transportServer = b.transportServer;
        this.transportLogin = b.transportLogin;
        this.transportPassword = b.transportPassword;
        this.transportPort = b.transportPort;
        this.transportOAuth = b.transportOAuth;
    }

    /**
     * Self-typed builder: C is the type build() returns and B is the concrete builder, so each
     * setter can return self() as B and chaining keeps the concrete type in builder subclasses.
     * Its fields mirror the account's fields and start null.
     */
    public abstract static class AccountDtoBuilder<C extends AccountDto, B extends AccountDtoBuilder<C, B>>
            extends AccountBase.AccountBaseBuilder<C, B> {

        private Long id;
        private String remoteId;
        private String accountName;
        private String userName;
        private String primaryAddress;
        private Boolean canSend;
        /**
         * No method in this builder sets qualified or etag, so a built account has both null until
         * setQualified or setEtag is called.
         */
        private Boolean qualified;
        private String etag;
        private String login;
        private String personalName;
        private String password;
        private String mailConnectionSecurity;
        private String mailServer;
        private String mailProtocol;
        private Integer mailPort;
        private String mailOAuth;
        private String transportConnectionSecurity;
        private String transportAuthorization;
        private String transportServer;
        private String transportLogin;
        private String transportPassword;
        private Integer transportPort;
        private String transportOAuth;

        /**
         * Each setter stores its argument, null included, overwriting any earlier call, and
         * returns self() so calls can be chained.
         */
        public B accountName(final String accountName) {
            this.accountName = accountName;
            return self();
        }

        public B canSend(final Boolean canSend) {
            this.canSend = canSend;
            return self();
        }

        public B id(final Long id) {
            this.id = id;
            return self();
        }

        public B login(final String login) {
            this.login = login;
            return self();
        }

        public B mailConnectionSecurity(final String mailConnectionSecurity) {
            this.mailConnectionSecurity = mailConnectionSecurity;
            return self();
        }

        public B mailOAuth(final String mailOAuth) {
            this.mailOAuth = mailOAuth;
            return self();
        }

        public B mailPort(final Integer mailPort) {
            this.mailPort = mailPort;
            return self();
        }

        public B mailProtocol(final String mailProtocol) {
            this.mailProtocol = mailProtocol;
            return self();
        }

        public B mailServer(final String mailServer) {
            this.mailServer = mailServer;
            return self();
        }

        public B password(final String password) {
            this.password = password;
            return self();
        }

        public B personalName(final String personalName) {
            this.personalName = personalName;
            return self();
        }

        public B primaryAddress(final String primaryAddress) {
            this.primaryAddress = primaryAddress;
            return self();
        }

        public B remoteId(final String remoteId) {
            this.remoteId = remoteId;
            return self();
        }

        public B transportAuthorization(final String transportAuthorization) {
            this.transportAuthorization = transportAuthorization;
            return self();
        }

        public B transportConnectionSecurity(final String transportConnectionSecurity) {
            this.transportConnectionSecurity = transportConnectionSecurity;
            return self();
        }

        public B transportLogin(final String transportLogin) {
            this.transportLogin = transportLogin;
            return self();
        }

        public B transportOAuth(final String transportOAuth) {
            this.transportOAuth = transportOAuth;
            return self();
        }

        public B transportPassword(final String transportPassword) {
            this.transportPassword = transportPassword;
            return self();
        }

        public B transportPort(final Integer transportPort) {
            this.transportPort = transportPort;
            return self();
        }

        public B transportServer(final String transportServer) {
            this.transportServer = transportServer;
            return self();
        }

        public B userName(final String userName) {
            this.userName = userName;
            return self();
        }

        /**
         * Implemented by the concrete builder to return itself typed as B.
         */
        protected abstract B self();

        /**
         * Implemented to construct the account from the current values. The constructor copies
         * them, so changing the builder afterwards does not affect accounts already built.
         */
        public abstract C build();

        /**
         * Prints the base builder state first, then every pending value, including qualified and
         * etag, which no setter here can change.
         */
        @Override
        public String toString() {
            return "AccountDto.AccountDtoBuilder(super=" + super.toString() + ", id=" + this.id
                   + ", remoteId=" + this.remoteId + ", accountName=" + this.accountName + ", userName="
                   + this.userName + ", primaryAddress=" + this.primaryAddress + ", canSend=" + this.canSend
                   + ", qualified=" + this.qualified + ", etag=" + this.etag + ", login=" + this.login
                   + ", personalName=" + this.personalName + ", password=" + this.password
                   + ", mailConnectionSecurity=" + this.mailConnectionSecurity + ", mailServer="
                   + this.mailServer + ", mailProtocol=" + this.mailProtocol + ", mailPort=" + this.mailPort
                   + ", mailOAuth=" + this.mailOAuth + ", transportConnectionSecurity="
                   + this.transportConnectionSecurity + ", transportAuthorization="
                   + this.transportAuthorization + ", transportServer=" + this.transportServer
                   + ", transportLogin=" + this.transportLogin + ", transportPassword="
                   + this.transportPassword + ", transportPort=" + this.transportPort + ", transportOAuth="
                   + this.transportOAuth + ")";
        }
    }

    /**
     * The builder that builder() returns. Because it is private and final, callers only ever see
     * it typed as AccountDtoBuilder<?, ?>.
     */
    private static final class AccountDtoBuilderImpl extends AccountDtoBuilder<AccountDto, AccountDtoBuilderImpl> {

        @Override
        protected AccountDtoBuilderImpl self() {
            return this;
        }

        @Override
        public AccountDto build() {
            return new AccountDto(this);
        }
    }
}
