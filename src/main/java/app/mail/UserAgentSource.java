/*
 * Abstract source of a user agent string and a separately loadable device id.
 */
package app.mail;

public abstract class UserAgentSource {
    public abstract String getDeviceId();

    public abstract String getUserAgent();

    public abstract void loadDeviceId();
}
