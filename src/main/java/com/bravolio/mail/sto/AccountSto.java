/*
 * Holds one mail account's settings as a mutable value: ids and names, login credentials, incoming
 * mail server settings, outgoing transport settings and a few flags. Lombok supplies getters,
 * setters, toString and an all-arguments constructor. builder() fills the same 23 fields fluently.
 * equals and hashCode cover all of them, so instances work as hash keys as long as they are not
 * changed while stored. JSON reading and writing go through the getters and setters in
 * AccountSto$$JsonObjectMapper, which must gain a case for any field added here.
 */
package com.bravolio.mail.sto;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
@AllArgsConstructor
@ToString
@Getter
@Setter
public class AccountSto {

    /**
     * Any string field may be null; a null string is left out of JSON output and, in equals,
     * matches only another null.
     */
    String id;
    String personalName;
    String accountName;
    String login;
    String primaryAddress;
    String password;
    /**
     * Flags start false and ports 0, both on the no-argument constructor and in a builder where
     * they were never set.
     */
    boolean mailSecure;
    boolean mailStartTLS;
    String mailServer;
    String mailProtocol;
    /**
     * No range check is applied; any int, including 0 or a negative number, is stored, compared
     * and written to JSON as given.
     */
    int mailPort;
    String mailOauth;
    boolean transportSecure;
    boolean transportStartTLS;
    String transportServer;
    String transportLogin;
    String transportPassword;
    int transportPort;
    String transportAuth;
    String transportOauth;
    String spamHandler;
    boolean forceInsecureConnection;
    boolean ignoreInvalidTransport;

    /**
     * Used by the JSON mapper, which fills a blank instance field by field; strings start null,
     * flags false, ports 0.
     */
    public AccountSto() {
    }

    /**
     * Each call returns a new builder, so values staged in one never reach another.
     */
    public static com.bravolio.mail.sto.AccountSto.AccountStoBuilder builder() {
        return new com.bravolio.mail.sto.AccountSto.AccountStoBuilder();
    }

