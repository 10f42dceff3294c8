package app;

/**
 * Build-time account settings of this flavor. An empty value means "not configured": no client id
 * is sent with the login, and the forgotten-password and registration links stay hidden
 * (EnvironmentConfig.isEnabled treats an empty value as disabled).
 */
public class AccountConstants {
    public static final String clientId = "";
    public static final String URL_FORGOTTEN_PASSWORD = "";
    public static final String URL_REGISTRATION = "";
}
