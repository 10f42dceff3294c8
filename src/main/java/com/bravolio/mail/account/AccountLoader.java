/*
 * Fetches and checks a mail account as a LoadRequest. load asks the mail service for the account
 * by OAuth id when accountId is set, otherwise by email, password and autoconfig flag. It rejects
 * responses with no mail server, maps the rest to a MiddlewareAccountSto with the password
 * attached, and returns it only after the service confirms it is valid.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.rto.MiddlewareAccountRto;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.rto.ValidateRto;

import app.di.ServiceLocator;
import app.network.MailService;
import app.loader.LoadRequest;

public class AccountLoader extends LoadRequest<MiddlewareAccountSto> {

    MailService accountService;

    /**
     * Never set by the constructor; while it is null, load takes the credentials path.
     */
    String accountId;
    String email;
    String password;
    /**
     * Compared only with the strings "true" and "false"; any other value, including null, skips
     * both no-server checks.
     */
    String autoconfig;

    public AccountLoader(String email, String password, String autoconfig) {
        ServiceLocator.getInstance().injectAccountTarget11(this);
        this.email = email;
        this.password = password;
        this.autoconfig = autoconfig;
    }

    private boolean hasServerConfig(MiddlewareAccountRto autoconfigured) {
        return autoconfigured.getData().getMailServer() != null;
    }

    /**
     * Manual config whose response carries no server configuration
     * @param autoconfigured data read from the server
     */
    private boolean rejectsWhenManual(MiddlewareAccountRto autoconfigured) {
        return !hasServerConfig(autoconfigured) && "false".equals(autoconfig);
    }

    /**
     * Automatic config whose response carries no server configuration
     * @param autoconfigured data read from the server
     */
    private boolean rejectsWhenAutoconfig(MiddlewareAccountRto autoconfigured) {
        return !hasServerConfig(autoconfigured) && "true".equals(autoconfig);
    }

    private void validate(MiddlewareAccountSto data) throws Exception {
        ValidateRto result;
        try {
            // Any throwable from the service, and a null or invalid result below, all surface as
            // the same ValidationFailedException, so a caller cannot tell them apart.
            result = accountService.validateAccount(data);
        } catch (Throwable e) {
            throw new ValidationFailedException();
        }

        if (result == null || !result.isValid()) {
            throw new ValidationFailedException();
        }
    }

    @Override
    public MiddlewareAccountSto load() throws Exception {
        MiddlewareAccountRto response;

        if (accountId != null) {
            response = accountService.getAccountByOAuth(accountId);
        }
        else {
            response = accountService.getAccountByCredentials(email, password, autoconfig);
        }

        // With no mail server in the response, autoconfig "true" raises
        // AccountAlreadyExistsException and "false" raises ValidationFailedException.
        if (rejectsWhenAutoconfig(response)) {
            throw new AccountAlreadyExistsException();
        }

        if (rejectsWhenManual(response)) {
            throw new ValidationFailedException();
        }

        MiddlewareAccountSto data = AccountMapper.fromMiddlewareAccountRto(response);
        // The password comes from the constructor argument on both paths, including the OAuth one.
        data.setPassword(password);

        validate(data);

        return data;
    }

    public static class ValidationFailedException extends Exception { }
    public static class AccountAlreadyExistsException extends Exception { }
}