    /**
     * Returns true for this class and any subclass; equals calls it on the other object so a
     * subclass can narrow it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof com.bravolio.mail.sto.AccountSto;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof com.bravolio.mail.sto.AccountSto)) {
            return false;
        } else {
            com.bravolio.mail.sto.AccountSto other = (com.bravolio.mail.sto.AccountSto) o;
            // Asking the other side lets a subclass whose canEqual requires its own type reject a
            // plain AccountSto from either direction, keeping equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // In each labeled block a break means the field matched, and reaching the return
                // false below means it differs; both null counts as a match, one null and one
                // non-null does not.
                idChecked:
                {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idChecked;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idChecked;
                    }

                    return false;
                }

                personalNameChecked:
                {
                    Object this$personalName = this.getPersonalName();
                    Object other$personalName = other.getPersonalName();
                    if (this$personalName == null) {
                        if (other$personalName == null) {
                            break personalNameChecked;
                        }
                    } else if (this$personalName.equals(other$personalName)) {
                        break personalNameChecked;
                    }

                    return false;
                }

                accountNameChecked:
                {
                    Object this$accountName = this.getAccountName();
                    Object other$accountName = other.getAccountName();
                    if (this$accountName == null) {
                        if (other$accountName == null) {
                            break accountNameChecked;
                        }
                    } else if (this$accountName.equals(other$accountName)) {
                        break accountNameChecked;
                    }

                    return false;
                }

                // Same null-safe rule as the labeled blocks, written as early returns.
                Object this$login = this.getLogin();
                Object other$login = other.getLogin();
                if (this$login == null) {
                    if (other$login != null) {
                        return false;
                    }
                } else if (!this$login.equals(other$login)) {
                    return false;
                }

                primaryAddressChecked:
                {
                    Object this$primaryAddress = this.getPrimaryAddress();
                    Object other$primaryAddress = other.getPrimaryAddress();
                    if (this$primaryAddress == null) {
                        if (other$primaryAddress == null) {
                            break primaryAddressChecked;
                        }
                    } else if (this$primaryAddress.equals(other$primaryAddress)) {
                        break primaryAddressChecked;
                    }

                    return false;
                }

                passwordChecked:
                {
                    Object this$password = this.getPassword();
                    Object other$password = other.getPassword();
                    if (this$password == null) {
                        if (other$password == null) {
                            break passwordChecked;
                        }
                    } else if (this$password.equals(other$password)) {
                        break passwordChecked;
                    }

                    return false;
                }

                // Booleans compare directly, since primitives cannot be null.
                if (this.isMailSecure() != other.isMailSecure()) {
                    return false;
                } else if (this.isMailStartTLS() != other.isMailStartTLS()) {
                    return false;
                } else {
                    mailServerChecked:
                    {
                        Object this$mailServer = this.getMailServer();
                        Object other$mailServer = other.getMailServer();
                        if (this$mailServer == null) {
                            if (other$mailServer == null) {
                                break mailServerChecked;
                            }
                        } else if (this$mailServer.equals(other$mailServer)) {
                            break mailServerChecked;
                        }

                        return false;
                    }

                    Object this$mailProtocol = this.getMailProtocol();
                    Object other$mailProtocol = other.getMailProtocol();
                    if (this$mailProtocol == null) {
                        if (other$mailProtocol != null) {
                            return false;
                        }
                    } else if (!this$mailProtocol.equals(other$mailProtocol)) {
                        return false;
                    }

                    // Ports compare as plain ints, e.g. 993 against 143 makes the accounts unequal
                    // whatever the later fields hold.
                    if (this.getMailPort() != other.getMailPort()) {
                        return false;
                    } else {
                        Object this$mailOauth = this.getMailOauth();
                        Object other$mailOauth = other.getMailOauth();
                        if (this$mailOauth == null) {
                            if (other$mailOauth != null) {
                                return false;
                            }
                        } else if (!this$mailOauth.equals(other$mailOauth)) {
                            return false;
                        }
                        // Transport settings are checked in declaration order: both flags, then
                        // server, login, password, port, auth and oauth.
                        if (this.isTransportSecure() != other.isTransportSecure()) {
                            return false;
                        } else if (this.isTransportStartTLS() != other.isTransportStartTLS()) {
                            return false;
                        } else {
                            transportServerChecked:
                            {
                                Object this$transportServer = this.getTransportServer();
                                Object other$transportServer = other.getTransportServer();
                                if (this$transportServer == null) {
                                    if (other$transportServer == null) {
                                        break transportServerChecked;
                                    }
                                } else if (this$transportServer.equals(other$transportServer)) {
                                    break transportServerChecked;
                                }

                                return false;
                            }

                            Object this$transportLogin = this.getTransportLogin();
                            Object other$transportLogin = other.getTransportLogin();
                            if (this$transportLogin == null) {
                                if (other$transportLogin != null) {
                                    return false;
                                }
                            } else if (!this$transportLogin.equals(other$transportLogin)) {
                                return false;
                            }

                            transportPasswordChecked:
                            {
                                Object this$transportPassword = this.getTransportPassword();
                                Object other$transportPassword = other.getTransportPassword();
                                if (this$transportPassword == null) {
                                    if (other$transportPassword == null) {
                                        break transportPasswordChecked;
                                    }
                                } else if (this$transportPassword.equals(other$transportPassword)) {
                                    break transportPasswordChecked;
                                }

                                return false;
                            }

                            if (this.getTransportPort() != other.getTransportPort()) {
                                return false;
                            } else {
                                Object this$transportAuth = this.getTransportAuth();
                                Object other$transportAuth = other.getTransportAuth();
                                if (this$transportAuth == null) {
                                    if (other$transportAuth != null) {
                                        return false;
                                    }
                                } else if (!this$transportAuth.equals(other$transportAuth)) {
                                    return false;
                                }
                                Object this$transportOauth = this.getTransportOauth();
                                Object other$transportOauth = other.getTransportOauth();
                                if (this$transportOauth == null) {
                                    if (other$transportOauth != null) {
                                        return false;
                                    }
                                } else if (!this$transportOauth.equals(other$transportOauth)) {
                                    return false;
                                }

                                // spamHandler comes after every transport setting and before the
                                // two trailing flags.
                                spamHandlerChecked:
                                {
                                    Object this$spamHandler = this.getSpamHandler();
                                    Object other$spamHandler = other.getSpamHandler();
                                    if (this$spamHandler == null) {
                                        if (other$spamHandler == null) {
                                            break spamHandlerChecked;
                                        }
                                    } else if (this$spamHandler.equals(other$spamHandler)) {
                                        break spamHandlerChecked;
                                    }

                                    return false;
                                }
                                if (this.isForceInsecureConnection() != other.isForceInsecureConnection()) {
                                    return false;
                                } else {
                                    // Once every earlier field matched, this last flag comparison
                                    // is the whole result.
                                    return this.isIgnoreInvalidTransport() == other.isIgnoreInvalidTransport();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Folds the same 23 fields in the same order as equals, so equal objects always hash alike.
     * Each step multiplies the running value by 59 and adds the field's part; int overflow wraps,
     * which still gives a valid hash.
     */
    public int hashCode() {
        // Starts at 1; the byte widens to int in the first multiplication.
        byte result = 1;
        Object $id = this.getId();
        // A null string adds 43 instead of calling hashCode, so a null id makes the first value
        // 1*59+43 = 102.
        int result1 = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $personalName = this.getPersonalName();
        result1 = result1 * 59 + ($personalName == null ? 43 : $personalName.hashCode());
        Object $accountName = this.getAccountName();
        result1 = result1 * 59 + ($accountName == null ? 43 : $accountName.hashCode());
        Object $login = this.getLogin();
        result1 = result1 * 59 + ($login == null ? 43 : $login.hashCode());
        Object $primaryAddress = this.getPrimaryAddress();
        result1 = result1 * 59 + ($primaryAddress == null ? 43 : $primaryAddress.hashCode());
        Object $password = this.getPassword();
        result1 = result1 * 59 + ($password == null ? 43 : $password.hashCode());
        // Booleans add 79 for true and 97 for false, e.g. a running value of 102 with the flag
        // true becomes 102*59+79 = 6097.
        result1 = result1 * 59 + (this.isMailSecure() ? 79 : 97);
        result1 = result1 * 59 + (this.isMailStartTLS() ? 79 : 97);
        Object $mailServer = this.getMailServer();
        result1 = result1 * 59 + ($mailServer == null ? 43 : $mailServer.hashCode());
        Object $mailProtocol = this.getMailProtocol();
        result1 = result1 * 59 + ($mailProtocol == null ? 43 : $mailProtocol.hashCode());
        // A port adds its own value, so 0 adds nothing beyond the multiplication.
        result1 = result1 * 59 + this.getMailPort();
        Object $mailOauth = this.getMailOauth();
        result1 = result1 * 59 + ($mailOauth == null ? 43 : $mailOauth.hashCode());
        result1 = result1 * 59 + (this.isTransportSecure() ? 79 : 97);
        result1 = result1 * 59 + (this.isTransportStartTLS() ? 79 : 97);
        Object $transportServer = this.getTransportServer();
        result1 = result1 * 59 + ($transportServer == null ? 43 : $transportServer.hashCode());
        Object $transportLogin = this.getTransportLogin();
        result1 = result1 * 59 + ($transportLogin == null ? 43 : $transportLogin.hashCode());
        Object $transportPassword = this.getTransportPassword();
        result1 = result1 * 59 + ($transportPassword == null ? 43 : $transportPassword.hashCode());
        result1 = result1 * 59 + this.getTransportPort();
        Object $transportAuth = this.getTransportAuth();
        result1 = result1 * 59 + ($transportAuth == null ? 43 : $transportAuth.hashCode());
        Object $transportOauth = this.getTransportOauth();
        result1 = result1 * 59 + ($transportOauth == null ? 43 : $transportOauth.hashCode());
        Object $spamHandler = this.getSpamHandler();
        result1 = result1 * 59 + ($spamHandler == null ? 43 : $spamHandler.hashCode());
        result1 = result1 * 59 + (this.isForceInsecureConnection() ? 79 : 97);
        result1 = result1 * 59 + (this.isIgnoreInvalidTransport() ? 79 : 97);
        // Two instances from the no-argument constructor get the same hash, since every part is
        // the fixed 43, 97 or 0.
        return result1;
    }

