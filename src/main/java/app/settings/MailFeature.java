/*
 * Keys for FeatureFlags; only one feature is declared.
 */
package app.settings;

public enum  MailFeature {
    MULTIPLE_ACCOUNTS;
}
