/*
 * Loads the shipped providers list through ProvidersJsonLoader and checks its shape: two entries,
 * a preset provider first and an OAuth provider second. The preset's protocol and security strings
 * are turned into indexes through MailServerDefaults. So the test fails when the JSON uses a name
 * MailServerDefaults does not know, or ports other than its SSL ports.
 */
package com.bravolio.mail.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shipped assets/providers.json, read by the app's own loader: one preset provider (manual
 * form filled in) and one OAuth provider; the "other" row is added by the list itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProvidersJsonTest {

    @Test
    public void providerListHasAPresetAndAnOAuthEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<AccountProvider> providers = new ProvidersJsonLoader(app).load().getProviders();
        // Exactly two entries are expected, since the "other" row is not part of the file.
        assertEquals(2, providers.size());

        AccountProvider preset = providers.get(0);
        assertNotNull(preset.getId());
        assertNotNull(preset.getName());
        assertTrue(preset.hasPreset());
        assertFalse(preset.hasOauth());
        AccountProviderPreset settings = preset.getPreset();
        // The incoming protocol must map to index 0 of MailServerDefaults' protocol list,
        // whichever protocol that is.
        assertEquals(0, MailServerDefaults.indexOfProtocol(settings.getIncomingProtocol()));
        // indexOfSecurityType turns the JSON string into an index, which isSslTls then tests; the
        // same check runs for the outgoing side.
        assertTrue(MailServerDefaults.isSslTls(MailServerDefaults.indexOfSecurityType(settings.getIncomingSecurity())));
        assertTrue(MailServerDefaults.isSslTls(MailServerDefaults.indexOfSecurityType(settings.getOutgoingSecurity())));
        // imapSslPort and smtpSslPort are Integer fields, compared here as int values.
        assertEquals(MailServerDefaults.imapSslPort.intValue(), settings.getIncomingPort());
        assertEquals(MailServerDefaults.smtpSslPort.intValue(), settings.getOutgoingPort());
        // Only the domain suffix is pinned, so the host prefixes in the file can change without
        // breaking the test.
        assertTrue(settings.getIncomingServer().endsWith(".example.org"));
        assertTrue(settings.getOutgoingServer().endsWith(".example.org"));

        AccountProvider oauth = providers.get(1);
        assertNotNull(oauth.getId());
        assertNotNull(oauth.getName());
        // The OAuth entry must carry a service id and a display name; whether it also has a preset
        // is not checked.
        assertTrue(oauth.hasOauth());
        assertNotNull(oauth.getOauth().getServiceId());
        assertNotNull(oauth.getOauth().getDisplayName());
    }
}