    /**
     * Fluent builder staging the same 23 values as AccountSto; every setter stores one value and
     * returns this so calls chain, and a value set twice keeps the last one.
     */
    public static class AccountStoBuilder {
        private String id;
        private String personalName;
        private String accountName;
        private String login;
        private String primaryAddress;
        private String password;
        private boolean mailSecure;
        private boolean mailStartTLS;
        private String mailServer;
        private String mailProtocol;
        private int mailPort;
        private String mailOauth;
        private boolean transportSecure;
        private boolean transportStartTLS;
        private String transportServer;
        private String transportLogin;
        private String transportPassword;
        private int transportPort;
        private String transportAuth;
        private String transportOauth;
        private String spamHandler;
        private boolean forceInsecureConnection;
        private boolean ignoreInvalidTransport;

        /**
         * Package-private, so outside code gets builders only through AccountSto.builder().
         */
        AccountStoBuilder() {
        }

        public AccountSto.AccountStoBuilder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        /**
         * A value never set keeps its Java default, so builder().build() equals new AccountSto().
         * The builder stays usable: each further build makes a separate instance from the current
         * values.
         */
        public AccountSto build() {
            // Arguments are passed by position in field declaration order, as the all-arguments
            // constructor expects; reordering same-typed fields in AccountSto without reordering
            // here would swap them silently, e.g. login and primaryAddress.
            return new AccountSto(this.id, this.personalName, this.accountName, this.login, this.primaryAddress, this.password, this.mailSecure, this.mailStartTLS, this.mailServer, this.mailProtocol, this.mailPort, this.mailOauth, this.transportSecure, this.transportStartTLS, this.transportServer, this.transportLogin, this.transportPassword, this.transportPort, this.transportAuth, this.transportOauth, this.spamHandler, this.forceInsecureConnection, this.ignoreInvalidTransport);
        }

