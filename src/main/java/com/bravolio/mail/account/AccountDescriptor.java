/*
 * Holds the editable settings of one mail account, covering identity, incoming server, outgoing
 * server and connection flags, mostly as BindableValue<String> holders, with a separate int index
 * kept beside several of the string choices. Every field except id and remoteId has a private
 * static default method. The no-argument constructor and the nested builder's build() both draw on
 * these same methods, so a field left unset starts with the same value on either path. toBuilder()
 * copies the current fields into a builder with each field marked as set, so a later build() keeps
 * them instead of falling back to defaults. equals, hashCode and toString are written out by hand
 * over the getters.
 */
package com.bravolio.mail.account;

import account.edit.binding.BindableValue;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class AccountDescriptor {
    /**
     * Left null by the no-argument constructor and by a builder whose id(...) was never called,
     * because the builder keeps no default for it. equals and hashCode treat a null id as a value
     * of its own, so two null ids count as equal.
     */
    Long id;
    /**
     * Handled like id: it has no default and no $set flag in the builder, so it stays null unless
     * a builder or the all-arguments constructor supplies it.
     */
    String remoteId;
    /**
     * Each BindableValue field refers to its own holder object. The default methods create a new
     * holder on every call, so two descriptors built from defaults never hold the same object.
     */
    BindableValue<String> accountName;
    /**
     * Defaults to a holder around the empty string, like the other name, address and credential
     * holders.
     */
    BindableValue<String>  password;
    BindableValue<String>    personalName;

    /**
     * Defaults to a holder around the empty string. equals and hashCode include it.
     */
    BindableValue<String>  address;
    //configuration
    int serverTypeIndex;
    /**
     * Stored apart from serverTypeIndex. setServerTypeIndex changes only the int, so code that
     * changes one of the pair must update the other itself. Both defaults derive from "imap": this
     * holder wraps the text, and the index comes from MailServerDefaults.indexOfProtocol("imap").
     */
    BindableValue<String> serverType;
    //incoming
    BindableValue<String> incomingServerName;
    /**
     * Defaults to MailServerDefaults.indexOfSecurityType("ssltls"), which matches the "ssltls"
     * text in incomingConnectionSecurity. Only equals and hashCode read the index; the string
     * beside it takes no part in them.
     */
    int incomingConnectionSecurityIndex;
    /**
     * Not compared by equals or mixed into hashCode. Two descriptors that differ only here still
     * count as equal.
     */
    BindableValue<String> incomingConnectionSecurity;
    /**
     * Holds the port as text, not as a number. Its default is the port MailServerDefaults reports
     * for the "ssltls" security index together with the "imap" protocol index, converted with
     * Integer.toString.
     */
    BindableValue<String> incomingServerPort;
    BindableValue<String> incomingUserName;
    /**
     * Kept separate from password and outgoingUserPassword. Each credential field starts as its
     * own empty-string holder.
     */
    BindableValue<String> incomingUserPassword;
    //outgoing

    BindableValue<String> outgoingServerName;
    /**
     * Defaults to the same "ssltls" index as the incoming side, but it is a field of its own.
     * setOutgoingConnectionSecurityIndex changes only this one.
     */
    int outgoingConnectionSecurityIndex;
    /**
     * Like incomingConnectionSecurity, this holder is left out of equals and hashCode; only the
     * index above is compared.
     */
    BindableValue<String> outgoingConnectionSecurity;
    /**
     * Its default text comes from MailServerDefaults.getSmtpPort for the "ssltls" index, a
     * different lookup from the one the incoming port uses.
     */
    BindableValue<String> outgoingServerPort;
    /**
     * Paired with authentificationType. The default index is
     * MailServerDefaults.indexOfAuthType("mail") and the default text is "mail", so the two agree
     * until one of them is changed.
     */
    int authentificationTypeIndex;
    /**
     * Shown by toString but not compared by equals or mixed into hashCode.
     */
    BindableValue<String> authentificationType;
    BindableValue<String> outgoingUserName;
    BindableValue<String>  outgoingUserPassword;
    /**
     * A primitive boolean defaulting to false. equals compares it directly, and hashCode folds it
     * in as 79 for true or 97 for false.
     */
    boolean forceInsecureConnection;
    /**
     * Unlike forceInsecureConnection, this is a String, and it defaults to the text "true". equals
     * compares it with String.equals, so it matches case and exact spelling, and a null is equal
     * only to another null.
     */
    String forceSecureConnection;
    /**
     * Defaults to false. equals and hashCode cover it the same way as forceInsecureConnection.
     */
    boolean ignoreInvalidTransport;

    /**
     * Defaults to an empty-string holder. It has a setter on the descriptor but takes no part in
     * equals or hashCode.
     */
    BindableValue<String> defaultSender;

    /**
     * Sets every field except id and remoteId from the static defaults, so the result has the same
     * starting values as build() on a builder with no setter called. id and remoteId stay null.
     */
    public AccountDescriptor() {
        // Each default call returns a new object here, so descriptors created this way do not
        // share holders with one another.
        this.accountName = defaultAccountName();
        this.password = defaultPassword();
        this.personalName = defaultPersonalName();
        this.address = defaultAddress();
        // The index and its string counterpart are both derived from "imap", so they start out
        // consistent with each other.
        this.serverTypeIndex = defaultServerTypeIndex();
        this.serverType = defaultServerType();
        this.incomingServerName = defaultIncomingServerName();
        this.incomingConnectionSecurityIndex = defaultIncomingConnectionSecurityIndex();
        this.incomingConnectionSecurity = defaultIncomingConnectionSecurity();
        // The port text is computed through MailServerDefaults at construction time, not stored as
        // a constant in this class.
        this.incomingServerPort = defaultIncomingServerPort();
        this.incomingUserName = defaultIncomingUserName();
        this.incomingUserPassword = defaultIncomingUserPassword();
        this.outgoingServerName = defaultOutgoingServerName();
        this.outgoingConnectionSecurityIndex = defaultOutgoingConnectionSecurityIndex();
        this.outgoingConnectionSecurity = defaultOutgoingConnectionSecurity();
        this.outgoingServerPort = defaultOutgoingServerPort();
        this.authentificationTypeIndex = defaultAuthentificationTypeIndex();
        this.authentificationType = defaultAuthentificationType();
        this.outgoingUserName = defaultOutgoingUserName();
        this.outgoingUserPassword = defaultOutgoingUserPassword();
        this.forceInsecureConnection = defaultForceInsecureConnection();
        this.forceSecureConnection = defaultForceSecureConnection();
        this.ignoreInvalidTransport = defaultIgnoreInvalidTransport();
        // The unqualified call resolves to the static default method, because this class has no
        // instance method of that name that takes no arguments.
        this.defaultSender = defaultSender();
    }

    /**
     * Used by both the constructor and build(), so changing a default here changes it on both
     * paths.
     */
    private static boolean defaultIgnoreInvalidTransport() {
        return false;
    }

    /**
     * Returns text, not a boolean. Callers that test this value get the string "true".
     */
    private static String defaultForceSecureConnection() {
        return "true";
    }

    private static boolean defaultForceInsecureConnection() {
        return false;
    }

    /**
     * Returns a new empty-string holder on each call, so no two descriptors built from defaults
     * share this object.
     */
    private static BindableValue<String> defaultOutgoingUserPassword() {
    return new BindableValue<>("");
    }

    private static BindableValue<String> defaultOutgoingUserName() {
        return new BindableValue<>("");
    }

    private static BindableValue<String> defaultAccountName() {
        return new BindableValue<>("");
    }

    private static BindableValue<String> defaultAddress() {
        return new BindableValue<>("");
    }

    /**
     * Looks up the index of "ssltls", asks MailServerDefaults.getSmtpPort for the port at that
     * index and renders it as decimal text. It is evaluated on every call, so it follows whatever
     * MailServerDefaults returns at that moment.
     */
    private static String defaultOutgoingServerPortText() {
        return Integer.toString(MailServerDefaults.getSmtpPort(MailServerDefaults.indexOfSecurityType("ssltls")));
    }

    /**
     * Matches the "mail" lookup in defaultAuthentificationTypeIndex. Change both together to keep
     * the default pair consistent.
     */
    private static BindableValue<String> defaultAuthentificationType() {
        return new BindableValue<>("mail");
    }

    /**
     * Passes the security-type index first and the protocol index second to getDefaultPort, both
     * resolved from names at call time, then renders the result as decimal text.
     */
    private static String defaultIncomingServerPortText() {
        return Integer.toString(MailServerDefaults.getDefaultPort(MailServerDefaults.indexOfSecurityType("ssltls"), MailServerDefaults.indexOfProtocol("imap")));
    }

    /**
     * Resolved through MailServerDefaults on each call rather than cached, so every constructor
     * run and every build() performs the lookup again.
     */
    private static int defaultAuthentificationTypeIndex() {
        return MailServerDefaults.indexOfAuthType("mail");
    }

    private static BindableValue<String> defaultSender() {
        return new BindableValue<>("");
    }

    /**
     * Text counterpart of defaultIncomingConnectionSecurityIndex. Both are keyed by the same
     * "ssltls" name.
     */
    private static BindableValue<String> defaultIncomingConnectionSecurity() {
        return new BindableValue<>("ssltls");
    }

    /**
     * Gives the same value as defaultOutgoingConnectionSecurityIndex, since both resolve "ssltls".
     */
    private static int defaultIncomingConnectionSecurityIndex() {
        return MailServerDefaults.indexOfSecurityType("ssltls");
    }

    private static BindableValue<String> defaultIncomingServerName() {
        return new BindableValue<>("");
    }

    /**
     * Wraps the text from defaultIncomingServerPortText in a new holder on each call.
     */
    private static BindableValue<String> defaultIncomingServerPort() {
        return new BindableValue<>(defaultIncomingServerPortText());
    }

    private static BindableValue<String> defaultIncomingUserName() {
        return new BindableValue<>("");
    }

    private static BindableValue<String> defaultIncomingUserPassword() {
        return new BindableValue<>("");
    }

    /**
     * Same text as the incoming default, but a separate holder object.
     */
    private static BindableValue<String> defaultOutgoingConnectionSecurity() {
        return new BindableValue<>("ssltls");

    }
    /**
     * Resolved the same way as the incoming index, through indexOfSecurityType("ssltls").
     */
    private static int defaultOutgoingConnectionSecurityIndex() {
        return MailServerDefaults.indexOfSecurityType("ssltls");

    }

    private static BindableValue<String>  defaultOutgoingServerName() {
        return new BindableValue<>("");
    }

    /**
     * Wraps the SMTP-derived port text in a new holder on each call.
     */
    private static BindableValue<String>  defaultOutgoingServerPort() {
        return new BindableValue<>(defaultOutgoingServerPortText());
    }

    private static BindableValue<String> defaultPassword() {
        return new BindableValue<>("");
    }
    private static BindableValue<String> defaultPersonalName() {
        return new BindableValue<>("");

    }

    /**
     * Text counterpart of defaultServerTypeIndex. Both are keyed by "imap".
     */
    private static BindableValue<String> defaultServerType() {
        return new BindableValue<>("imap");
    }

    /**
     * The index comes from MailServerDefaults.indexOfProtocol, so its numeric value depends on
     * that class and not on this one.
     */
    private static int defaultServerTypeIndex() {
        return MailServerDefaults.indexOfProtocol("imap");
    }

    /**
     * Changes only the index. authentificationType keeps its previous text, so the two can
     * disagree after this call.
     */
    public void setAuthentificationTypeIndex(int authentificationTypeIndex) {
        this.authentificationTypeIndex = authentificationTypeIndex;
    }

    /**
     * The only setter for a BindableValue field. It replaces the holder itself; null is accepted
     * and stored as given.
     */
    public void setDefaultSender(BindableValue<String> defaultSender) {
        this.defaultSender = defaultSender;
    }

    /**
     * Affects equals and hashCode, because both of them read this flag.
     */
    public void setForceInsecureConnection(boolean forceInsecureConnection) {
        this.forceInsecureConnection = forceInsecureConnection;
    }

    /**
     * Stores the string exactly as given, null included, with no check that it is "true" or any
     * other value.
     */
    public void setForceSecureConnection(String forceSecureConnection) {
        this.forceSecureConnection = forceSecureConnection;
    }

    public void setIgnoreInvalidTransport(boolean ignoreInvalidTransport) {
        this.ignoreInvalidTransport = ignoreInvalidTransport;
    }

    /**
     * Changes only the index; incomingConnectionSecurity is left as it was.
     */
    public void setIncomingConnectionSecurityIndex(int incomingConnectionSecurityIndex) {
        this.incomingConnectionSecurityIndex = incomingConnectionSecurityIndex;
    }



    /**
     * Changes only the index; outgoingConnectionSecurity is left as it was.
     */
    public void setOutgoingConnectionSecurityIndex(int outgoingConnectionSecurityIndex) {
        this.outgoingConnectionSecurityIndex = outgoingConnectionSecurityIndex;
    }



    /**
     * Changes only the index; serverType is left as it was.
     */
    public void setServerTypeIndex(int serverTypeIndex) {
        this.serverTypeIndex = serverTypeIndex;
    }

    /**
     * Builds a builder pre-filled from this descriptor, for making a modified copy. Calling
     * setters on the result before build() overrides single fields while keeping the rest.
     */
    public AccountDescriptorBuilder  toBuilder(){
       // The builder's constructor is package-private. This nested-class access is one way to
       // obtain a builder.
       AccountDescriptorBuilder builder = new AccountDescriptorBuilder();
       // id and remoteId have no $set flags. Passing null here has the same effect as never
       // calling the setter.
       builder.id(id);
        builder.remoteId(remoteId);
        // Each of these calls also sets the matching $set flag, so build() keeps the copied value
        // even when it is null instead of substituting a default. The BindableValue references are
        // handed over as they are, so the built descriptor holds the same holder objects as this
        // one.
        builder.accountName(accountName);
        builder.password(password);
        builder.personalName(personalName);
        builder.address(address);
        // The primitive fields are copied by value, so later setter calls on this descriptor do
        // not reach the builder.
        builder.serverTypeIndex(serverTypeIndex);
        builder.serverType(serverType);
        builder.incomingServerName(incomingServerName);
        builder.incomingConnectionSecurityIndex(incomingConnectionSecurityIndex);
        builder.incomingConnectionSecurity(incomingConnectionSecurity);
        builder.incomingServerPort(incomingServerPort);
        builder.incomingUserName(incomingUserName);
        builder.incomingUserPassword(incomingUserPassword);
        builder.outgoingServerName(outgoingServerName);
        builder.outgoingConnectionSecurityIndex(outgoingConnectionSecurityIndex);
        builder.outgoingConnectionSecurity(outgoingConnectionSecurity);
        builder.outgoingServerPort(outgoingServerPort);
        builder.authentificationTypeIndex(authentificationTypeIndex);
        builder.authentificationType(authentificationType);
        builder.outgoingUserName(outgoingUserName);
        builder.outgoingUserPassword(outgoingUserPassword);
        builder.forceInsecureConnection(forceInsecureConnection);
        builder.forceSecureConnection(forceSecureConnection);
        builder.ignoreInvalidTransport(ignoreInvalidTransport);
        // Copied here even though equals ignores it, so a rebuilt descriptor keeps its sender
        // holder.
        builder.defaultSender(defaultSender);

        return builder;
    }
    /**
     * Collects field values through chained setters and creates an AccountDescriptor in build().
     * Every field except id and remoteId has a $set flag, so build() can tell an explicitly
     * supplied value from an untouched one.
     */
    public static class AccountDescriptorBuilder {
        /**
         * No $set flag: an untouched id reaches build() as null.
         */
        private Long id;
        private String remoteId;
        /**
         * Records whether accountName(...) was called. Without the flag, an explicit null could
         * not be told apart from an unset field.
         */
        private boolean accountName$set;
        private BindableValue<String> accountName;
        private boolean password$set;
        private BindableValue<String> password;
        private boolean personalName$set;
        private BindableValue<String> personalName;
        private boolean address$set;
        private BindableValue<String> address;
        /**
         * Example of the flag pattern: serverTypeIndex(0) sets the flag and build() keeps 0, while
         * never calling it leaves the flag false and build() uses defaultServerTypeIndex().
         */
        private boolean serverTypeIndex$set;
        private int serverTypeIndex;
        private boolean serverType$set;
        private BindableValue<String> serverType;
        private boolean incomingServerName$set;
        private BindableValue<String> incomingServerName;
        private boolean incomingConnectionSecurityIndex$set;
        private int incomingConnectionSecurityIndex;
        private boolean incomingConnectionSecurity$set;
        private BindableValue<String> incomingConnectionSecurity;
        private boolean incomingServerPort$set;
        private BindableValue<String> incomingServerPort;
        private boolean incomingUserName$set;
        private BindableValue<String> incomingUserName;
        private boolean incomingUserPassword$set;
        private BindableValue<String>  incomingUserPassword;
        private boolean outgoingServerName$set;
        private BindableValue<String>  outgoingServerName;
        private boolean outgoingConnectionSecurityIndex$set;
        private int outgoingConnectionSecurityIndex;
        private boolean outgoingConnectionSecurity$set;
        private BindableValue<String>  outgoingConnectionSecurity;
        private boolean outgoingServerPort$set;
        private BindableValue<String>  outgoingServerPort;
        private boolean authentificationTypeIndex$set;
        private int authentificationTypeIndex;
        private boolean authentificationType$set;
        private BindableValue<String>  authentificationType;
        private boolean outgoingUserName$set;
        private BindableValue<String>  outgoingUserName;
        private boolean outgoingUserPassword$set;
        private BindableValue<String> outgoingUserPassword;
        /**
         * A boolean field needs its own flag too. false cannot mean unset, because false is also a
         * real value a caller can choose.
         */
        private boolean forceInsecureConnection$set;
        private boolean forceInsecureConnection;
        private boolean forceSecureConnection$set;
        private String forceSecureConnection;
        private boolean ignoreInvalidTransport$set;
        private boolean ignoreInvalidTransport;
        private boolean defaultSender$set;
        private BindableValue<String>  defaultSender;

        /**
         * Package-private, so code outside this package gets a builder through toBuilder().
         */
        AccountDescriptorBuilder() {
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder accountName(final BindableValue<String>  accountName) {
            // Stores the reference as given; a null argument is kept.
            this.accountName = accountName;
            // The flag is set even for null, so build() passes null through instead of the
            // default.
            this.accountName$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder address(final BindableValue<String>  address) {
            this.address = address;
            this.address$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder authentificationType(final BindableValue<String>  authentificationType) {
            this.authentificationType = authentificationType;
            this.authentificationType$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder authentificationTypeIndex(final int authentificationTypeIndex) {
            // Sets only the index; authentificationType must be set separately if it should match.
            this.authentificationTypeIndex = authentificationTypeIndex;
            this.authentificationTypeIndex$set = true;
            return this;
        }

        /**
         * @return a new instance of {@link AccountDescriptor} with the desired properties.
         */
        public AccountDescriptor build() {

            // Each block below takes the stored value and swaps in a new default only when that
            // field's flag is false. Defaults are created at build time, so each build() of an
            // unset field gets its own new holder.
            BindableValue<String>  accountName = this.accountName;
            if (!this.accountName$set) {
                accountName = defaultAccountName();
            }

            BindableValue<String>  password = this.password;
            if (!this.password$set) {
                password = defaultPassword();
            }

            BindableValue<String>  personalName = this.personalName;
            if (!this.personalName$set) {
                personalName = defaultPersonalName();
            }

            BindableValue<String>  address = this.address;
            if (!this.address$set) {
                address = defaultAddress();
            }

            // Example: a fresh builder has serverTypeIndex 0 and the flag false, so the result is
            // indexOfProtocol("imap"). After serverTypeIndex(0), the flag is true and 0 is kept.
            int serverTypeIndex = this.serverTypeIndex;
            if (!this.serverTypeIndex$set) {
                serverTypeIndex = defaultServerTypeIndex();
            }

            BindableValue<String>  serverType = this.serverType;
            if (!this.serverType$set) {
                serverType = defaultServerType();
            }

            BindableValue<String>  incomingServerName = this.incomingServerName;
            if (!this.incomingServerName$set) {
                incomingServerName = defaultIncomingServerName();
            }

            int incomingConnectionSecurityIndex = this.incomingConnectionSecurityIndex;
            if (!this.incomingConnectionSecurityIndex$set) {
                incomingConnectionSecurityIndex = defaultIncomingConnectionSecurityIndex();
            }

            BindableValue<String>  incomingConnectionSecurity = this.incomingConnectionSecurity;
            if (!this.incomingConnectionSecurity$set) {
                incomingConnectionSecurity = defaultIncomingConnectionSecurity();
            }

            // For an unset port the default text is computed here through MailServerDefaults, at
            // the moment build() runs.
            BindableValue<String>  incomingServerPort = this.incomingServerPort;
            if (!this.incomingServerPort$set) {
                incomingServerPort = defaultIncomingServerPort();
            }

            BindableValue<String>  incomingUserName = this.incomingUserName;
            if (!this.incomingUserName$set) {
                incomingUserName = defaultIncomingUserName();
            }

            BindableValue<String>  incomingUserPassword = this.incomingUserPassword;
            if (!this.incomingUserPassword$set) {
                incomingUserPassword = defaultIncomingUserPassword();
            }

            BindableValue<String>  outgoingServerName = this.outgoingServerName;
            if (!this.outgoingServerName$set) {
                outgoingServerName = defaultOutgoingServerName();
            }

            int outgoingConnectionSecurityIndex = this.outgoingConnectionSecurityIndex;
            if (!this.outgoingConnectionSecurityIndex$set) {
                outgoingConnectionSecurityIndex = defaultOutgoingConnectionSecurityIndex();
            }

            BindableValue<String>  outgoingConnectionSecurity = this.outgoingConnectionSecurity;
            if (!this.outgoingConnectionSecurity$set) {
                outgoingConnectionSecurity = defaultOutgoingConnectionSecurity();
            }

            BindableValue<String>  outgoingServerPort = this.outgoingServerPort;
            if (!this.outgoingServerPort$set) {
                outgoingServerPort = defaultOutgoingServerPort();
            }

            int authentificationTypeIndex = this.authentificationTypeIndex;
            if (!this.authentificationTypeIndex$set) {
                authentificationTypeIndex = defaultAuthentificationTypeIndex();
            }

            BindableValue<String>  authentificationType = this.authentificationType;
            if (!this.authentificationType$set) {
                authentificationType = defaultAuthentificationType();
            }

            BindableValue<String>  outgoingUserName = this.outgoingUserName;
            if (!this.outgoingUserName$set) {
                outgoingUserName = defaultOutgoingUserName();
            }

            BindableValue<String>  outgoingUserPassword = this.outgoingUserPassword;
            if (!this.outgoingUserPassword$set) {
                outgoingUserPassword = defaultOutgoingUserPassword();
            }

            // With the flag false, the stored value is ignored and
            // defaultForceInsecureConnection() supplies false.
            boolean forceInsecureConnection = this.forceInsecureConnection;
            if (!this.forceInsecureConnection$set) {
                forceInsecureConnection = defaultForceInsecureConnection();
            }

            // An unset field gets the text "true"; an explicit forceSecureConnection(null) keeps
            // null.
            String forceSecureConnection = this.forceSecureConnection;
            if (!this.forceSecureConnection$set) {
                forceSecureConnection = defaultForceSecureConnection();
            }

            boolean ignoreInvalidTransport = this.ignoreInvalidTransport;
            if (!this.ignoreInvalidTransport$set) {
                ignoreInvalidTransport = defaultIgnoreInvalidTransport();
            }

            BindableValue<String> defaultSender = this.defaultSender;
            if (!this.defaultSender$set) {
                // qualified, as the builder's own defaultSender(...) would hide the static default
                defaultSender = AccountDescriptor.defaultSender();
            }

            // The arguments are positional and must follow the field declaration order. Most of
            // them are BindableValue<String>, so swapping two of them still compiles but silently
            // puts values into the wrong fields.
            return new AccountDescriptor(id,remoteId,accountName,password, personalName,address,serverTypeIndex,serverType,
                                         incomingServerName,incomingConnectionSecurityIndex,incomingConnectionSecurity,
                                         incomingServerPort,incomingUserName,incomingUserPassword,outgoingServerName,
                                         outgoingConnectionSecurityIndex,outgoingConnectionSecurity,outgoingServerPort,
                                         authentificationTypeIndex,authentificationType,outgoingUserName,
                                         outgoingUserPassword,forceInsecureConnection,forceSecureConnection,ignoreInvalidTransport,defaultSender);
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder defaultSender(final BindableValue<String>  defaultSender) {
            // Sets the flag, so build() keeps the given holder even when it is null.
            this.defaultSender = defaultSender;
            this.defaultSender$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder forceInsecureConnection(final boolean forceInsecureConnection) {
            this.forceInsecureConnection = forceInsecureConnection;
            this.forceInsecureConnection$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder forceSecureConnection(final String forceSecureConnection) {
            this.forceSecureConnection = forceSecureConnection;
            this.forceSecureConnection$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder id(final Long id) {
            // Without a flag, calling id(null) leaves the builder the same as not calling id at
            // all.
            this.id = id;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder ignoreInvalidTransport(final boolean ignoreInvalidTransport) {
            // Sets the flag, so an explicit false is kept as given rather than replaced by the
            // default.
            this.ignoreInvalidTransport = ignoreInvalidTransport;
            this.ignoreInvalidTransport$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder incomingConnectionSecurity(final BindableValue<String>  incomingConnectionSecurity) {
            // Sets only the text. The matching incomingConnectionSecurityIndex is independent and
            // must be set on its own.
            this.incomingConnectionSecurity = incomingConnectionSecurity;
            this.incomingConnectionSecurity$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder incomingConnectionSecurityIndex(final int incomingConnectionSecurityIndex) {
            // Sets only the index; the text field keeps whatever was set or defaulted.
            this.incomingConnectionSecurityIndex = incomingConnectionSecurityIndex;
            this.incomingConnectionSecurityIndex$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder incomingServerName(final BindableValue<String>  incomingServerName) {
            this.incomingServerName = incomingServerName;
            this.incomingServerName$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder incomingServerPort(final BindableValue<String>  incomingServerPort) {
            // Accepts any holder, with no check that its text is numeric.
            this.incomingServerPort = incomingServerPort;
            this.incomingServerPort$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder incomingUserName(final BindableValue<String>  incomingUserName) {
            this.incomingUserName = incomingUserName;
            this.incomingUserName$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder incomingUserPassword(final BindableValue<String>  incomingUserPassword) {
            this.incomingUserPassword = incomingUserPassword;
            this.incomingUserPassword$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder outgoingConnectionSecurity(final BindableValue<String>  outgoingConnectionSecurity) {
            this.outgoingConnectionSecurity = outgoingConnectionSecurity;
            this.outgoingConnectionSecurity$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder outgoingConnectionSecurityIndex(final int outgoingConnectionSecurityIndex) {
            // Independent of the incoming index, even though both default to the same "ssltls"
            // lookup.
            this.outgoingConnectionSecurityIndex = outgoingConnectionSecurityIndex;
            this.outgoingConnectionSecurityIndex$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder outgoingServerName(final BindableValue<String>  outgoingServerName) {
            this.outgoingServerName = outgoingServerName;
            this.outgoingServerName$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder outgoingServerPort(final BindableValue<String>  outgoingServerPort) {
            // Accepts any holder, with no check that its text is numeric.
            this.outgoingServerPort = outgoingServerPort;
            this.outgoingServerPort$set = true;
            return this;
        }

        /**
         * @return a {@link String} representation of this {@code AccountDescriptorBuilder}.
         */
        @Override
        public String toString() {

            // Prints the raw stored fields, so an unset field appears as null, 0 or false, not as
            // the default build() would apply. The $set flags themselves are not printed.
            return "AccountDescriptor.AccountDescriptorBuilder(id=" + this.id + ", " +
                    "remoteId=" + this.remoteId + ", " +
                    "accountName$value=" + this.accountName + ", " +
                    "password$value=" +
                    this.password + ", " +
                    "personalName$value=" + this.personalName + ", " +
                    "address$value=" + this.address + ", " +

                    "serverTypeIndex$value=" + this.serverTypeIndex + ", " +
                    "serverType$value=" + this.serverType + ", " +
                    "incomingServerName$value=" + this.incomingServerName + ", " +
                    "incomingConnectionSecurityIndex$value=" + this.incomingConnectionSecurityIndex + ", " +
                    "incomingConnectionSecurity$value=" + this.incomingConnectionSecurity + ", " +
                    "incomingServerPort$value=" + this.incomingServerPort + ", " +
                    "incomingUserName$value=" + this.incomingUserName + ", " +
                    "incomingUserPassword$value=" + this.incomingUserPassword + ", " +
                    "outgoingServerName$value=" + this.outgoingServerName + ", " +
                    "outgoingConnectionSecurityIndex$value=" + this.outgoingConnectionSecurityIndex + ", " +
                    "outgoingConnectionSecurity$value=" + this.outgoingConnectionSecurity + ", " +
                    "outgoingServerPort$value=" + this.outgoingServerPort + ", " +

                    "authentificationTypeIndex$value=" + this.authentificationTypeIndex + ", " +
                    "authentificationType$value=" + this.authentificationType + ", " +
                    "outgoingUserName$value=" + this.outgoingUserName + ", " +
                    "outgoingUserPassword$value=" + this.outgoingUserPassword + ", " +
                    "forceInsecureConnection$value=" + this.forceInsecureConnection + ", " +
                    "forceSecureConnection$value=" + this.forceSecureConnection + ", " +
                    "ignoreInvalidTransport$value=" + this.ignoreInvalidTransport + ", " +
                    "defaultSender$value=" + this.defaultSender + ")";
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder outgoingUserName(final BindableValue<String>  outgoingUserName) {
            // Sets the flag, so build() keeps the given holder even when it is null.
            this.outgoingUserName = outgoingUserName;
            this.outgoingUserName$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder outgoingUserPassword(final BindableValue<String>  outgoingUserPassword) {
            // Sets the flag, so build() keeps the given holder even when it is null.
            this.outgoingUserPassword = outgoingUserPassword;
            this.outgoingUserPassword$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder password(final BindableValue<String>  password) {
            // Sets the flag, so build() keeps the given holder even when it is null.
            this.password = password;
            this.password$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder personalName(final BindableValue<String>  personalName) {
            // Sets the flag, so build() keeps the given holder even when it is null.
            this.personalName = personalName;
            this.personalName$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder remoteId(final String remoteId) {
            // Like id, this has no flag; an untouched remoteId reaches the descriptor as null.
            this.remoteId = remoteId;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder serverType(final BindableValue<String>  serverType) {
            // Sets only the text. serverTypeIndex must be set separately to keep the pair
            // consistent.
            this.serverType = serverType;
            this.serverType$set = true;
            return this;
        }

        /**
         * @return {@code this}.
         */
        public AccountDescriptor.AccountDescriptorBuilder serverTypeIndex(final int serverTypeIndex) {
            // Sets the flag, so build() keeps this index, including 0, instead of resolving
            // "imap".
            this.serverTypeIndex = serverTypeIndex;
            this.serverTypeIndex$set = true;
            return this;
        }


    }

    /**
     * Part of the symmetric equality check. equals asks the other object whether it accepts this
     * one, so a subclass that overrides canEqual can refuse equality with plain AccountDescriptor
     * instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AccountDescriptor;
    }

    /**
     * Returns the stored holder itself, not a copy, so callers act on the same object the
     * descriptor holds.
     */
    public BindableValue<String> getAccountName() {
        return this.accountName;
    }

    public BindableValue<String> getAddress() {
        return this.address;
    }

    public BindableValue<String> getAuthentificationType() {
        return this.authentificationType;
    }

    public int getAuthentificationTypeIndex() {
        return this.authentificationTypeIndex;
    }

    public BindableValue<String> getDefaultSender() {
        return this.defaultSender;
    }

    /**
     * May return null if null was set through the setter or the builder.
     */
    public String getForceSecureConnection() {
        return this.forceSecureConnection;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // An instanceof check rather than a getClass check, so subclass instances can pass here
        // and are then filtered by canEqual.
        if (!(o instanceof AccountDescriptor)) return false;
        final AccountDescriptor other = (AccountDescriptor) o;
        // Calls canEqual on the other object, not on this one, so a subclass's stricter rule
        // applies whichever side equals is called on.
        if (!other.canEqual((Object) this)) return false;
        final Long this$id = this.getId();
        final Long other$id = other.getId();
        // Null-safe comparison: two nulls match, a null and a non-null do not, and otherwise
        // Long.equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final String this$remoteId = this.getRemoteId();
        final String other$remoteId = other.getRemoteId();
        if (this$remoteId == null ? other$remoteId != null : !this$remoteId.equals(other$remoteId)) return false;
        final BindableValue<String> this$accountName = this.getAccountName();
        final BindableValue<String> other$accountName = other.getAccountName();
        // Holders are compared with BindableValue.equals, so what counts as equal here depends on
        // that class.
        if (this$accountName == null ? other$accountName != null : !this$accountName.equals(other$accountName)) return false;
        final BindableValue<String> this$password = this.getPassword();
        final BindableValue<String> other$password = other.getPassword();
        if (this$password == null ? other$password != null : !this$password.equals(other$password)) return false;
        final BindableValue<String> this$personalName = this.getPersonalName();
        final BindableValue<String> other$personalName = other.getPersonalName();
        if (this$personalName == null ? other$personalName != null : !this$personalName.equals(other$personalName))
            return false;
        final BindableValue<String> this$address = this.getAddress();
        final BindableValue<String> other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        // The int and boolean fields are compared directly with !=.
        if (this.getServerTypeIndex() != other.getServerTypeIndex()) return false;
        final BindableValue<String> this$incomingServerName = this.getIncomingServerName();
        final BindableValue<String> other$incomingServerName = other.getIncomingServerName();
        if (this$incomingServerName == null ? other$incomingServerName != null : !this$incomingServerName.equals(other$incomingServerName))
            return false;
        if (this.getIncomingConnectionSecurityIndex() != other.getIncomingConnectionSecurityIndex()) return false;
        final BindableValue<String> this$incomingServerPort = this.getIncomingServerPort();
        final BindableValue<String> other$incomingServerPort = other.getIncomingServerPort();
        if (this$incomingServerPort == null ? other$incomingServerPort != null : !this$incomingServerPort.equals(other$incomingServerPort))
            return false;
        final BindableValue<String> this$incomingUserName = this.getIncomingUserName();
        final BindableValue<String> other$incomingUserName = other.getIncomingUserName();
        if (this$incomingUserName == null ? other$incomingUserName != null : !this$incomingUserName.equals(other$incomingUserName))
            return false;
        final BindableValue<String> this$incomingUserPassword = this.getIncomingUserPassword();
        final BindableValue<String> other$incomingUserPassword = other.getIncomingUserPassword();
        if (this$incomingUserPassword == null ? other$incomingUserPassword != null : !this$incomingUserPassword.equals(other$incomingUserPassword))
            return false;
        final BindableValue<String> this$outgoingServerName = this.getOutgoingServerName();
        final BindableValue<String> other$outgoingServerName = other.getOutgoingServerName();
        if (this$outgoingServerName == null ? other$outgoingServerName != null : !this$outgoingServerName.equals(other$outgoingServerName))
            return false;
        if (this.getOutgoingConnectionSecurityIndex() != other.getOutgoingConnectionSecurityIndex()) return false;
        final BindableValue<String> this$outgoingServerPort = this.getOutgoingServerPort();
        final BindableValue<String> other$outgoingServerPort = other.getOutgoingServerPort();
        if (this$outgoingServerPort == null ? other$outgoingServerPort != null : !this$outgoingServerPort.equals(other$outgoingServerPort))
            return false;
        if (this.getAuthentificationTypeIndex() != other.getAuthentificationTypeIndex()) return false;
        final BindableValue<String> this$outgoingUserName = this.getOutgoingUserName();
        final BindableValue<String> other$outgoingUserName = other.getOutgoingUserName();
        if (this$outgoingUserName == null ? other$outgoingUserName != null : !this$outgoingUserName.equals(other$outgoingUserName))
            return false;
        final BindableValue<String> this$outgoingUserPassword = this.getOutgoingUserPassword();
        final BindableValue<String> other$outgoingUserPassword = other.getOutgoingUserPassword();
        if (this$outgoingUserPassword == null ? other$outgoingUserPassword != null : !this$outgoingUserPassword.equals(other$outgoingUserPassword))
            return false;
        // Compared as primitives, so the default false on both sides matches.
        if (this.isForceInsecureConnection() != other.isForceInsecureConnection()) return false;
        final String this$forceSecureConnection = this.getForceSecureConnection();
        final String other$forceSecureConnection = other.getForceSecureConnection();
        // Compared with String.equals, so exact text and case must match.
        if (this$forceSecureConnection == null ? other$forceSecureConnection != null : !this$forceSecureConnection.equals(other$forceSecureConnection))
            return false;
        if (this.isIgnoreInvalidTransport() != other.isIgnoreInvalidTransport()) return false;

        // Reached only when every compared field matched.
        return true;
    }

    /**
     * Returns hashCode(), including any override a subclass supplies.
     */
    public int computeHash(){
        return hashCode();
    }


    public Long getId() {
        return this.id;
    }

    public BindableValue<String> getIncomingConnectionSecurity() {
        return this.incomingConnectionSecurity;
    }

    public int getIncomingConnectionSecurityIndex() {
        return this.incomingConnectionSecurityIndex;
    }



    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Long $id = this.getId();
        // The 43 stands in for null, so a null id still changes the hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final String $remoteId = this.getRemoteId();
        result = result * PRIME + ($remoteId == null ? 43 : $remoteId.hashCode());
        final BindableValue<String> $accountName = this.getAccountName();
        result = result * PRIME + ($accountName == null ? 43 : $accountName.hashCode());
        final BindableValue<String> $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final BindableValue<String> $personalName = this.getPersonalName();
        result = result * PRIME + ($personalName == null ? 43 : $personalName.hashCode());
        final BindableValue<String> $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        // The int indexes are added as they are, so indexes that differ by one give hashes that
        // differ at this step.
        result = result * PRIME + this.getServerTypeIndex();
        final BindableValue<String> $incomingServerName = this.getIncomingServerName();
        result = result * PRIME + ($incomingServerName == null ? 43 : $incomingServerName.hashCode());
        result = result * PRIME + this.getIncomingConnectionSecurityIndex();
        final BindableValue<String> $incomingServerPort = this.getIncomingServerPort();
        result = result * PRIME + ($incomingServerPort == null ? 43 : $incomingServerPort.hashCode());
        final BindableValue<String> $incomingUserName = this.getIncomingUserName();
        result = result * PRIME + ($incomingUserName == null ? 43 : $incomingUserName.hashCode());
        final BindableValue<String> $incomingUserPassword = this.getIncomingUserPassword();
        result = result * PRIME + ($incomingUserPassword == null ? 43 : $incomingUserPassword.hashCode());
        final BindableValue<String> $outgoingServerName = this.getOutgoingServerName();
        result = result * PRIME + ($outgoingServerName == null ? 43 : $outgoingServerName.hashCode());
        result = result * PRIME + this.getOutgoingConnectionSecurityIndex();
        final BindableValue<String> $outgoingServerPort = this.getOutgoingServerPort();
        result = result * PRIME + ($outgoingServerPort == null ? 43 : $outgoingServerPort.hashCode());
        result = result * PRIME + this.getAuthentificationTypeIndex();

        final BindableValue<String> $outgoingUserName = this.getOutgoingUserName();
        result = result * PRIME + ($outgoingUserName == null ? 43 : $outgoingUserName.hashCode());
        final BindableValue<String> $outgoingUserPassword = this.getOutgoingUserPassword();
        result = result * PRIME + ($outgoingUserPassword == null ? 43 : $outgoingUserPassword.hashCode());
        // 79 and 97 are distinct, so true and false give different contributions at this point.
        result = result * PRIME + (this.isForceInsecureConnection() ? 79 : 97);
        final String $forceSecureConnection = this.getForceSecureConnection();
        result = result * PRIME + ($forceSecureConnection == null ? 43 : $forceSecureConnection.hashCode());
        result = result * PRIME + (this.isIgnoreInvalidTransport() ? 79 : 97);

        // The field set matches equals, so equal descriptors produce equal hashes as long as the
        // BindableValue hashCode agrees with its equals.
        return result;
    }

    public BindableValue<String> getIncomingServerName() {
        return this.incomingServerName;
    }

    /**
     * Returns the holder, not a number. Callers must parse its text themselves to get a port.
     */
    public BindableValue<String> getIncomingServerPort() {
        return this.incomingServerPort;
    }

    public BindableValue<String> getIncomingUserName() {
        return this.incomingUserName;
    }

    public BindableValue<String> getIncomingUserPassword() {
        return this.incomingUserPassword;
    }

    public BindableValue<String> getOutgoingConnectionSecurity() {
        return this.outgoingConnectionSecurity;
    }

    public int getOutgoingConnectionSecurityIndex() {
        return this.outgoingConnectionSecurityIndex;
    }


    public BindableValue<String> getOutgoingServerName() {
        return this.outgoingServerName;
    }

    public BindableValue<String> getOutgoingServerPort() {
        return this.outgoingServerPort;
    }


    public BindableValue<String> getOutgoingUserName() {
        return this.outgoingUserName;
    }

    public BindableValue<String> getOutgoingUserPassword() {
        return this.outgoingUserPassword;
    }

    public BindableValue<String> getPassword() {
        return this.password;
    }

    public BindableValue<String>  getPersonalName() {
        return this.personalName;
    }

    /**
     * May be null, because no default is ever assigned to it.
     */
    public String getRemoteId() {
        return this.remoteId;
    }

    public BindableValue<String>  getServerType() {
        return this.serverType;
    }

    /**
     * Not kept in step with getServerType(), since the two are set independently.
     */
    public int getServerTypeIndex() {
        return this.serverTypeIndex;
    }

    /**
     * Defaults to false when the descriptor comes from the no-argument constructor or an untouched
     * builder.
     */
    public boolean isForceInsecureConnection() {
        return this.forceInsecureConnection;
    }

    public boolean isIgnoreInvalidTransport() {
        return this.ignoreInvalidTransport;
    }

    @Override
    public String toString() {
        // Reads through the getters, so subclass overrides of any getter show up in this text.
        // Every field is printed, including defaultSender and the holders that equals ignores.
        return "AccountDescriptor(id=" + this.getId() + ", remoteId=" + this.getRemoteId() + ", accountName=" + this.getAccountName() + ", password=" + this.getPassword() + ", personalName=" + this.getPersonalName() + ", address=" + this.getAddress() + ", serverTypeIndex=" + this.getServerTypeIndex() + ", serverType=" + this.getServerType() + ", incomingServerName=" + this.getIncomingServerName() + ", incomingConnectionSecurityIndex=" + this.getIncomingConnectionSecurityIndex() + ", incomingConnectionSecurity=" + this.getIncomingConnectionSecurity() + ", incomingServerPort=" + this.getIncomingServerPort() + ", incomingUserName=" + this.getIncomingUserName() + ", incomingUserPassword=" + this.getIncomingUserPassword() + ", outgoingServerName=" + this.getOutgoingServerName() + ", outgoingConnectionSecurityIndex=" + this.getOutgoingConnectionSecurityIndex() + ", outgoingConnectionSecurity=" + this.getOutgoingConnectionSecurity() + ", outgoingServerPort=" + this.getOutgoingServerPort() + ", authentificationTypeIndex=" + this.getAuthentificationTypeIndex() + ", authentificationType=" + this.getAuthentificationType() + ", outgoingUserName=" + this.getOutgoingUserName() + ", outgoingUserPassword=" + this.getOutgoingUserPassword() + ", forceInsecureConnection=" + this.isForceInsecureConnection() + ", forceSecureConnection=" + this.getForceSecureConnection() + ", ignoreInvalidTransport=" + this.isIgnoreInvalidTransport() + ", defaultSender=" + this.getDefaultSender() + ")";
    }


}
