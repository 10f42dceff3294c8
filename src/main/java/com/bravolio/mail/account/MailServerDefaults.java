/*
 * Holds the default mail server settings used by account forms. It keeps ordered lists of
 * protocol, security and authentication names, standard port numbers, and lookups that turn list
 * positions into names or ports. Index-based methods treat a position as an index into those
 * lists, so callers must pass positions that follow the list order. The indexOf methods go the
 * other way and return -1 for unknown names. IMAP and POP3 ports are looked up by a PortKey of
 * security and protocol name, and SMTP ports by security name alone.
 */
package com.bravolio.mail.account;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailServerDefaults {
    /**
     * List order defines the indexes: protocol 0 is imap and 1 is pop3; security 0 is none, 1 is
     * starttls and 2 is ssltls; auth 0 is mail, 1 is custom and 2 is none.
     */
    public static final ImmutableList<String> protocolNames = ImmutableList.of("imap", "pop3");
    public static final List<String> securityTypes = ImmutableList.of("none", "starttls", "ssltls");
    public static final List<String> authTypes = ImmutableList.of("mail", "custom", "none");
    public static Integer imapStartTlsPort = 143;
    public static Integer imapSslPort = 993;
    public static Integer smtpStartTlsPort = 587;
    public static Integer smtpSslPort = 465;
    public static Integer pop3StartTlsPort = 110;
    public static Integer pop3SslPort = 995;

    /**
     * Plain connections reuse the STARTTLS ports. These values are copied when the class
     * initializes, so reassigning a STARTTLS field later leaves these fields, defaultPorts and
     * smtpPorts unchanged.
     */
    public static Integer imapNonePort = imapStartTlsPort;
    public static Integer smtpNonePort = smtpStartTlsPort;
    public static Integer pop3NonePort = pop3StartTlsPort;
    /**
     * Covers all six security and protocol pairs, so getDefaultPort finds a value for every valid
     * index pair. The anonymous HashMap stays mutable even though the field is final.
     */
    public static final Map<PortKey, Integer> defaultPorts = new HashMap<PortKey, Integer>() {{
        put(new PortKey("none", "imap"), imapNonePort);
        put(new PortKey("starttls", "imap"), imapStartTlsPort);
        put(new PortKey("ssltls", "imap"), imapSslPort);
        put(new PortKey("none", "pop3"), pop3NonePort);
        put(new PortKey("starttls", "pop3"), pop3StartTlsPort);
        put(new PortKey("ssltls", "pop3"), pop3SslPort);
    }};

    public static final Map<String, Integer> smtpPorts = ImmutableMap.of("none", smtpNonePort,
            "starttls", smtpStartTlsPort,
            "ssltls", smtpSslPort);

    /**
     * Throws IndexOutOfBoundsException when the account's index falls outside 0 to 2.
     */
    public static String getAuthTypeName(AccountDescriptor account) {
        return authTypes.get(account.getAuthentificationTypeIndex());
    }

    /**
     * Returns -1 for a name not in the list; passing that to an index-based method throws.
     */
    public static int indexOfAuthType(String type) {
        return authTypes.indexOf(type);
    }

    public static int indexOfSecurityType(String type) {
        return securityTypes.indexOf(type);
    }


    /**
     * Example: getDefaultPort(2, 0) maps to ssltls and imap and returns 993, while
     * getDefaultPort(0, 1) maps to none and pop3 and returns 110. An out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public static int getDefaultPort(int securityTypeIndex, int serverTypeIndex) {
        return defaultPorts.get(new PortKey(securityTypes.get(securityTypeIndex), protocolNames.get(serverTypeIndex)));
    }

    /**
     * Example: index 1 is starttls, which gives 587.
     */
    public static int getSmtpPort(int securityTypeIndex) {
        return smtpPorts.get(securityTypes.get(securityTypeIndex));
    }

    public static String getProtocolName(AccountDescriptor account) {
        return protocolNames.get(account.getServerTypeIndex());
    }

    public static int indexOfProtocol(String type) {
        return protocolNames.indexOf(type);
    }

    /**
     * isSslTls and isStartTls test the security name at that position, so index 0, none, yields
     * false for both.
     */
    public static boolean isSslTls(int position) {
        return "ssltls".equals(securityTypes.get(position));
    }

    public static boolean isStartTls(int position) {
        return "starttls".equals(securityTypes.get(position));
    }

    /**
     * Map key that pairs a security name with a protocol name and compares them by value, so a
     * freshly built key finds the matching entry.
     */
    public static class PortKey {
        final String security;
        final String protocol;

        public PortKey(String security, String protocol) {

            this.security = security;
            this.protocol = protocol;
        }

        /**
         * Both sides of equals must accept each other through canEqual, which keeps equality
         * symmetric if a subclass overrides it.
         */
        protected boolean canEqual(Object other) {
            return other instanceof PortKey;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof PortKey)) return false;
            PortKey other = (PortKey) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$security = this.security;
            Object other$security = other.security;
            if (this$security == null ? other$security != null : !this$security.equals(other$security)) return false;
            Object this$protocol = this.protocol;
            Object other$protocol = other.protocol;
            if (this$protocol == null ? other$protocol != null : !this$protocol.equals(other$protocol)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields with multiplier 59 and uses 43 for a null field, which stays
            // consistent with equals treating two nulls as equal.
            final int PRIME = 59;
            int result = 1;
            Object $security = this.security;
            result = result * PRIME + ($security == null ? 43 : $security.hashCode());
            Object $protocol = this.protocol;
            result = result * PRIME + ($protocol == null ? 43 : $protocol.hashCode());
            return result;
        }
    }
}