        public AccountSto.AccountStoBuilder forceInsecureConnection(boolean forceInsecureConnection) {
            this.forceInsecureConnection = forceInsecureConnection;
            return this;
        }

        public AccountSto.AccountStoBuilder id(String id) {
            this.id = id;
            return this;
        }

        public AccountSto.AccountStoBuilder ignoreInvalidTransport(boolean ignoreInvalidTransport) {
            this.ignoreInvalidTransport = ignoreInvalidTransport;
            return this;
        }

        public AccountSto.AccountStoBuilder login(String login) {
            this.login = login;
            return this;
        }

        public AccountSto.AccountStoBuilder mailOauth(String mailOauth) {
            this.mailOauth = mailOauth;
            return this;
        }

        public AccountSto.AccountStoBuilder mailPort(int mailPort) {
            this.mailPort = mailPort;
            return this;
        }

        public AccountSto.AccountStoBuilder mailProtocol(String mailProtocol) {
            this.mailProtocol = mailProtocol;
            return this;
        }

        public AccountSto.AccountStoBuilder mailSecure(boolean mailSecure) {
            this.mailSecure = mailSecure;
            return this;
        }

        public AccountSto.AccountStoBuilder mailServer(String mailServer) {
            this.mailServer = mailServer;
            return this;
        }

        public AccountSto.AccountStoBuilder mailStartTLS(boolean mailStartTLS) {
            this.mailStartTLS = mailStartTLS;
            return this;
        }

        public AccountSto.AccountStoBuilder password(String password) {
            this.password = password;
            return this;
        }

        public AccountSto.AccountStoBuilder personalName(String personalName) {
            this.personalName = personalName;
            return this;
        }

        public AccountSto.AccountStoBuilder primaryAddress(String primaryAddress) {
            this.primaryAddress = primaryAddress;
            return this;
        }

        public AccountSto.AccountStoBuilder spamHandler(String spamHandler) {
            this.spamHandler = spamHandler;
            return this;
        }

        public AccountSto.AccountStoBuilder transportAuth(String transportAuth) {
            this.transportAuth = transportAuth;
            return this;
        }

        public AccountSto.AccountStoBuilder transportLogin(String transportLogin) {
            this.transportLogin = transportLogin;
            return this;
        }

        public AccountSto.AccountStoBuilder transportOauth(String transportOauth) {
            this.transportOauth = transportOauth;
            return this;
        }

        public AccountSto.AccountStoBuilder transportPassword(String transportPassword) {
            this.transportPassword = transportPassword;
            return this;
        }

        public AccountSto.AccountStoBuilder transportPort(int transportPort) {
            this.transportPort = transportPort;
            return this;
        }

        public AccountSto.AccountStoBuilder transportSecure(boolean transportSecure) {
            this.transportSecure = transportSecure;
            return this;
        }

        public AccountSto.AccountStoBuilder transportServer(String transportServer) {
            this.transportServer = transportServer;
            return this;
        }

        public AccountSto.AccountStoBuilder transportStartTLS(boolean transportStartTLS) {
            this.transportStartTLS = transportStartTLS;
            return this;
        }

        /**
         * Lists all 23 staged values in declaration order, printing unset strings as null.
         */
        public String toString() {
            return "AccountSto.AccountStoBuilder(id=" + id + ", personalName=" + personalName + ", accountName=" + accountName + ", login=" + login + ", primaryAddress=" + primaryAddress + ", password=" + password + ", mailSecure=" + mailSecure + ", mailStartTLS=" + mailStartTLS + ", mailServer=" + mailServer + ", mailProtocol=" + mailProtocol + ", mailPort=" + mailPort + ", mailOauth=" + mailOauth + ", transportSecure=" + transportSecure + ", transportStartTLS=" + transportStartTLS + ", transportServer=" + transportServer + ", transportLogin=" + transportLogin + ", transportPassword=" + transportPassword + ", transportPort=" + transportPort + ", transportAuth=" + transportAuth + ", transportOauth=" + transportOauth + ", spamHandler=" + spamHandler + ", forceInsecureConnection=" + forceInsecureConnection + ", ignoreInvalidTransport=" + ignoreInvalidTransport + ")";
        }
    }
}
