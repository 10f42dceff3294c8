/*
 * Background load request that first hands an email and password to the mail service and then
 * saves them in login preferences. setCredentials has to be called before load, which reads the
 * stored fields.
 */
package app.accountmanager;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.api.MailService;
import com.bravolio.mail.login.LoginPrefs;

public class StoreCredentialsTask extends LoadRequest<Void> {

    MailService sync;

    LoginPrefs session;

    String email;
    String password;

    public StoreCredentialsTask() {
        ServiceLocator.getInstance().injectSearchTarget5(this);
    }

    /**
     * Writes only to login preferences and can be called without contacting the mail service.
     */
    public void storeCredentials(String email, String password) {
        this.session.saveCredentials(email, password);
    }

    public void setCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Credentials are saved only after saveCredentials returns; if it throws, nothing is stored.
     */
    @Override
    public Void load() throws Exception {
        sync.saveCredentials(email, password);
        storeCredentials(this.email, this.password);
        return null;
    }
}
