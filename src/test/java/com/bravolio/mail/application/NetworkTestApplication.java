package com.bravolio.mail.application;

/**
 * OxMail for the network tests: onCreate only publishes the instance (the application context that
 * AppModule and the pinning store read through OxMail.getInstance()); the test builds the rest
 * through the app's component and modules.
 */
public class NetworkTestApplication extends OxMail {
    @Override
    public void onCreate() {
        instance = this;
    }
}
